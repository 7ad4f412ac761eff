/*
 * Saves the reminder distance typed on the settings screen. The text is parsed, normalised through
 * AppUtils.formatDistance, stored in AppUtils.defaultZoomFactor and saved, and a toast reports the
 * result.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

/**
 * 提醒距离保存按钮监听
 */
final class AlertDistanceSaveClickListener implements View.OnClickListener {
	private final DistantAlertSettingActivity activity;

	private AlertDistanceSaveClickListener(DistantAlertSettingActivity activity) {
		this.activity = activity;
	}

	AlertDistanceSaveClickListener(DistantAlertSettingActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		String s = activity.distanceEdit.getText().toString().trim();
		try{
			// Empty or non-numeric input makes Double.valueOf throw, so the catch shows the error
			// toast and nothing is stored.
			double d = Double.valueOf(s).doubleValue();
			d = Double.valueOf(AppUtils.formatDistance(d)).doubleValue();
			Toast.makeText(activity, "提醒距离设置为：" + d + "公里", 8000).show();
			AppUtils.defaultZoomFactor = d;
			PreParamStore.savePreParams(activity);
			// Resetting lastAlertBus to "-1" here matches what the alert-mode spinner does when
			// its mode changes.
			RTMapActivity.lastAlertBus = "-1";
		}catch(Exception e){
			Toast.makeText(activity, "提醒距离设置不正确", 8000).show();
		}
	}
}
