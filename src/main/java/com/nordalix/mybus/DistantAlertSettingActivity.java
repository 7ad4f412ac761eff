/*
 * Shows the alert distance, read from AppUtils.defaultZoomFactor through formatDistance and saved
 * by AlertDistanceSaveClickListener. It also shows a mode spinner over the alertmode array, whose
 * position is AppUtils.modeCodeB.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;

/**
 * 距离提醒设置：提醒距离（公里）和提醒方式
 */
public class DistantAlertSettingActivity extends BaseActivity {

	EditText distanceEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupWindow(savedInstanceState, null);
		setTitle("距离提醒设置");
		setContentView(R.layout.distant_alert_setting);
		distanceEdit = (EditText) findViewById(R.id.alert_distance);
		distanceEdit.setText(AppUtils.formatDistance(AppUtils.defaultZoomFactor));
		findViewById(R.id.alert_distance_save).setOnClickListener(new AlertDistanceSaveClickListener(this, (byte) 0));
		Spinner modeSpinner = (Spinner) findViewById(R.id.alert_mode);
		ArrayAdapter modes = ArrayAdapter.createFromResource(this, R.array.alertmode, R.layout.simple_spinner_item);
		modes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(modes);
		// A stored mode outside the array's range leaves the spinner on its first item.
		if (AppUtils.modeCodeB >= 0 && AppUtils.modeCodeB < modes.getCount())
			modeSpinner.setSelection(AppUtils.modeCodeB);
		modeSpinner.setOnItemSelectedListener(new AlertSpinnerItemSelectedListener(this));
	}
}
