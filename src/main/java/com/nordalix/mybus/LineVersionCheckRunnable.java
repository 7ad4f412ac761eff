/*
 * Loads the local line data for MainTabHostActivity, announces it with a broadcast, then builds
 * and schedules the first line-version request. It blocks its thread for 200 ms before starting.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.RequestData;
import com.nordalix.mybuswz.utils.AppStateHolder;

final class LineVersionCheckRunnable implements Runnable {

	final MainTabHostActivity tabHostActivity;

	LineVersionCheckRunnable(MainTabHostActivity tabHostActivity) {
		this.tabHostActivity = tabHostActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
		}

		// Load failures are swallowed, so the broadcast and the version check still go out.
		try {
			AppUtils.loadStationArray(this.tabHostActivity);
		} catch (Exception e) {
		}

		new BroadcastSender(this.tabHostActivity)
				.broadcast(AppUtils.allRoutesOkAction);

		System.out.println("已经先行初始化了本地线路数据");

		// 然后进行首次的线路版本检查
		RequestData localRequestData = new RequestData();
		// The request title is phoneId when the primary id is set, otherwise fallbackPhoneId.
		if (HttpRequestTask.isPrimaryIdSet()) {
			localRequestData.setTitle(HttpRequestTask.phoneId);
		} else {
			localRequestData
					.setTitle(HttpRequestTask.fallbackPhoneId);
		}
		localRequestData.setDesc("000000");
		// The URL field carries the app's version code as a decimal string.
		localRequestData.setUrl(String.valueOf(AppStateHolder
				.getVersionCode(this.tabHostActivity)));

		// The loaded line version is kept on the activity and also sent as the request remark.
		this.tabHostActivity.lineVersion = AppUtils
				.loadAllRoutesVersion(this.tabHostActivity);
		localRequestData.setRemark(this.tabHostActivity.lineVersion);
		this.tabHostActivity.busRequest = new HttpRequestTask(
				AppUtils.deviceTag, 141, localRequestData,
				this.tabHostActivity);

		// The task is only built here; the handler runs startTask to launch it.
		this.tabHostActivity.handler
				.post(this.tabHostActivity.startTask);

		System.out.println("发出线路版本检查指令");
	}
}
