/*
 * Logout confirmation handler for MoreActivity. It resets four static identity fields in
 * HttpRequestTask, including uid, and calls PreParamStore.savePreParams. It then refreshes the
 * menu, zeroes AdviceAndReplyActivity.newTipCount and broadcasts two AppUtils actions.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class MoreLogoutConfirmListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	MoreLogoutConfirmListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		HttpRequestTask.phoneId=HttpRequestTask.UNKNOWN_ID;
		HttpRequestTask.phoneNumber="";
		HttpRequestTask.token="";
		HttpRequestTask.uid="";
		PreParamStore.savePreParams(activity);
		// refreshMenu runs after the reset, so the menu sees the cleared phone id.
		activity.refreshMenu();
        new BroadcastSender(activity).broadcast(AppUtils.resetCollectionAction);
        AdviceAndReplyActivity.newTipCount=0;
        new BroadcastSender(activity).broadcast(AppUtils.hasUserIdBroadcast);
	}
}
