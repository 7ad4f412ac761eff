/*
 * Runnable that starts GuangGaoReadService and passes the activity's realtime request as bytes
 * under the GeneralParamVector extra. The request is built when run executes, not when the
 * runnable is created.
 */
package com.nordalix.mybus;

import android.content.Intent;

// 启动读取线路广告的服务
final class StationsResultAdServiceStarter implements Runnable {
	final StationsResultActivity activity;

	StationsResultAdServiceStarter(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Intent intent = new Intent(activity, GuangGaoReadService.class);
		intent.putExtra("GeneralParamVector", activity.buildRealtimeRequest().toBytes());
		activity.startService(intent);
	}
}
