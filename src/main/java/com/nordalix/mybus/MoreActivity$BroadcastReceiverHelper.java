/*
 * Registers itself for one action per registerAction call, not exported from API 33. On the
 * checked-tip broadcast it calls refreshMenu, which re-reads the views and updates the tip badges.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nordalix.mybuswz.defines.AppUtils;

public class MoreActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	final MoreActivity activity;
	Context context = null;

	public MoreActivity$BroadcastReceiverHelper(MoreActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	public final void registerAction(String action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, filter);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every other action is ignored.
		if (intent.getAction().equals(AppUtils.newTipCheckedBroadcast)) {
			activity.refreshMenu();
		}
	}
}
