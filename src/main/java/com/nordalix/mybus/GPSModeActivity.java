/*
 * A plain Activity with no title bar. The radio group reports choices to GpsModeCheckedListener,
 * and the OK button goes to GpsModeClickListener. requestWindowFeature comes before
 * setContentView, as Android requires.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

/**
 * GPS定位模式选择界面（程序中没有打开此界面的入口）
 */
public class GPSModeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gpsmode);
		((RadioGroup) findViewById(R.id.gps_mode_group)).setOnCheckedChangeListener(new GpsModeCheckedListener(this));
		findViewById(R.id.gps_mode_ok).setOnClickListener(new GpsModeClickListener(this, (byte) 0));
	}
}
