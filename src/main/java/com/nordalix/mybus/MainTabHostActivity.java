package com.nordalix.mybus;

import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LineList;
import com.nordalix.mybuswz.defines.MyLinearLayout;
import com.nordalix.mybuswz.defines.NodeData;
import com.nordalix.mybuswz.defines.RequestData;
import com.nordalix.mybuswz.defines.RouteQuery;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.defines.TransitRecord;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;
import com.nordalix.mybuswz.utils.FlagChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

// 主界面（标签页）：首页、换乘、地图、服务、更多；右侧可滑出的设置面板
public class MainTabHostActivity extends TabActivity implements StatusPayloadListener, DialogInterface.OnKeyListener {

	public static MainTabHostActivity instance = null;

	// 本次运行已提示过切换到GPS定位的城市
	public static boolean gpsPromptShown = false;

	AppStateHolder cityManager;

	Runnable updateTask = new NetworkStatusChecker(this);

	// 设置面板
	boolean menuShown = false;
	int originLeftMargin;
	int maxLeftMargin;
	View leftLayout;
	View rightLayout;
	View rightSettingLayout;

	// 线路数据（指令141）和站点数据（指令88）
	String lineVersion = "";
	HttpRequestTask busRequest;
	HttpRequestTask secondRequest;

	Handler handler = new Handler();
	Runnable startTask = new ThreadLauncherC(this);

	private ArrayList<MainTabHostActivity$BroadcastReceiverHelper> receivers = new ArrayList<MainTabHostActivity$BroadcastReceiverHelper>();

	// 退出程序：通知所有页面关闭，停止服务
	public static void exitApp(Activity activity) {
		new BroadcastSender(activity).broadcast(AppUtils.appCloseBroadcast);
		activity.stopService(new Intent(activity, NewsTitleService.class));
		activity.stopService(new Intent(activity, GuangGaoReadService.class));
		if (instance != null) {
			instance.finish();
			instance = null;
		}
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 第一次运行，必须先选择城市
		if (AppUtils.cityName == null || AppUtils.cityName.equals("")) {
			Intent intent = new Intent(this, SelectCityActivity.class);
			intent.putExtra("MustSelect", true);
			startActivity(intent);
			finish();
			return;
		}

		setContentView(R.layout.maintabhost);
		instance = this;

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("首页")
				.setContent(new Intent(this, MainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("line").setIndicator("线路").setContent(new Intent(this, RouteParamActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("transfer").setIndicator("换乘")
				.setContent(new Intent(this, HcParamActivity.class).putExtra("IsInActivityGroup", 1)));
		tabHost.addTab(tabHost.newTabSpec("map").setIndicator("地图")
				.setContent(new Intent(this, MapSearchActivity.class).putExtra("IsInActivityGroup", 1)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("服务")
				.setContent(new Intent(this, MeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("taxi").setIndicator("的士").setContent(new Intent(this, TaxiActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("更多")
				.setContent(new Intent(this, MoreActivity.class)));

		String[] actions = { AppUtils.gpsUpdateAction, AppUtils.beginSyncAction, AppUtils.newTipCheckedBroadcast,
				AppUtils.hasUserIdBroadcast, AppUtils.dataExceptionBroadcast };
		for (int i = 0; i < actions.length; i++) {
			MainTabHostActivity$BroadcastReceiverHelper receiver = new MainTabHostActivity$BroadcastReceiverHelper(this, this);
			receiver.registerAction(actions[i]);
			receivers.add(receiver);
		}

		leftLayout = findViewById(R.id.leftLayout);
		rightLayout = findViewById(R.id.rightLayout);
		rightSettingLayout = findViewById(R.id.rightSettingLayout);
		((MyLinearLayout) leftLayout).setListener(new SlideMenuCallback(this));
		leftLayout.getViewTreeObserver().addOnPreDrawListener(new LayoutSizeInitializer(this));

		// 同步站点数据后检查线路数据，否则只读本地站点
		if (AppUtils.checkStationOnStartApp) {
			new Thread(new DelayedTabHostRunnable(this), "同步站点数据线程").start();
		} else {
			new Thread(new DelayedTabHostCacheRunnable(this), "读取站点数据线程").start();
			startVersionCheck();
		}

		new Thread(new StartNewsServiceRunnable(this), "启动新闻线程").start();
		new Thread(new StartAdReadServiceRunnable(this), "读取广告线程").start();

		openTab(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openTab(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < receivers.size(); i++) {
			unregisterReceiver(receivers.get(i));
		}
		receivers.clear();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// OpenTabIndex：-2 为首页，其它为标签序号
	private void openTab(Intent intent) {
		int index = intent.getIntExtra("OpenTabIndex", -1);
		if (index == -2) {
			getTabHost().setCurrentTab(0);
		} else if (index >= 0) {
			getTabHost().setCurrentTab(index);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (((RelativeLayout.LayoutParams) leftLayout.getLayoutParams()).leftMargin < 0) {
				// 收起设置面板
				new SlideAnimationTask(this).execute(new Integer[] { Integer.valueOf(30) });
			} else {
				new AlertDialogBuilder(this).setMessage("是否退出" + getResources().getString(R.string.app_name) + "？")
						.setPositiveButton("是", new TabHostRetryDialogListener(this))
						.setNegativeButton("否", new TabHostDialogListener(this)).create().show();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 打开或收起设置面板
			if (((RelativeLayout.LayoutParams) leftLayout.getLayoutParams()).leftMargin < 0) {
				new SlideAnimationTask(this).execute(new Integer[] { Integer.valueOf(30) });
			} else {
				new SlideAnimationTask(this).execute(new Integer[] { Integer.valueOf(-30) });
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 下载新版本时的进度框：按返回键询问是否停止下载
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && cityManager != null && cityManager.progressDialog != null
					&& cityManager.progressDialog.isShowing()) {
				new AlertDialogBuilder(this).setMessage("是否停止下载？")
						.setPositiveButton("是", new CancelUpdateDialogListener(this))
						.setNegativeButton("否", new TabHostCancelDialogListener(this)).create().show();
			}
			return true;
		}
		return false;
	}

	final void dismissDownloadDialog() {
		if (cityManager != null && cityManager.progressDialog != null) {
			cityManager.progressDialog.dismiss();
		}
	}

	// 设置面板的各项
	final void setupDownSetting() {
		menuShown = true;
		rightSettingLayout.findViewById(R.id.btn_select_city).setOnClickListener(new OpenSelectCityListener(this));
		rightSettingLayout.findViewById(R.id.btn_account).setOnClickListener(new MainTabDClickListener(this));
		rightSettingLayout.findViewById(R.id.btn_setting).setOnClickListener(new OpenSettingsListener(this));
		rightSettingLayout.findViewById(R.id.btn_news).setOnClickListener(new OpenNewsListListener(this));
		rightSettingLayout.findViewById(R.id.new_tip_news).setOnClickListener(new OpenNewsListFlagListener(this));
		rightSettingLayout.findViewById(R.id.btn_advice).setOnClickListener(new OpenAdviceListener(this));
		rightSettingLayout.findViewById(R.id.btn_share).setOnClickListener(new ShareAppListener(this));
		rightSettingLayout.findViewById(R.id.btn_weibo).setOnClickListener(new OpenWebsiteListener(this));
		rightSettingLayout.findViewById(R.id.btn_new_funs).setOnClickListener(new OpenDemoListener(this));
		rightSettingLayout.findViewById(R.id.btn_daily_post).setOnClickListener(new ShowDailyPostDialogListener(this));
		rightSettingLayout.findViewById(R.id.btn_business).setOnClickListener(new OpenBusinessListener(this));
		rightSettingLayout.findViewById(R.id.btn_check_update).setOnClickListener(new ShowProgressDialogListener(this));
		rightSettingLayout.findViewById(R.id.btn_about).setOnClickListener(new OpenAboutListener(this));
		// 商务合作只有厦门有
		rightSettingLayout.findViewById(R.id.btn_business)
				.setVisibility(AppUtils.cityCode.equals("0592") ? View.VISIBLE : View.GONE);
	}

	// 随手指移动标签页和设置面板
	final void scrollMenu(float offset) {
		RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
		RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
		int move = (int) offset;
		leftParams.leftMargin = Math.max(Math.min(leftParams.leftMargin - move, 0), -maxLeftMargin);
		rightParams.leftMargin = Math.max(Math.min(rightParams.leftMargin - move, originLeftMargin),
				originLeftMargin - maxLeftMargin);
		leftLayout.setLayoutParams(leftParams);
		rightLayout.setLayoutParams(rightParams);
	}

	// 新消息提示
	final void refreshView() {
		if (rightSettingLayout == null) {
			return;
		}
		rightSettingLayout.findViewById(R.id.new_tip_tool)
				.setVisibility(FlagChecker.hasPendingFlag() ? View.VISIBLE : View.GONE);
		rightSettingLayout.findViewById(R.id.new_tip_reply)
				.setVisibility(AdviceAndReplyActivity.newTipCount > 0 ? View.VISIBLE : View.GONE);
		rightSettingLayout.findViewById(R.id.new_tip_news).setVisibility(AppUtils.hasNewFavorites(this,
				NewsTitleService.newsList, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable()) ? View.VISIBLE
				: View.GONE);
		rightSettingLayout.findViewById(R.id.new_tip_city)
				.setVisibility(!AppUtils.isFlagAd ? View.VISIBLE : View.GONE);
	}

	// 同步站点数据（指令88）
	final void requestSiteVersion() {
		RequestData data = new RequestData();
		data.setTitle(HttpRequestTask.getPhoneId());
		data.setDesc("000000");
		data.setUrl(String.valueOf(AppStateHolder.getVersionCode(this)));
		data.setRemark(AppUtils.loadRouteVersion(this));
		secondRequest = new HttpRequestTask(AppUtils.deviceTag, 88, data, this);
		handler.post(new ThreadLauncherD(this));
	}

	// 检查线路数据（指令141）
	final void startVersionCheck() {
		new Thread(new LineVersionCheckRunnable(this), "线路版本检查线程").start();
	}

	// 检查是否有新的留言回复（指令151，第一页）：有回复的留言数
	final void requestAdvice() {
		StringPairRecord page = new StringPairRecord();
		page.setFlag(0);
		page.setValue(10);
		byte[] payload = new HttpRequestTask(AppUtils.deviceTag, 151, page, null).sendRequest();
		if (payload != null && payload.length != 0) {
			Vector advices = LineList.fromBytes(payload).getLines();
			int replies = 0;
			for (int i = 0; i < advices.size(); i++) {
				String reply = ((TransitRecord) advices.elementAt(i)).remark;
				if (reply != null && !reply.equals("")) {
					replies++;
				}
			}
			AdviceAndReplyActivity.newTipCount = replies;
			new BroadcastSender(this).broadcast(AppUtils.newTipCheckedBroadcast);
		}
	}

	// GPS定位的城市与当前城市不同时，询问是否切换（每次运行只问一次）
	final void checkGpsSwitch() {
		if (LocationUpdater.lastAddress != null && AppUtils.cityName != null
				&& !LocationUpdater.lastAddress.endTime.equalsIgnoreCase(AppUtils.cityName)
				&& !LocationUpdater.lastAddress.endTime.equalsIgnoreCase(AppUtils.cityKey) && !gpsPromptShown) {
			gpsPromptShown = true;
			new AlertDialogBuilder(this).setTitle("提示")
					.setMessage("是否切换到GPS定位的" + LocationUpdater.lastAddress.endTime + "？")
					.setPositiveButton("是", new CityChangeDialogListener(this))
					.setNegativeButton("否", new NoOpDialogListener(this)).setCancelable(false).create().show();
		}
	}

	// 帐号管理菜单
	final void showAccountMenu() {
		if (!RegisterActivity.isSpecialRegion()) {
			AppUtils.showShortToast(this, "客户端帐号登录系统尚未开放，建议暂时使用CMWAP登录");
			return;
		}
		if (!HttpRequestTask.isPrimaryIdAssigned()) {
			AppUtils.openRegister(this);
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.select_way, null);
		ThemedDialog dialog = new AlertDialogBuilder(this).setCustomView(view).setTitle("帐号管理")
				.setNegativeButton("取消", null).create();
		ListView listView = (ListView) view.findViewById(R.id.lv_select_way);
		String[] names = { "注销登录", "重新登录", "修改密码", "帐号信息" };
		int[] icons = { R.drawable.huancheng, R.drawable.relogin, R.drawable.setting, R.drawable.info };
		listView.setAdapter(new SimpleAdapter(this, menuItems(names, icons), R.layout.select_way_listitem,
				new String[] { "tvApplicationName", "ivLogo" }, new int[] { R.id.tvApplicationName, R.id.ivLogo }));
		listView.setOnItemClickListener(new MenuItemClickListener(this, dialog));
		dialog.show();
	}

	// 选择微博（厦门有两个）
	static void showWeiboMenu(MainTabHostActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.select_way, null);
		ThemedDialog dialog = new AlertDialogBuilder(activity).setCustomView(view).setTitle("选择微博")
				.setNegativeButton("取消", null).create();
		ListView listView = (ListView) view.findViewById(R.id.lv_select_way);
		String[] names = { "掌上公交官方微博", "无线城市官方微博" };
		int[] icons = { R.drawable.xlwb_logo, R.drawable.xlwb_logo };
		listView.setAdapter(new SimpleAdapter(activity, menuItems(names, icons), R.layout.select_way_listitem,
				new String[] { "tvApplicationName", "ivLogo" }, new int[] { R.id.tvApplicationName, R.id.ivLogo }));
		listView.setOnItemClickListener(new UrlChoiceItemClickListener(activity, dialog));
		dialog.show();
	}

	// 确认注销登录
	static void confirmLogout(MainTabHostActivity activity) {
		new AlertDialogBuilder(activity).setTitle("提示")
				.setMessage("注销登录之后，程序还会自动清除掉手机中保存的登录信息，下次您可以手动进行登录，确认要注销登录吗？")
				.setPositiveButton("是", new LogoutDialogListener(activity))
				.setNegativeButton("否", new CancelDialogListener(activity)).create().show();
	}

	// 确认重新登录
	static void confirmRelogin(MainTabHostActivity activity) {
		String userId = AppUtils.padString(HttpRequestTask.phoneId, "*");
		new AlertDialogBuilder(activity).setTitle("提示").setMessage("您当前已使用" + userId + "登录了系统，是否要重新登录？")
				.setPositiveButton("是", new ConfirmDialogListener(activity))
				.setNegativeButton("否", new IgnoreDialogListener(activity)).create().show();
	}

	private static ArrayList<Map<String, Object>> menuItems(String[] names, int[] icons) {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tvApplicationName", names[i]);
			map.put("ivLogo", icons[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onStatus(int command) {
		if (command == 88) {
			// 站点数据同步失败，仍读取本地站点和线路
			new Thread(new TabHostRefreshDataRunnable(this), "线程").start();
		}
	}

	@Override
	public void onPayload(int command, byte[] payload) {
		if (command == 88) {
			// 站点数据：版本不同时保存站名列表
			if (payload != null && payload.length != 0) {
				NodeData nodeData = NodeData.fromBytes(payload);
				if (!nodeData.getText().equalsIgnoreCase(AppUtils.loadRouteVersion(this))) {
					AppUtils.saveVersion(this, nodeData.getText());
					AppUtils.saveStationBlob(this, nodeData.getExtra().toBytes());
				}
			}
			new Thread(new TabHostRefreshDataRunnable(this), "线程").start();
		} else if (command == 141) {
			// 线路数据：版本不同时保存线路列表，重新读取本地线路
			if (payload != null && payload.length != 0) {
				RouteQuery routes = RouteQuery.fromBytes(payload);
				if (!routes.getText().equalsIgnoreCase(lineVersion)) {
					AppUtils.saveRouteVersion(this, routes.getText());
					AppUtils.saveAllRoutesBlob(this, routes.getParams().toBytes());
					lineVersion = routes.getText();
					AppUtils.loadStationArray(this);
					new BroadcastSender(this).broadcast(AppUtils.allRoutesOkAction);
				}
			}
		}
	}
}
