/*
 * onCreate starts a worker thread running AutoReadNewsPollRunnable, and onDestroy sets stopped for
 * that worker to read. Replies come through the StatusPayloadListener callbacks: onStatus records
 * the command and clears payload, while onPayload keeps the data and posts notifyTask to the
 * handler.
 */
package com.nordalix.mybus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

/**
 * 后台读取未读资讯的服务：程序不在前台时，每小时把已读资讯的编号发给服务器（指令1012），
 * 有新的资讯时在通知栏提示。
 */
public class AutoReadNewsService extends Service implements StatusPayloadListener {

	boolean stopped = false;
	boolean reading = false;
	HttpRequestTask reader;
	/**
	 * Created when the service is constructed on the main thread, so posted tasks run there rather
	 * than on the worker thread.
	 */
	Handler handler = new Handler();
	Runnable readNewsTask = new AutoReadNewsStartRunnable(this);
	private Runnable notifyTask = new AutoReadNewsNotifyRunnable(this);
	int messageType;
	byte[] payload;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new AutoReadNewsPollRunnable(this), "读取未读资讯线程").start();
	}

	@Override
	public void onDestroy() {
		stopped = true;
		super.onDestroy();
	}

	@Override
	public void onStatus(int command) {
		messageType = command;
		payload = null;
	}

	@Override
	public void onPayload(int command, byte[] data) {
		messageType = command;
		payload = data;
		handler.post(notifyTask);
	}
}
