/*
 * Edits one appointment passed in as serialized RouteDetail bytes; a copy taken at load lets
 * isModified detect edits. Form fields map to RouteDetail fields: startTime holds the route,
 * endTime the direction, endStop the separator-joined station list, startStop the waiting station,
 * level the 1-based distance choice, weekdayTime a string of 0/1 flags, type 0 for enabled, and
 * address, city, zone, extra the four reminder times. A route search sends command 26 through
 * request and postRefresh, with AppointmentResultRunnable handling the reply. Edited times come
 * back through onActivityResult with request code 1.
 */
package com.nordalix.mybus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.RouteDetail;
import com.nordalix.mybuswz.defines.StationInfo;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.Arrays;
import java.util.Vector;

/**
 * 增加或修改一个预约：线路及其站点（指令26）、候车站、提醒距离、星期、时间、启用；保存（指令120/122）、删除（指令121）
 */
public class AppointmentDetailActivity extends BaseActivity {

	/**
	 * The working copy that the form and its listeners change.
	 */
	RouteDetail appointment;
	/**
	 * The baseline that isModified compares against.
	 */
	RouteDetail originalAppointment;
	/** 修改已有的预约（指令122），否则为新增（指令120） */
	boolean isModify = true;
	EditText routeNumberEdit;
	/** 查询线路站点的参数：address 为线路，city 为方向 */
	UserInfoPacket busLineQuery;
	/**
	 * Shares the weekday labels with the manage screen, so label i matches character i of the
	 * weekdayTime flag string.
	 */
	String[] weekdayNames = AppointmentManageActivity.WEEKDAYS;
	ListView dialogList;
	/**
	 * Reset to empty each time showDayDialog opens the dialog.
	 */
	String selectedDaysText = "";
	TextView weekdayText;
	private TextView timeText;
	private Spinner stationSpinner;
	private Spinner distanceSpinner;
	private CheckBox statusCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupWindow(savedInstanceState, new AppointmentResultRunnable(this));
		setTitle("预约设置");
		setContentView(R.layout.appointment_detail);
		Intent intent = getIntent();
		// The launching intent must carry AppointmentItem. The copy below has to come after this
		// call so the baseline matches the loaded data.
		appointment = RouteDetail.fromBytes(intent.getByteArrayExtra("AppointmentItem"));
		isModify = intent.getBooleanExtra("IsModifyAppointment", true);
		originalAppointment = appointment.copy();

		findViewById(R.id.back).setOnClickListener(new BackClickListener(this, (byte) 0));
		routeNumberEdit = (EditText) findViewById(R.id.appointment_route);
		routeNumberEdit.setOnEditorActionListener(new RouteEditorActionListener(this));
		findViewById(R.id.appointment_search).setOnClickListener(new SearchRouteClickListener(this));
		stationSpinner = (Spinner) findViewById(R.id.appointment_station);
		distanceSpinner = (Spinner) findViewById(R.id.appointment_distance);
		ArrayAdapter distances = ArrayAdapter.createFromResource(this, R.array.stationsalert, R.layout.simple_spinner_item);
		distances.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setAdapter(distances);
		weekdayText = (TextView) findViewById(R.id.appointment_weekdays);
		weekdayText.setOnClickListener(new WeekdayClickListener(this));
		timeText = (TextView) findViewById(R.id.appointment_times);
		timeText.setOnClickListener(new TimeClickListener(this));
		statusCheck = (CheckBox) findViewById(R.id.appointment_status);
		findViewById(R.id.appointment_save).setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.appointment_delete).setOnClickListener(new DeleteClickListener(this));
		// The selection and check listeners are attached after fillForm, so the setChecked call
		// inside it does not reach StatusChangeListener.
		fillForm();
		stationSpinner.setOnItemSelectedListener(new StationSelectListener(this));
		distanceSpinner.setOnItemSelectedListener(new DistanceSelectListener(this));
		statusCheck.setOnCheckedChangeListener(new StatusChangeListener(this));
	}

	/** 把预约的内容显示到界面上 */
	final void fillForm() {
		// The route number is kept in startTime.
		routeNumberEdit.setText(appointment.getStartTime());
		// An empty endStop gives no stations; splitting "" would instead yield one empty item.
		String[] stations = appointment.getEndStop().equals("") ? new String[0]
				: appointment.getEndStop().split(DisplayConfig.separator);
		for (int i = 0; i < stations.length; i++)
			stations[i] = stations[i].trim();
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, stations);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stationSpinner.setAdapter(adapter);
		// Reselects the saved waiting station by name. If the name is not in the list, indexOf
		// gives -1 and the spinner stays on its first item.
		int selected = Arrays.asList(stations).indexOf(appointment.getStartStop());
		if (selected >= 0)
			stationSpinner.setSelection(selected);
		// level is 1-based, so level 3 selects position 2. A value outside 1..count leaves the
		// default selection.
		if (appointment.getLevel() >= 1 && appointment.getLevel() <= distanceSpinner.getCount())
			distanceSpinner.setSelection(appointment.getLevel() - 1);
		weekdayText.setText(AppointmentManageActivity.formatWeekdays(appointment));
		timeText.setText(AppointmentManageActivity.formatTimes(appointment));
		// Type 0 means enabled, so the box is checked only for type 0.
		statusCheck.setChecked(appointment.getType() == 0);
	}

	/** 预约是否被修改过 */
	final boolean isModified() {
		// Compares whole serialized forms, so a change to any field counts, including fields the
		// form does not show.
		return !Arrays.equals(appointment.toBytes(), originalAppointment.toBytes());
	}

	/** 按选中的星期名称设置预约的星期 */
	final void setWeekdays(String names) {
		String days = "";
		// Builds one flag per weekday label. For example, with labels A..G and names "A,C", the
		// result is 1010000. Wrapping both sides in commas stops a label from matching inside a
		// longer one.
		for (int i = 0; i < weekdayNames.length; i++)
			days += ("," + names + ",").contains("," + weekdayNames[i] + ",") ? "1" : "0";
		appointment.setWeekdayTime(days);
	}

	/** 选择星期的对话框 */
	final void showDayDialog() {
		selectedDaysText = "";
		String days = appointment.getWeekdayTime();
		boolean[] checked = new boolean[weekdayNames.length];
		// Days beyond the end of the flag string stay unchecked, so a short or empty weekdayTime
		// still opens the dialog.
		for (int i = 0; i < checked.length; i++)
			checked[i] = i < days.length() && days.charAt(i) == '1';
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择星期")
				.setMultiChoiceItems(weekdayNames, checked, new DayCheckListener(this))
				.setPositiveButton("确定", new DayConfirmListener(this))
				.setNegativeButton("取消", new EmptyDialogListener(this)).create();
		dialog.show();
		// The list view is taken after show, once the dialog has built its list, and kept for the
		// dialog's listeners.
		dialogList = dialog.getListView();
	}

	/** 保存预约（与保存按钮相同） */
	final void saveAppointment() {
		// Reuses the save button's handler with a null view, so that handler must not depend on
		// its view argument.
		new SaveClickListener(this).onClick(null);
	}

	/** 预约已修改：询问是否保存；不保存时按 choice 处理（1 删除，2 退出） */
	static void confirmDiscard(AppointmentDetailActivity activity, int choice) {
		// Not cancelable, so the user must press one of the two buttons. DialogChoiceListener gets
		// 0 for save and the caller's choice otherwise.
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("预约已修改，是否保存？")
				.setPositiveButton("保存", new DialogChoiceListener(activity, 0))
				.setNegativeButton("不保存", new DialogChoiceListener(activity, choice))
				.setCancelable(false).create().show();
	}

	static void closeDetail(AppointmentDetailActivity activity) {
		activity.finish();
	}

	/** 删除预约前确认 */
	static void deleteAppointment(AppointmentDetailActivity activity) {
		// Not cancelable. Only the confirm button leads to DeleteConfirmListener.
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("确定删除该预约吗？")
				.setPositiveButton("是", new DeleteConfirmListener(activity))
				.setNegativeButton("否", new DeleteCancelListener(activity))
				.setCancelable(false).create().show();
	}

	/** 查询输入的线路的站点（指令26） */
	static void searchRoute(AppointmentDetailActivity activity) {
		String line = activity.routeNumberEdit.getText().toString().trim();
		// An empty route does nothing: no request is sent and no progress dialog is shown.
		if (line.equals("")) {
			return;
		}
		activity.busLineQuery = new UserInfoPacket();
		activity.busLineQuery.setAddress(line);
		// Reuses the saved direction only when the typed route equals the stored route and a
		// direction is stored; otherwise direction 1 is used. Example: route 12 is saved with
		// direction 2. Typing 12 queries direction 2, and typing 15 queries direction 1.
		activity.busLineQuery.setCity(line.equals(activity.appointment.getStartTime())
				&& !activity.appointment.getEndTime().equals("") ? activity.appointment.getEndTime() : "1");
		activity.busLineQuery.setPhone("");
		activity.request = new HttpRequestTask(AppUtils.deviceTag, 26, activity.busLineQuery, activity);
		activity.postRefresh();
		activity.showProgress(false, "正在查询线路，请稍等。。。");
	}

	/** 预约必须有线路、候车站、星期和至少一个时间 */
	static boolean isDataComplete(RouteDetail item) {
		// Weekdays and times are judged by the text the manage screen formats from them, so both
		// must format to non-empty text.
		return !item.getStartTime().equals("") && !item.getStartStop().equals("")
				&& AppointmentManageActivity.formatWeekdays(item).length() > 0
				&& AppointmentManageActivity.formatTimes(item).length() > 0;
	}

	/** 线路全部站点的名称，以 DisplayConfig.separator 连接 */
	static String findEndStop(Vector stations) {
		// Stations A, B, C give A, sep, B, sep, C joined. An empty vector gives an empty string,
		// which fillForm treats as no stations.
		String text = "";
		for (int i = 0; i < stations.size(); i++) {
			String name = ((StationInfo) stations.elementAt(i)).getName();
			text = i == 0 ? name : text + DisplayConfig.separator + name;
		}
		return text;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply for request code 1 is used; a cancelled time screen leaves the
		// times unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			RouteDetail times = RouteDetail.fromBytes(data.getByteArrayExtra("AppointmentItem"));
			// Only the four time fields are copied, so other edits made on this screen are kept.
			appointment.setAddress(times.getAddress());
			appointment.setCity(times.getCity());
			appointment.setZone(times.getZone());
			appointment.setExtra(times.getExtra());
			timeText.setText(AppointmentManageActivity.formatTimes(appointment));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
