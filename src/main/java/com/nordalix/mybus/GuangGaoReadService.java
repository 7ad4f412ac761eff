/*
 * Requests ads with command 155 for the parameters in each start intent and remembers which ads
 * each parameter set produced. The static ads vector grows as ads load. onStartCommand records its
 * size in adCountBefore so onLoadFinished can take the new tail and store it under the parameter
 * key. matchAds returns only stored entries still present in ads. An empty reply stores an empty
 * list for the key, while a status-only reply stops the service without storing anything.
 */
package com.nordalix.mybus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 读取广告的服务（指令155）：请求体为启动时传入的 GeneralParamVector（StringPairList，
 * flag 1 首页、2 线路、3 站点，title 为线路名或站名）；读到的广告图片缓存在存储卡上，
 * 读完后广播 adReadBroadcast，各页面用 matchAds 取出与自己的参数对应的广告显示。
 */
public class GuangGaoReadService extends Service implements StatusPayloadListener {

	/** 已读到（且有图片）的广告 */
	public static Vector ads = new Vector();

	/** 最近一次读取广告所用的参数 */
	public static StringPairList cachedParams = new StringPairList();

	/** 每组参数读到的广告 */
	private static Hashtable<String, Vector> adsByParams = new Hashtable<String, Vector>();

	/**
	 * requestTask, status and data hold the request and the last callback's command and payload
	 * for the runnables posted from this service.
	 */
	HttpRequestTask requestTask;
	Runnable task;
	int status;
	byte[] data;

	private Handler handler = new Handler();
	private String paramsKey = "";
	/**
	 * Each start overwrites this and paramsKey, so onLoadFinished uses the latest request's
	 * values.
	 */
	private int adCountBefore;

	// 参数的键：各项的 flag 和 title
	private static String keyOf(StringPairList params) {
		// Items (1, X) and (2, Y) give "1:X;2:Y;". A null list and an empty list produce the same
		// key.
		StringBuilder key = new StringBuilder();
		if (params != null) {
			for (int i = 0; i < params.getItems().size(); i++) {
				StringPairRecord record = (StringPairRecord) params.getItems().elementAt(i);
				key.append(record.getFlag()).append(':').append(record.getTitle()).append(';');
			}
		}
		return key.toString();
	}

	/** 与参数对应的广告（切换城市后清空的不再显示） */
	public static Vector matchAds(StringPairList params) {
		Vector matched = new Vector();
		Vector found = adsByParams.get(keyOf(params));
		if (found != null) {
			for (int i = 0; i < found.size(); i++) {
				// contains uses equals, so a stored ad is returned only while an equal object is
				// still in ads.
				if (ads.contains(found.elementAt(i))) {
					matched.addElement(found.elementAt(i));
				}
			}
		}
		return matched;
	}

	/** 广告图片读取完毕：记下这组参数的广告，通知各页面 */
	static void onLoadFinished(GuangGaoReadService service) {
		Vector loaded = new Vector();
		// With 3 ads before the request and 5 after, elements 3 and 4 are stored under paramsKey.
		for (int i = service.adCountBefore; i < ads.size(); i++) {
			loaded.addElement(ads.elementAt(i));
		}
		adsByParams.put(service.paramsKey, loaded);
		// The broadcast is sent after the put, so receivers calling matchAds see the new ads.
		new BroadcastSender(service).broadcast(AppUtils.adReadBroadcast);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart with a null intent, or an intent without the extra, stops the service at once.
		byte[] params = intent == null ? null : intent.getByteArrayExtra("GeneralParamVector");
		if (params == null) {
			stopSelf();
			// START_NOT_STICKY keeps the system from restarting the service after it is killed.
			return START_NOT_STICKY;
		}
		cachedParams = StringPairList.fromBytes(params);
		paramsKey = keyOf(cachedParams);
		adCountBefore = ads.size();
		requestTask = new HttpRequestTask(AppUtils.deviceTag, 155, cachedParams, this);
		// Starting the request is posted to the main-thread handler rather than run inside
		// onStartCommand.
		handler.post(new AdHandlerStarter(this));
		return START_NOT_STICKY;
	}

	@Override
	public void onStatus(int command) {
		status = command;
		data = null;
		// A status-only reply ends the service without storing ads for this key.
		stopSelf();
	}

	@Override
	public void onPayload(int command, byte[] payload) {
		status = command;
		data = payload;
		// Recording an empty list makes matchAds return nothing for this key instead of earlier
		// results.
		if (payload == null || payload.length == 0) {
			// 没有广告
			adsByParams.put(paramsKey, new Vector());
			stopSelf();
			return;
		}
		handler.post(new AdStartRunnable(this));
	}
}
