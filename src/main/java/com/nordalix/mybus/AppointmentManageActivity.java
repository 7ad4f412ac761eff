/*
 * Lists every appointment held by AppointmentActivity.manager and rebuilds that list on each
 * resume, so changes made on other screens show up when the user returns. Each row keeps the full
 * RouteDetail under AppointmentItem, which lets the click and long-click listeners recover the
 * appointment from the row. Row text joins the start time and stop, the active weekdays and up to
 * four reminder times. A delete goes through confirmDelete, which passes the item to a confirm
 * listener.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.RouteDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 预约管理：列出全部预约（停用的显示“已停用”），点击修改，长按删除（指令121）
 */
public class AppointmentManageActivity extends BaseActivity {

	/** 星期的名称，星期一在前；预约的 weekdayTime 按此顺序存 7 位的 0/1 */
	static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	ListView appointmentListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupWindow(savedInstanceState, new AppointmentDeleteRunnable(this));
		setTitle("预约管理");
		setContentView(R.layout.appointment_manage);
		appointmentListView = (ListView) findViewById(R.id.appointment_list);
		appointmentListView.setOnItemClickListener(new AppointmentItemClickListener(this));
		appointmentListView.setOnItemLongClickListener(new AppointmentItemLongClickListener(this));
		findViewById(R.id.appointment_add).setOnClickListener(new AppointmentAddClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here as well as after creation means an appointment added or edited on
		// another screen appears as soon as this screen returns to the foreground.
		refreshList();
	}

	/** 按 AppointmentActivity.manager 重新生成列表 */
	final void refreshList() {
		List rows = new ArrayList();
		Vector items = AppointmentActivity.manager.getStations();
		for (int i = 0; i < items.size(); i++) {
			RouteDetail item = (RouteDetail) items.elementAt(i);
			HashMap row = new HashMap();
			// No view is bound to this key. It exists so the listeners can take the appointment
			// back out of the clicked row map.
			row.put("AppointmentItem", item);
			row.put("AppointmentTitle", item.getStartTime() + "  " + item.getStartStop());
			row.put("AppointmentTimes", formatWeekdays(item) + "  " + formatTimes(item));
			// The type is stored as a string for the close_tips view, and
			// AppointmentStatusViewBinder decides how it is shown.
			row.put("AppointmentStatus", String.valueOf(item.getType()));
			rows.add(row);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.appointment_item,
				new String[] { "AppointmentTitle", "AppointmentTimes", "AppointmentStatus" },
				new int[] { R.id.appointment_title, R.id.appointment_times, R.id.close_tips });
		adapter.setViewBinder(new AppointmentStatusViewBinder(this));
		appointmentListView.setAdapter(adapter);
	}

	/** 预约的星期，如“星期一,星期三” */
	static String formatWeekdays(RouteDetail item) {
		String days = item.getWeekdayTime();
		String text = "";
		// Both bounds are checked, so a shorter weekday string stops early and extra characters
		// are ignored. For example, "1010000" yields "星期一,星期三".
		for (int i = 0; i < WEEKDAYS.length && i < days.length(); i++) {
			if (days.charAt(i) == '1') {
				text = text.equals("") ? WEEKDAYS[i] : text + "," + WEEKDAYS[i];
			}
		}
		return text;
	}

	/** 预约的提醒时间（最多4个），以空格分开 */
	static String formatTimes(RouteDetail item) {
		// These four fields are read as reminder times in a fixed order, and empty ones are
		// skipped. For example, "08:00", "", "09:30", "" gives "08:00 09:30".
		String[] times = { item.getAddress(), item.getCity(), item.getZone(), item.getExtra() };
		String text = "";
		for (int i = 0; i < times.length; i++) {
			if (!times[i].equals("")) {
				text = text.equals("") ? times[i] : text + " " + times[i];
			}
		}
		return text;
	}

	/** 删除预约前确认 */
	static void confirmDelete(AppointmentManageActivity activity, RouteDetail item) {
		// The dialog cannot be cancelled, so the user must press one of the two buttons. Only the
		// positive listener receives the item to delete.
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("确定删除该预约吗？")
				.setPositiveButton("是", new AppointmentDeleteConfirmListener(activity, item))
				.setNegativeButton("否", new AppointmentDialogDismissListener(activity))
				.setCancelable(false).create().show();
	}
}
