/*
 * Dialog click handler that logs the user out locally. It resets the stored phone id, number,
 * token and uid, calls PreParamStore.savePreParams, broadcasts a collection reset, zeroes the
 * new-tip count and finally broadcasts the user-id action.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    LogoutDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
        HttpRequestTask.phoneNumber = "";
        HttpRequestTask.token = "";
        HttpRequestTask.uid = "";
        // Runs after the resets above, so any of these fields it reads are already cleared.
        PreParamStore.savePreParams(activity);
        (new BroadcastSender(activity)).broadcast(AppUtils.resetCollectionAction);
        AdviceAndReplyActivity.newTipCount = 0;
        (new BroadcastSender(activity)).broadcast(AppUtils.hasUserIdBroadcast);
    }
}
