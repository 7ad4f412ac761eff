/*
 * "More" settings screen. onCreate registers a receiver for the checked-tip broadcast, and
 * onDestroy unregisters it. onResume calls refreshMenu, which looks up every row and text view,
 * sets visibility by map readiness, city code and region, and fills in the account text. It then
 * attaches the click listeners to those same fields. refreshMenu ends with onScreenEvent, which
 * toggles four new-tip badges. Static helpers build the account and Weibo menu dialogs and the
 * logout and relogin confirmations.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;
import com.nordalix.mybuswz.utils.FlagChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreActivity extends BaseActivity {
	RelativeLayout switchCityRow;// 选择地区
	RelativeLayout accountRow;// 账号管理
	RelativeLayout settingsRow;// 个性设置
	RelativeLayout activityRow;// 热点资讯
	RelativeLayout feedbackRow;// 意见反馈
	RelativeLayout shareRow;// 好友分享
	RelativeLayout officialWeiboRow;// 官方微博
	RelativeLayout newFunctionRow;// 新增功能
	RelativeLayout helpRow;// 在线帮助
	RelativeLayout busWeeklyRow;// 商务周刊
	RelativeLayout aboutRow;// 关于客户端

	TextView switchCityText;// 文字
	TextView accountText;
	TextView accountStatusText;
	/**
	 * Created and registered in onCreate and released in onDestroy.
	 */
	private MoreActivity$BroadcastReceiverHelper receiver = null;

	// 帐号管理菜单
	static void showAccountMenu(MoreActivity activity) {
		// The builder's dialog is shown before the list gets its adapter. The builder is handed to
		// the item listener together with the activity.
		View view = LayoutInflater.from(activity).inflate(R.layout.select_way, null);
		AlertDialogBuilder builder = new AlertDialogBuilder(activity).setCustomView(view)
				.setTitle("帐号管理").setNegativeButton("取消", null).show();
		ListView listView = (ListView) view.findViewById(R.id.lv_select_way);
		// names and icons are parallel arrays, so entry i pairs names[i] with icons[i]. Both
		// arrays must keep the same length.
		String[] names = {"注销登录", "重新登录", "修改密码", "帐号信息"};
		int[] icons = {R.drawable.huancheng, R.drawable.relogin, R.drawable.setting, R.drawable.info};
		ArrayList<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("tvApplicationName", names[i]);
			map.put("ivLogo", icons[i]);
			list.add(map);
		}
		listView.setAdapter(new SimpleAdapter(activity, list, R.layout.select_way_listitem,
				new String[]{"tvApplicationName", "ivLogo"}, new int[]{R.id.tvApplicationName, R.id.ivLogo}));
		listView.setOnItemClickListener(new MoreOptionItemClickListener(activity, builder));
	}

	// 选择微博菜单
	static void showWeiboMenu(MoreActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.select_way, null);
		// Unlike the account menu, the dialog is created first and shown only after the list and
		// listener are wired.
		ThemedDialog dialog = new AlertDialogBuilder(activity).setCustomView(view)
				.setTitle("选择微博").setNegativeButton("取消", null).create();
		ListView listView = (ListView) view.findViewById(R.id.lv_select_way);
		String[] names = {"掌上公交官方微博", "无线城市官方微博"};
		int[] icons = {R.drawable.xlwb_logo, R.drawable.xlwb_logo};
		ArrayList<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("tvApplicationName", names[i]);
			map.put("ivLogo", icons[i]);
			list.add(map);
		}
		listView.setAdapter(new SimpleAdapter(activity, list, R.layout.select_way_listitem,
				new String[]{"tvApplicationName", "ivLogo"}, new int[]{R.id.tvApplicationName, R.id.ivLogo}));
		listView.setOnItemClickListener(new MoreMapItemClickListener(activity, dialog));
		dialog.show();
	}

	// 确认注销登录
	static void confirmLogout(MoreActivity activity) {
		AppUtils.padString(HttpRequestTask.phoneId, "*");
		// "Yes" goes to MoreLogoutConfirmListener and "No" to MoreCancelDialogListener.
		new AlertDialogBuilder(activity).setTitle("提示")
				.setMessage("注销登录之后，程序还会自动清除掉手机中保存的登录信息，下次您可以手动进行登录，确认要注销登录吗？")
				.setPositiveButton("是", new MoreLogoutConfirmListener(activity))
				.setNegativeButton("否", new MoreCancelDialogListener(activity)).create().show();
	}

	// 确认重新登录
	static void confirmRelogin(MoreActivity activity) {
		// The id shown in the prompt comes from padString with "*", not from the raw phone id.
		String userId = AppUtils.padString(HttpRequestTask.phoneId, "*");
		new AlertDialogBuilder(activity).setTitle("提示")
				.setMessage("您当前已使用" + userId + "登录了系统，是否要重新登录？")
				.setPositiveButton("是", new MoreCallDialogOkListener(activity))
				.setNegativeButton("否", new MoreEmptyDialogListener(activity)).create().show();
	}

	/**
	 * Reassigns every row and text field on each call. onResume depends on these fields being set
	 * before it attaches listeners.
	 */
	final void refreshMenu() {
		switchCityText = (TextView) findViewById(R.id.qhcs_txt_ex);
		accountText = (TextView) findViewById(R.id.zhgl_txt);
		accountStatusText = (TextView) findViewById(R.id.zhgl_txt_ex);
		switchCityRow = (RelativeLayout) findViewById(R.id.qhcs);
		accountRow = (RelativeLayout) findViewById(R.id.zhgl);
		settingsRow = (RelativeLayout) findViewById(R.id.gjsz);
		activityRow = (RelativeLayout) findViewById(R.id.hdzx);
		feedbackRow = (RelativeLayout) findViewById(R.id.yjfk);
		shareRow = (RelativeLayout) findViewById(R.id.hyfx);
		officialWeiboRow = (RelativeLayout) findViewById(R.id.gfwb);
		newFunctionRow = (RelativeLayout) findViewById(R.id.xzgn);
		// This only hides the row; nothing in this method sets it visible again.
		if (AppUtils.isMapReady == false) {
			newFunctionRow.setVisibility(View.GONE);
		}

		helpRow = (RelativeLayout) findViewById(R.id.zxbz);
		busWeeklyRow = (RelativeLayout) findViewById(R.id.swhz);
		// Only an exact "0592", in any case, shows the row. A code such as "05921" hides it.
		if ("0592".equalsIgnoreCase(AppUtils.cityCode)) {
			busWeeklyRow.setVisibility(View.VISIBLE);
		}else { // 其它情况隐藏此按钮
			busWeeklyRow.setVisibility(View.GONE);
		}
		aboutRow = (RelativeLayout) findViewById(R.id.gywm);
		
		switchCityText.setText(AppUtils.cityName);
		if (RegisterActivity.isSpecialRegion () == true) {
			accountRow.setVisibility(View.VISIBLE);
		}else { // 其他地区隐藏账号管理
			accountRow.setVisibility(View.GONE);
		}

		// Without an assigned id the row offers login. Otherwise it shows the padded phone id, or
		// the plain phone number when one is known.
		if (HttpRequestTask.isPrimaryIdAssigned() == false) { // 未分配Id，显示未登录
			accountText.setText("登录系统");
			accountStatusText.setText("您尚未登录");
		}else {
			
			accountText.setText("帐号管理");
			// 显示手机号
			String userId = AppUtils.padString(HttpRequestTask.phoneId, "*");
			
			if (HttpRequestTask.phoneNumber.equals("") == false) { // 显示手机号
				userId = HttpRequestTask.phoneNumber;
			}

			accountStatusText.setText(userId);
		}
		
		// 检查消息提示
		onScreenEvent();
	}

	@Override
	public final void onScreenEvent() {
		ImageView newToolTip = (ImageView) findViewById(R.id.new_tip_tool);
		// The tool badge and the city badge both follow the same hasPendingFlag result.
		if (FlagChecker.hasPendingFlag()) {
			newToolTip.setVisibility(View.VISIBLE);
		}else {
			newToolTip.setVisibility(View.GONE);
		}
		
		ImageView newReplyTip = (ImageView) findViewById(R.id.new_tip_reply);
		// The reply badge shows for any count above zero.
		if (AdviceAndReplyActivity.newTipCount > 0) {
			newReplyTip.setVisibility(View.VISIBLE);
		}else {
			newReplyTip.setVisibility(View.GONE);
		}
		
		// 新闻提示
		ImageView newNewsTip = (ImageView) findViewById(R.id.new_tip_news);
		if (AppUtils.hasNewFavorites (this, NewsTitleService.newsList, AppUtils.getNewsTable (), AppUtils.getNewsHistoryTable ())) {
			newNewsTip.setVisibility(View.VISIBLE);
		}else {
			newNewsTip.setVisibility(View.GONE);
		}
		
		// 其它城市更新
		ImageView newCityTip = (ImageView) findViewById(R.id.new_tip_city);
		if (FlagChecker.hasPendingFlag ()) { // 有更新
			newCityTip.setVisibility(View.VISIBLE);
		} else {
			newCityTip.setVisibility(View.GONE);
		}
	}

	@Override
	public final void confirmExit() {// 退出程序
		// "Yes" goes to MoreExitConfirmListener and "No" to MoreDismissDialogListener.
		ThemedDialog isExit = new AlertDialogBuilder(MoreActivity.this).setMessage("是否退出" + this.getResources().getString(R.string.app_name) + "？")
						.setPositiveButton("是", new MoreExitConfirmListener(this))
						.setNegativeButton("否", new MoreDismissDialogListener(this)).create();
		// 显示对话框
		isExit.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		receiver = new MoreActivity$BroadcastReceiverHelper(this, this);
		receiver.registerAction(AppUtils.newTipCheckedBroadcast);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a receiver that was never created.
		if (receiver != null) {
			unregisterReceiver(receiver);// 注销广播
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// refreshMenu must run first, because it assigns the row fields used below. The listeners
		// are replaced on every resume.
		refreshMenu();
		switchCityRow.setOnClickListener(new MoreSelectCityClickListener(this));
		accountRow.setOnClickListener(new MoreAccountClickListener(this));
		settingsRow.setOnClickListener(new MoreSettingClickListener(this));
		activityRow.setOnClickListener(new MoreNewsClickListener(this));
		feedbackRow.setOnClickListener(new MoreAdviceClickListener(this));
		shareRow.setOnClickListener(new MoreShareClickListener(this));
		officialWeiboRow.setOnClickListener(new MoreFeedbackClickListener(this));
		newFunctionRow.setOnClickListener(new MoreNewFunsClickListener(this));
		helpRow.setOnClickListener(new MoreHelpClickListener(this));
		busWeeklyRow.setOnClickListener(new MoreBusinessClickListener(this));
		aboutRow.setOnClickListener(new MoreAboutClickListener(this));

	}

	
}
