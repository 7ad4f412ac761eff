/*
 * Logout confirmation handler for MoreListActivity. It clears three static identity fields in
 * HttpRequestTask, calls PreParamStore.savePreParams and rebuilds the menu. It also zeroes the
 * reply tip count and sends two AppUtils broadcasts.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class MoreListLogoutConfirmListener implements DialogInterface.OnClickListener {

	final MoreListActivity activity;

	MoreListLogoutConfirmListener(MoreListActivity morelistactivity) {
		activity = morelistactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		HttpRequestTask.phoneId=HttpRequestTask.UNKNOWN_ID;
		HttpRequestTask.phoneNumber="";
		HttpRequestTask.token="";
		PreParamStore.savePreParams(activity);
		// The menu is rebuilt after the fields are reset, so it is built from the logged-out
		// state.
		activity.buildMenu();
        new BroadcastSender(activity).broadcast(AppUtils.resetCollectionAction);
        AdviceAndReplyActivity.newTipCount=0;
        new BroadcastSender(activity).broadcast(AppUtils.hasUserIdBroadcast);
	}
}
