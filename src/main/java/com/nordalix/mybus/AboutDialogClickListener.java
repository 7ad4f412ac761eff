/*
 * Handles the about dialog's confirm button. It clears the sync-running flag, saves the
 * preferences, brings the main tab host forward and then closes the about screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

/**
 * 关于页面对话框确认按钮：保存参数并回到主界面
 */
final class AboutDialogClickListener implements DialogInterface.OnClickListener {
	private final AboutActivity activity;

	AboutDialogClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.isSyncRunning = false;
		PreParamStore.savePreParams(activity);
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		// REORDER_TO_FRONT moves an existing main tab host instance to the top of the task instead
		// of creating a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("OpenTabIndex", -2);
		activity.startActivity(intent);
		activity.finish();
	}
}
