/*
 * Main grid screen. onCreate starts MainInitRunnable on a background thread, registers two
 * receivers, may start location updates and builds the news strip. initAccount reads the SIM and
 * device ids, sets initState to 1 and posts loginRunnable to the handler. fetchCollection then
 * either requests remote collections (request type 50) or goes straight to sendVisitRegister. Both
 * the success and error callbacks also end in sendVisitRegister, so the visit is registered
 * whatever the outcome. The static fetchSkipped flag records that the fetch phase is over, and
 * openCollectionOrWait reads it.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AdGallery;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.IntRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.history.MyAllCollectionActivity;
import com.nordalix.mybuswz.history.MyCollectionActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity implements StatusPayloadListener {

	private GridView gridView;
	HttpRequestTask collectionTask = null;
	private HttpRequestTask registerTask = null; // 前台登记
	/**
	 * Set true when the fetch succeeds, fails or is skipped, and also when no phone id can be
	 * obtained. Once true, openCollectionOrWait opens the collection screen at once.
	 */
	public static boolean fetchSkipped = false;
	/**
	 * Reset to 0 in each onCreate and raised only by openCollectionOrWait.
	 */
	public static int initRetries = 0;// 初始化未完成时打开收藏的尝试次数
	public static String tempText = "";
	public static String statusCode = "0";
	
	// 后台更新
	private AppStateHolder cityUpdater;
	
	// 新闻提示
	private MainActivity$BroadcastReceiverHelper collectionReceiver = null;
	private MainActivity$BroadcastReceiverHelper newsReceiver = null;
	AdGallery newsTitleDisplay;
	
	Handler handler = new Handler();
	Handler loginHandler = new LoginResultHandler(this);
	Runnable loginRunnable = new MainStateRunnable(this);
	Runnable locationRunnable = new MainCheckUpdateRunnable(this);
	/**
	 * Set to 1 in initAccount and to 2 by markAccountFetched.
	 */
	int initState; // 0:还未启动
				   // 1:正在取号
				   // 2:已经结束取号
	public Uri carriersUri = Uri.parse("content://telephony/carriers");
	
	/**
	 * Called from every onResume, so the adapter and both listeners are rebuilt each time the
	 * screen returns.
	 */
	final void refreshGrid(){
		gridView = (GridView) findViewById(R.id.gridview);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// 功能格：电子站牌、车牌查询、感知站点（长按）、预约推送、线路公交、好友分享、无线城市（序号见 MainMenuItemClickListener）
		int[] itemImages = { R.drawable.grid_dzzp, R.drawable.grid_cpcx, R.drawable.grid_gzzd, R.drawable.btn_appointment_normal, R.drawable.grid_xlgj, R.drawable.grid_hyfx, R.drawable.grid_wxcs };
		// Runs parallel to itemImages and is not the grid position. The fifth cell (position 4)
		// carries index 6 and the seventh carries 12. The adapter binds only ItemImage, so
		// ItemIndex stays in the row map as data.
		int[] itemIndexes = { 0, 1, 2, 3, 6, 7, 12 };
		for (int i = 0; i < itemImages.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", itemImages[i]);
			item.put("ItemIndex", itemIndexes[i]);
			lstImageItem.add(item);
		}

		SimpleAdapter saImageItems = new SimpleAdapter(this,
				lstImageItem,// 数据来源
				R.layout.night_item,// night_item的XML实现

				// 动态数组与ImageItem对应的子项
				new String[] { "ItemImage" },

				// ImageItem的XML文件里面的一个ImageView ID
				new int[] { 
						R.id.ItemImage}
				);
		// 添加并且显示
		gridView.setAdapter(saImageItems);

		// 添加消息处理
		gridView.setOnItemClickListener(new MainMenuItemClickListener(this));
		gridView.setOnItemLongClickListener(new MainMenuItemLongClickListener(this));
		// 刷新通知提示
		if (newsTitleDisplay != null){
			newsTitleDisplay.updateVisibility(NewsTitleService.cachedNews);
		}
		
	}

	/**
	 * 前台登记
	 */
	final void sendVisitRegister() {
		// Sends request type 32 with distanceLevel wrapped in an IntRecord. The WAP visit is sent
		// only when the region URL is non-empty.
		IntRecord param1 = new IntRecord();
		param1.setValue (AppUtils.distanceLevel);
		registerTask = new HttpRequestTask(
				AppUtils.deviceTag,
				32, 
				param1, this);
		registerTask.run();
		System.out.println("发送了登记来访指令");
		
		// 需要Wap登记
		String wapRegUrl = RegisterActivity.getRegionUrl ();
		if (wapRegUrl.equals ("") == false) {
			RegisterActivity.visitWapUrl (wapRegUrl);
		}
		
	}

	static void markAccountFetched(MainActivity activity) {
		activity.initState = 2;
	}

	// 取号结束后，按需从远程获取收藏，否则直接登记来访
	static void fetchCollection(MainActivity activity) {
		// Cleared first so a true value left from an earlier run does not survive. Only onPayload
		// sets it back to true.
		MyCollectionActivity.hasRemoteCollection = false;
		// A remote fetch needs both an assigned primary id and the auto-use setting. If either is
		// missing, the method skips straight to visit registration.
		if (HttpRequestTask.isPrimaryIdSet() && AppUtils.autoUseRemoteCollection) {
			fetchSkipped = false;
			OkResponseProvider param = new OkResponseProvider(activity);
			activity.collectionTask = new HttpRequestTask(AppUtils.deviceTag, 50, param, activity);
			activity.collectionTask.run();
		} else {
			fetchSkipped = true;
			System.out.println("没有去远程获取收藏，直接发送登记来访指令");
			activity.sendVisitRegister();
		}
	}

	/**
	 * All four conditions must hold. For example, a city code of "0592" passes the prefix test,
	 * while "0201" fails and no login starts.
	 */
	public final void registerIfReady() {
		if (HttpRequestTask.isPrimaryIdSet () == true && 
			!HttpRequestTask.uid.equals("") && RegisterActivity.isSpecialRegion () == true && AppUtils.cityCode.startsWith ("059")) {
			RegisterActivity.startLogin (this, loginHandler, HttpRequestTask.phoneId, HttpRequestTask.uid);		
		}
	}
	/**
	 * Error path for request type 50: marks the fetch as finished and the collection as unsynced,
	 * then still registers the visit. Other request types, such as 32, are ignored.
	 */
	@Override
	public final void onStatus(int requestType){// 后台获取错误
		if (requestType == 50){
			fetchSkipped = true;
			MyCollectionActivity.setSynced(false);
			System.out.println("已经结束取收藏(异常)");
			sendVisitRegister();
		}
	}
	@Override
	public final void onPayload(int requestType, byte[] payload) {
		// Parses the payload into the shared collections before registering the visit.
		if (requestType == 50){
			fetchSkipped = true;
			MyCollectionActivity.hasRemoteCollection = true;
			MyCollectionActivity.parseCollection(payload);
			System.out.println("已经结束取收藏(有收藏)");
			sendVisitRegister();
		}		
	}

	/**
	 * Any exception from the telephony calls, such as a SecurityException when the permission is
	 * absent, is swallowed and the default ids stay in place.
	 */
	public final void initAccount(Context context) {
		// 获取IMSI和IMEI
		try {
			TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tManager != null) {
				String imsi;
				imsi = tManager.getSubscriberId();

				if (imsi != null) {
					// An IMSI shorter than 15 characters is ignored, leaving fallbackPhoneId
					// unchanged.
					if (imsi.length() >= 15) {
						HttpRequestTask.fallbackPhoneId = imsi;
					}
				}			

				String deviceId = tManager.getDeviceId();
				if (deviceId != null) {
					HttpRequestTask.imei = deviceId;
				}
			}

		} catch (Exception e) { // 获取不到，返回默认值
		}

		// Still unknown: on a WAP network the number is resolved from the network. Otherwise the
		// fetch is marked skipped so opening collections does not wait.
		if (HttpRequestTask.phoneId.equals(HttpRequestTask.UNKNOWN_ID) == true) { // 未取到PhoneId
			if (HttpRequestTask.isWapNetwork ()) {
				// 获取WAP号码
				HttpRequestTask.phoneId = HttpRequestTask.resolvePhoneId ();

			} else {
				fetchSkipped = true;
			}
		}

		BroadcastSender senderX = new BroadcastSender(this);
		// MainTabHostActivity's receiver handles this action by refreshing tips and, when a phone
		// id exists, checking for replies.
		senderX.broadcast(AppUtils.hasUserIdBroadcast);
		
		// 开始获取手机id
		initState = 1;
		// The handler was built with the activity, so loginRunnable runs on the main thread's
		// queue even when this method runs on the init thread.
		handler.post(loginRunnable);
		System.out.println("已经结束取号：" + HttpRequestTask.phoneId);
	}

	public final void showLawDeclaration() {
		String content = AppUtils.loadAboutText(this, "lawservice.txt");  
		// The dialog is not cancelable, so the user must choose agree or refuse.
		ThemedDialog alert = new AlertDialogBuilder(MainActivity.this)
		.setTitle("法律声明").setMessage(content)
		.disableCenterMessage ()
		.setPositiveButton("同意",
				new ConfirmExitDialogListener(this))
				.setNegativeButton("拒绝",
						new RelaunchTabHostDialogListener(this))
						.setCancelable(false).create();
		alert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.busmain);

		initRetries = 0;
		System.out.println("MainActivity创建");

		// Attach happens before the init thread is started.
		MyCollectionActivity.attach(this);

		// 后台取号并获取收藏
		Thread theThread = new Thread(new MainInitRunnable(this), "启动取号和获取收藏线程"); 
		theThread.start();

		// 收藏夹变化
		collectionReceiver = new MainActivity$BroadcastReceiverHelper(this, this);
		collectionReceiver.registerAction(AppUtils.resetCollectionAction );

		// 新闻标题变化
		newsReceiver = new MainActivity$BroadcastReceiverHelper(this, this);
		newsReceiver.registerAction(AppUtils.newsTitleAction);

		// 启动位置更新
		if (AppStateHolder.checkState == false) {
			cityUpdater = new AppStateHolder (this, locationRunnable, false, false, false);
		}

		// 显示新闻提示
		newsTitleDisplay = new AdGallery(this, 
				NewsTitleService.getNewsList(this),
				true,
				true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in onCreate, so each is unregistered exactly once here.
		unregisterReceiver(collectionReceiver);
		unregisterReceiver(newsReceiver);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so this screen is
		// never closed by the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按返回键什么都不做
			return false;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume(){
		super.onResume();
		refreshGrid ();

	}

	public static void placeholder (){
	}

	public static void openCollectionOrWait(Activity activity){
		// 尝试3次后强制进入	
		if (fetchSkipped == true || initRetries >= 3) {
			Intent intent = new Intent();
			// REORDER_TO_FRONT brings an existing collection screen forward instead of stacking a
			// new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setClass(activity, MyAllCollectionActivity.class);
			activity.startActivity (intent);
		}else {
			initRetries++;
			Toast.makeText(activity, activity.getResources().getString(R.string.system_initializing), Toast.LENGTH_SHORT).show();
		}
		
	}

}
