/*
 * Reacts to two in-app broadcasts for the main screen. A collection reset clears the three shared
 * collection vectors, re-attaches the activity and starts a background fetch thread. A news-title
 * action reloads the news strip. Call registerAction once for each action the receiver should
 * hear.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.history.MyCollectionActivity;

import java.util.Vector;

public class MainActivity$BroadcastReceiverHelper extends BroadcastReceiver {
	final MainActivity activity;
	Context context = null;

	

	public MainActivity$BroadcastReceiverHelper(MainActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	/**
	 * Each call builds a filter for exactly one action. From API 33 the receiver is registered as
	 * not exported, so only broadcasts from inside the app reach it.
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
		if (intent.getAction().equals(AppUtils.resetCollectionAction)) {
			// 重置数据，以便重新开始获取信息
			MyCollectionActivity.lineCollection = new Vector<>();
			MyCollectionActivity.stationCollection = new Vector<>();
			MyCollectionActivity.transferCollection = new Vector<>();
			MyCollectionActivity.attach (activity);
			Thread theThread = new Thread(new ReceiverHelperRunnable(this), "启动获取收藏线程");
			theThread.start();

		}else if (intent.getAction().equals(AppUtils.newsTitleAction)) {
			// 显示新闻标题
			activity.newsTitleDisplay.showItems(NewsTitleService.getNewsList(activity));
		}
	}

}
