/*
 * Edits the four reminder times of an appointment, held in the address, city, zone and extra
 * fields of the RouteDetail passed in. Each slot has a clear button and a pick button. parseTime
 * seeds hour and minute and removes dialog 0, so onCreateDialog builds a fresh TimePickerDialog
 * from those values. The picker's listener calls setTime, which writes the chosen time into the
 * slot given by selectedIndex2.
 */
package com.nordalix.mybus;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.RouteDetail;

/**
 * 预约的提醒时间：最多4个，每个可用时间选择器设定或清除，确定后返回给预约设置界面
 */
public class AppointmentTimeActivity extends BaseActivity {

	RouteDetail item;
	TextView time1Edit;
	TextView time2Edit;
	TextView time3Edit;
	TextView time4Edit;
	android.view.View clearButton1;
	android.view.View clearButton2;
	android.view.View clearButton3;
	android.view.View clearButton4;
	android.view.View okButton1;
	android.view.View okButton2;
	android.view.View okButton3;
	android.view.View okButton4;
	/** 正在设定的时间（1-4） */
	int selectedIndex2 = 1;
	/**
	 * Seed values read by onCreateDialog; parseTime resets them.
	 */
	int hour = 7;
	int minute = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupWindow(savedInstanceState, null);
		setTitle("提醒时间");
		setContentView(R.layout.appointment_time);
		item = RouteDetail.fromBytes(getIntent().getByteArrayExtra("AppointmentItem"));
		time1Edit = (TextView) findViewById(R.id.appointment_time1);
		time2Edit = (TextView) findViewById(R.id.appointment_time2);
		time3Edit = (TextView) findViewById(R.id.appointment_time3);
		time4Edit = (TextView) findViewById(R.id.appointment_time4);
		time1Edit.setText(item.getAddress());
		time2Edit.setText(item.getCity());
		time3Edit.setText(item.getZone());
		time4Edit.setText(item.getExtra());
		clearButton1 = findViewById(R.id.appointment_clear1);
		clearButton2 = findViewById(R.id.appointment_clear2);
		clearButton3 = findViewById(R.id.appointment_clear3);
		clearButton4 = findViewById(R.id.appointment_clear4);
		okButton1 = findViewById(R.id.appointment_pick1);
		okButton2 = findViewById(R.id.appointment_pick2);
		okButton3 = findViewById(R.id.appointment_pick3);
		okButton4 = findViewById(R.id.appointment_pick4);
		android.view.View[] clears = { clearButton1, clearButton2, clearButton3, clearButton4 };
		android.view.View[] picks = { okButton1, okButton2, okButton3, okButton4 };
		// Each button gets its own instance of a shared listener class, built without a slot
		// number, so the slot is not passed in here.
		for (int i = 0; i < 4; i++) {
			clears[i].setOnClickListener(new AppointmentTimeClearListener(this, (byte) 0));
			picks[i].setOnClickListener(new AppointmentTimePickListener(this, (byte) 0));
		}
		findViewById(R.id.appointment_time_ok).setOnClickListener(new AppointmentTimeConfirmListener(this));
		findViewById(R.id.appointment_time_cancel).setOnClickListener(new AppointmentTimeCancelListener(this));
	}

	/** 时间选择器的初值取自 "HH:mm"，空或不正确时为 07:00 */
	static void parseTime(AppointmentTimeActivity activity, String time) {
		// The defaults are set first, so any failure below leaves 07:00.
		activity.hour = 7;
		activity.minute = 0;
		try {
			// "8:05" gives 8 and 5. "25:00" fails the range check and keeps 07:00. "" throws in
			// parseInt and is caught, also giving 07:00. A null time throws and is caught the same
			// way.
			String[] parts = time.split(":");
			int h = Integer.parseInt(parts[0].trim());
			int m = Integer.parseInt(parts[1].trim());
			if (h >= 0 && h < 24 && m >= 0 && m < 60) {
				activity.hour = h;
				activity.minute = m;
			}
		} catch (Exception e) {
		}
		// Activity caches a managed dialog after its first creation. Removing dialog 0 forces a
		// rebuild with the new hour and minute.
		activity.removeDialog(0);
	}

	/** 选定的时间写入正在设定的时间框 */
	final void setTime(int h, int m) {
		TextView[] edits = { time1Edit, time2Edit, time3Edit, time4Edit };
		// selectedIndex2 is 1-based, and a value outside 1..4 throws
		// ArrayIndexOutOfBoundsException. The time is zero-padded, so 7 and 5 become 07:05.
		edits[selectedIndex2 - 1].setText(String.format("%02d:%02d", h, m));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			// The final true selects 24-hour mode.
			return new TimePickerDialog(this, new AppointmentTimeSetListener(this), hour, minute, true);
		}
		return super.onCreateDialog(id);
	}
}
