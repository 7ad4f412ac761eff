/*
 * Receives app broadcasts for the tab host and handles five actions. A GPS update rechecks the GPS
 * switch. Sync start runs DelayedFinishRunner on a new thread. A checked-tip broadcast refreshes
 * the view. A user-id broadcast re-sends the checked-tip broadcast and, when a phone id exists,
 * starts a reply-check thread. A data error shows a toast only while the app is in the foreground.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

public class MainTabHostActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	final MainTabHostActivity activity;
	Context context = null;

	public MainTabHostActivity$BroadcastReceiverHelper(MainTabHostActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	/**
	 * One action per call. From API 33 the registration is not exported, so only in-app broadcasts
	 * arrive.
	 */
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
		// The branches compare the action in order, so exactly one branch runs for a matching
		// action and any other action is ignored.
		if (intent.getAction().equals(AppUtils.gpsUpdateAction)) {
			activity.checkGpsSwitch ();
		}else if (intent.getAction().equals(AppUtils.beginSyncAction)) {
			Thread thread = new Thread(new DelayedFinishRunner(this), "线程");
			thread.start();
		}else if (intent.getAction().equals(AppUtils.newTipCheckedBroadcast)) {
			activity.refreshView();
		}else if (intent.getAction().equals(AppUtils.hasUserIdBroadcast)) {
			BroadcastSender senderX = new BroadcastSender(activity);
			// Rebroadcasting reaches every receiver registered for this action, including this one
			// (refreshView) and MoreActivity's receiver (refreshMenu).
			senderX.broadcast(AppUtils.newTipCheckedBroadcast); // 刷新UI
			if (HttpRequestTask.hasPhoneId ()) {
				Thread thread = new Thread(new ReceiverActionRunner(this), "启动检查是否有新的留言回复线程");
				thread.start();
			}
		}else if (intent.getAction().equals(AppUtils.dataExceptionBroadcast)) {
			// 如果需要，提示，否则不提示
			if (AppUtils.isAppInForeground (activity)) {
				// 提示错误
				Toast.makeText(activity, "手机数据连接不可用", 8000).show();
			}
		}
	}
}
