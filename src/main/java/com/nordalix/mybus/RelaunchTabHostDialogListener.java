/*
 * Dialog button handler that clears the sync flag, saves the parameters, brings
 * MainTabHostActivity to the front with OpenTabIndex set to -2, and finishes MainActivity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RelaunchTabHostDialogListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	RelaunchTabHostDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int j) {
		AppUtils.isSyncRunning = false;
		PreParamStore.savePreParams(this.activity);

		// 重现加载界面TabHost
		Intent i = new Intent(this.activity, MainTabHostActivity.class);
		// REORDER_TO_FRONT reuses an existing tab host instance instead of stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.putExtra("OpenTabIndex", -2);
		this.activity.startActivity(i);

		// 退出本页
		this.activity.finish();
	}
}
