package com.nordalix.mybus;

// 在后台线程中发送线路实时信息请求
final class PollTask implements Runnable {
	final StationsResultActivity activity;

	PollTask(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		new Thread(activity.request).start();
	}
}
