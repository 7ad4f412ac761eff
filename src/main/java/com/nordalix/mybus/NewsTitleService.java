/*
 * Fetches news titles as a started service. Each start replaces newsList with an empty vector,
 * resets cachedNews to one default item, builds request 1010 through HttpRequestTask with this
 * service as the listener, and calls retryRequest. Responses are stored in resultCode and
 * responseData, and onSuccess is posted to the handler. retryRequest allows a single attempt per
 * start; a second call broadcasts FAILED and stops the service.
 */
package com.nordalix.mybus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.NewsTickerView;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

import java.util.Vector;

public class NewsTitleService extends Service 
	implements StatusPayloadListener {
	public static Vector newsList = null;
	public static Vector cachedNews = null;
	
	/**
	 * Replaces cachedNews with a new vector holding one default item, because the loop runs once
	 * for k = 0. That item has the default_img bitmap, id 0, price "13" and link sinaWeiboTag.
	 */
	public static void initDefaults(Context ctx){
		cachedNews = new Vector();
		for (int k = 0; k < 1; k++) {
			NewsItem item = new NewsItem();
			BitmapDrawable bmpDraw=(BitmapDrawable)ctx.getResources().getDrawable(R.drawable.default_img);
			Bitmap bmp=bmpDraw.getBitmap();
			item.setImage(bmp);
			item.setId(0);
			item.setPrice("13");
			item.setLink(AppUtils.sinaWeiboTag);
			cachedNews.addElement(item);
		}
	}
	
	/**
	 * Sends the status string in the Msg extra under action newsTitleAction; NewsListActivity
	 * reads Msg, for example "OK" or "FAILED".
	 */
	void sendStatusBroadcast(String status) {
		Intent intent = new Intent(AppUtils.newsTitleAction);
		Bundle bundle = new Bundle();
		bundle.putString("Msg",status);
		intent.putExtras(bundle);
		this.sendBroadcast(intent);
	}
	/**
	 * Refills cachedNews with the default item when it is null or empty, so callers get at least
	 * one entry.
	 */
	public static Vector getNewsList(Context ctx){
		if (cachedNews == null || cachedNews.size() == 0)
			initDefaults(ctx);
		return cachedNews;
	}
	
	void startLoginAuthThread() {
		new Thread(new NewsPushFetcher(this), "启动登录鉴权线程").start();
	}
	
	/**
	 * 请求重试方法：只重试一次，仍失败则广播FAILED并停止服务
	 */
	final void retryRequest() {
		// Trace: onStartCommand sets retryCount to 0, so the first call raises it to 1 and posts
		// onRetry. Any later call in the same start finds 1, clears NewsTickerView.updating,
		// broadcasts FAILED and stops the service.
		if (this.retryCount  == 1) {
			NewsTickerView.updating = false;
			sendStatusBroadcast("FAILED");
			this.stopSelf();
		} else {
			this.retryCount++;
			this.handler.post(this.onRetry);
		}
	}
	@Override
	public final void onStatus(int status) {
		this.resultCode = status;
		this.responseData = null;
		this.handler.post(this.onSuccess);
	}
	@Override
	public final void onPayload(int status, byte[] payload) {
		this.resultCode = status;
		this.responseData = payload;
		this.handler.post(this.onSuccess);
	}
	
	Runnable onSuccess = new NewsTitleStartTask(this);
	Runnable onRetry = new NewsTitleThreadStarter(this);
	
	public int retryCount = 0;
	HttpRequestTask request = null;
	/**
	 * Created during field initialization, so it is tied to the looper of the thread that
	 * constructs the service, which for a service is the main thread.
	 */
	private Handler handler = new Handler();
	byte[] responseData;
	int resultCode;
	NewsTitleLoader loader;

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("服务onBind");
		return null;
	}

	/**
	 * 服务对象被创建时回调该方法（当前服务未被创建状态下，绑定和启动服务都将回调该方法）
	 */
	@Override
	public void onCreate() {
		System.out.println("服务onCreate");
	}

	/**
	 * 当使用startService()启动一个本地服务时，该服务所在进程以及服务所在的主线程都会回调该方法（两次点击多次start该服务，服务只会
	 * 创建一次，但是多次调用该方法）
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		System.out.println("服务onStart");
		super.onStart(intent, startId);
	}

	/**
	 * 当使用startService()启动一个服务时,系统在每次调用startService()启动该服务时，都会回调该方法（即就算多次点击该
	 * 服务，服务对象只会被创建一次，但是onStartCommand会被回调多次）。
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("服务onStartCommand");
		// A new empty vector replaces the list, so NewsListActivity sees size 0 rather than null
		// until results arrive.
		newsList = new Vector();//清空数组
		initDefaults(NewsTitleService.this);
		OkResponseProvider2 responseProvider = new OkResponseProvider2(this);
		// Reset before retryRequest so that each start gets its own attempt rather than failing at
		// once.
		this.retryCount = 0;
		this.request = new HttpRequestTask(AppUtils.deviceTag,1010,responseProvider,this);
		this.retryRequest();
		return super.onStartCommand(intent, flags, startId);
	}
	
}
