package com.nordalix.mybus;

import android.app.Activity;
import android.app.TabActivity;

// 主界面（标签页）
public class MainTabHostActivity extends TabActivity {

	public static MainTabHostActivity instance = null;

	public static boolean gpsPromptShown = false;

	public static void exitApp(Activity activity) {
	}
}
