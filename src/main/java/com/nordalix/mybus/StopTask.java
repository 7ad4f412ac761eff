/*
 * Runnable that closes the line-info screen. It first cancels the pending poll so the poll cannot
 * fire after finish, then dismisses the progress dialog, shows the reading-exception text and
 * finishes the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

// 连续读取失败后停止并关闭线路信息界面
final class StopTask implements Runnable {
	final StationsResultActivity activity;

	StopTask(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.handler.removeCallbacks(activity.pollTask);
		activity.dismissProgress();
		AppUtils.showLongToast(activity, activity.getResources().getString(R.string.reading_exception));
		activity.finish();
	}
}
