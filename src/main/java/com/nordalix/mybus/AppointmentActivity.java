/*
 * Shows how many push appointments the device has against the limit set by the server, and opens
 * the add and manage screens. onCreate builds command 123 keyed by HttpRequestTask.phoneId, stores
 * it in BaseActivity's request field and calls postRefresh. The reply is handled by
 * AppointmentLoadRunnable, given to setupWindow. The static manager is shared: lineId holds the
 * limit and stations holds the existing appointments.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineData2;
import com.nordalix.mybuswz.defines.RouteDetail;

/**
 * 预约推送：读取本机的预约列表（指令123），可增加预约或进入预约管理
 */
public class AppointmentActivity extends BaseActivity {

	/** 服务器返回的预约数据：lineId 为最多可设置的预约数，stations 为已有的预约 */
	public static LineData2 manager = new LineData2();

	private TextView tipsText;

	/** 预约数是否已达到服务器允许的上限 */
	static boolean isFull() {
		// With lineId 5 and five stations, 5 >= 5 gives true. A lineId of 0 makes even an empty
		// list count as full.
		return manager.getStations().size() >= manager.getLineId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupWindow(savedInstanceState, new AppointmentLoadRunnable(this));
		setTitle("预约推送");
		setContentView(R.layout.appointment);
		tipsText = (TextView) findViewById(R.id.appointment_tips);
		findViewById(R.id.appointment_add).setOnClickListener(new AddAppointmentClickListener(this));
		findViewById(R.id.appointment_manage).setOnClickListener(new OpenManageClickListener(this));

		// 读取预约列表
		RouteDetail param = new RouteDetail();
		param.setName(HttpRequestTask.phoneId);
		// The task is stored in request before postRefresh is called and the progress dialog is
		// shown.
		request = new HttpRequestTask(AppUtils.deviceTag, 123, param, this);
		postRefresh();
		showProgress(true, "正在读取数据，请稍等。。。");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the text reflects any change made to the shared manager while
		// another screen was in front.
		refreshTips();
	}

	/** 显示已设置的预约数和上限 */
	final void refreshTips() {
		tipsText.setText("已设置" + manager.getStations().size() + "个预约，最多可设置" + manager.getLineId() + "个");
	}
}
