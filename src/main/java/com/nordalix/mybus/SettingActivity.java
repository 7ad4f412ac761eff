/*
 * Shows a settings list whose rows are maps of title, help text, current value and icons.
 * SettingViewBinder renders the rows, and SettingListClickListener, which is handed this activity,
 * handles taps. Helper dialogs let the user pick a refresh interval, seeded from
 * AppUtils.toastTimeout through the static refreshIndex, or a ringtone source. Results from the
 * ringtone and audio pickers come back through onActivityResult, which stores the chosen location
 * in AppUtils.emptyDefaultText and persists it with PreParamStore. While an install package
 * downloads, the back key on a dialog asks whether to stop it.
 */
package com.nordalix.mybus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AdGallery;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.utils.AppStateHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity  implements DialogInterface.OnKeyListener{
	/** The setting list. */
	ListView settingList = null;
	
	/** The download holder. */
	AppStateHolder downloadHolder;
	
	/** 下载安装包时的提示框 */
	Dialog stopDownloadDialog;

	Runnable settingsRunnable = new SettingUpdateChecker(this);
	

	/**
	 * Index of the interval choice; showRefreshIntervalDialog writes the current index here just
	 * before opening the dialog, so it starts out matching the preselected item.
	 */
	public static int refreshIndex = 0;
	
	/**
	 * Calling this again does nothing, since the reference is null after the first call.
	 */
	void dismissStopDownloadDialog() {
		if (stopDownloadDialog != null) {
			stopDownloadDialog.dismiss();
			stopDownloadDialog = null;
		}
	}
	
	/**
	 * 选择铃声来源
	 */
	void showRingSourceDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.select_way, null);
		AlertDialogBuilder builder = new AlertDialogBuilder(this).setCustomView(view)
				.setTitle("选择铃声来源").setNegativeButton("取消", null).show();
		ListView wayList = (ListView) view.findViewById(R.id.lv_select_way);
		// Row positions 0 to 2 follow this array order, and icons must keep the same length
		// because the loop indexes both arrays by the position in names.
		String[] names = {"来源于手机铃声", "来源于SD卡音频", "使用默认提醒音"};
		int[] icons = {R.drawable.menu_channel_audio_on, R.drawable.menu_channel_txt_on,
				R.drawable.menu_channel_keep_online};
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("tvApplicationName", names[i]);
			listItem.put("ivLogo", icons[i]);
			listItems.add(listItem);
		}
		wayList.setAdapter(new SimpleAdapter(this, listItems, R.layout.select_way_listitem,
				new String[] {"tvApplicationName", "ivLogo"}, new int[] {R.id.tvApplicationName, R.id.ivLogo}));
		// The listener receives the already shown builder together with this activity.
		wayList.setOnItemClickListener(new RingtoneSelectListener(this, builder));
	}
	
	/**
	 * Load setting items
	 */
	final void loadSettingItems() {
		
		// Rows appear in the order they are added: seven individual rows, six toggles from the
		// arrays below, then CheckVersion, fourteen in all.
		List<Map<String, Object>>listItems = new ArrayList<Map<String, Object>>();
		
		new HashMap<String, Object>();
		// Every row carries the same six keys. SettingItem is not in the adapter's from list, so
		// it is never displayed but stays in each row map as the row's identifier.
		Map<String, Object> listItem = new HashMap<String, Object>();
		
		//实时刷新
		listItem.put("SettingItem", "RTRefreshInterval");
		// The interval is shown in whole seconds by integer division: a toastTimeout of 15000
		// gives 15, and 2500 would give 2.
		listItem.put("Title", "修改实时刷新速度（当前为："+ AppUtils.toastTimeout/1000+"秒）");
		listItem.put("Help", "实时刷新速度涉及到的功能点包括：实时站牌、实时地图、实时站站直达、实时线路等");
		// Action rows put 0 as SettingValue, while toggle rows put a boolean; this value is what
		// reaches setting_CheckBox.
		listItem.put("SettingValue", 0);
		listItem.put("RightIcon", R.drawable.icon_list_btn_right);
		listItem.put("NewTipIcon", null);
		listItems.add(listItem);
		
		//手动刷新线路及站点
		Map<String, Object> listItem1 = new HashMap<String, Object>();
		listItem1.put("SettingItem", "DownLoadStation");
		listItem1.put("Title", "手动刷新线路及站点数据");
		listItem1.put("Help", "可从服务端重新下载并刷新驻留在手机上的线路及站点数据");
		listItem1.put("SettingValue", 0);
		listItem1.put("RightIcon", R.drawable.icon_list_btn_right);
		listItem1.put("NewTipIcon", null);
		listItems.add(listItem1);
			
		//设置公交到站提醒的铃声类型
		Map<String, Object> listItem2 = new HashMap<String, Object>();
		listItem2.put("SettingItem", "RingSetting");
		listItem2.put("Title", "设置到站提醒铃声");
		listItem2.put("Help", "选择并设置公交到站提醒的铃声类型");
		listItem2.put("SettingValue", 0);
		listItem2.put("RightIcon", R.drawable.icon_list_btn_right);
		listItem2.put("NewTipIcon", null);
		listItems.add(listItem2);
		
		//地图模式
		Map<String, Object> listItem3 = new HashMap<String, Object>();
		listItem3.put("SettingItem", "MapModeVector");
		listItem3.put("Title", "设置地图为矢量模式");
		listItem3.put("Help", "将地图设置为矢量模式，显示及更新速度将得到提升");
		listItem3.put("SettingValue", AppUtils.mapModeVector);
		listItem3.put("RightIcon", null);
		listItem3.put("NewTipIcon", null);
		listItems.add(listItem3);	
			
		//心跳线
		Map<String, Object> listItem4 = new HashMap<String, Object>();
		listItem4.put("SettingItem", "DrawConnectionLine");
		listItem4.put("Title", "在实时地图中显示心跳线");
		listItem4.put("Help", "在实时地图中显示：连接车辆与您的蓝色心跳线、连接车辆与车站的红色心跳线，以便您实时掌握车辆的行驶方位");
		listItem4.put("SettingValue", AppUtils.drawConnectionLine);
		listItem4.put("RightIcon", null);
		listItem4.put("NewTipIcon", null);
		listItems.add(listItem4);
		
		//是否提示检查GPS
		Map<String, Object> listItem5 = new HashMap<String, Object>();
		listItem5.put("SettingItem", "NeedTipNotOpenGPS");
		listItem5.put("Title", "GPS处于关闭状态时提示");
		listItem5.put("Help", "如选择该项，当检测到GPS处于关闭状态时则提示");
		listItem5.put("SettingValue", AppUtils.isTipEnabled);
		listItem5.put("RightIcon", null);
		listItem5.put("NewTipIcon", null);
		listItems.add(listItem5);
		
		//是否允许弹出资讯图
		Map<String, Object> listItem6 = new HashMap<String, Object>();
		listItem6.put("SettingItem", "DisplaySmallGallery");
		listItem6.put("Title", "允许弹出资讯图");
		listItem6.put("Help", "设置是否允许弹出资讯图（温馨提示：设置只适用于本次启动的程序）");
		listItem6.put("SettingValue", AdGallery.showPortraitGallery);
		listItem6.put("RightIcon", null);
		listItem6.put("NewTipIcon", null);
		listItems.add(listItem6);
		
		//SettingListClickListener 处理的其它开关
		String[] keys = {"BeginGPSOnStartApp", "AutoStartOnBootup", "CheckStationOnStartApp", "AutoUseRemoteCollection",
				"AutoStartNewsServiceOnBootup", "DisplayGalleryInMain"};
		String[] titles = {"启动程序时打开GPS", "开机自动启动", "启动程序时检查站点数据", "自动使用网络收藏",
				"开机自动启动资讯服务", "首页显示资讯图"};
		String[] helps = {"启动程序时自动打开GPS定位", "手机开机后自动启动程序", "启动程序时检查线路及站点数据是否需要更新",
				"登录后自动使用保存在服务端的收藏", "手机开机后自动启动资讯服务，及时获取最新资讯", "在首页中显示资讯图"};
		boolean[] values = {AppUtils.beginGpsOnStartApp, AppUtils.autoStartOnBootup, AppUtils.checkStationOnStartApp,
				AppUtils.autoUseRemoteCollection, AppUtils.autoStartNewsServiceOnBootup, AdGallery.showLandscapeGallery};
		// The four arrays are parallel, with index i of each describing one row. An entry added to
		// one needs matching entries in the others, and keys.length bounds the loop.
		for (int i = 0; i < keys.length; i++) {
			Map<String, Object> toggleItem = new HashMap<String, Object>();
			toggleItem.put("SettingItem", keys[i]);
			toggleItem.put("Title", titles[i]);
			toggleItem.put("Help", helps[i]);
			toggleItem.put("SettingValue", values[i]);
			toggleItem.put("RightIcon", null);
			toggleItem.put("NewTipIcon", null);
			listItems.add(toggleItem);
		}
		
		//检查新版本
		Map<String, Object> listItem7 = new HashMap<String, Object>();
		listItem7.put("SettingItem", "CheckVersion");
		listItem7.put("Title", "检查新版本");
		listItem7.put("Help", "检查并下载安装" + getResources().getString(R.string.app_name) + "的最新版本");
		listItem7.put("SettingValue", 0);
		listItem7.put("RightIcon", R.drawable.icon_list_btn_right);
		// The new-version badge is shown only when isFlagAd is false.
		listItem7.put("NewTipIcon", AppUtils.isFlagAd ? null : R.drawable.ic_new);
		listItems.add(listItem7);
			
		SimpleAdapter listItemAdapter = new SimpleAdapter(SettingActivity.this, 
				listItems, 
				R.layout.settinglist_item,
				new String[] {"Title", "Help", "SettingValue","RightIcon","NewTipIcon"},
				new int[] {R.id.ItemText,R.id.ItemExtraText, R.id.setting_CheckBox,R.id.icon_list_btn_right,R.id.new_tip_setting}
		);	
		
		listItemAdapter.setViewBinder(new SettingViewBinder(this));
		
        settingList.setAdapter(listItemAdapter);
	}
	
	/**
	 * Empty override, so screen events cause nothing on this screen.
	 */
	@Override
	public final void onScreenEvent() {
	
	}
	
	
	public final void showRefreshIntervalDialog() {
		
		// Maps the stored interval in milliseconds to a radio index: 5000→0, 10000→1, 15000→2,
		// 30000→3. Any other value leaves index 0, the 5-second default, preselected.
		int current = 0;
		if(AppUtils.toastTimeout==5000)current=0;
		else if(AppUtils.toastTimeout==10000)current=1;
		else if(AppUtils.toastTimeout==15000)current=2;
		else if(AppUtils.toastTimeout==30000)current=3;
		refreshIndex = current;
		new AlertDialog.Builder(this)
		.setTitle("请选择刷新速度")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(new String[]{"5秒(默认)","10秒","15秒","30秒"},current,
				new RefreshIntervalChoiceListener(this))
		.setNegativeButton("取消",null)
		.setPositiveButton("确定", new RefreshIntervalConfirmListener(this))
		.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request codes are DisplayConfig.size70 and the two values after it; a non-OK result
		// leaves the stored tone unchanged.
		if(requestCode==DisplayConfig.size70) {
			if (resultCode != RESULT_OK) {
				return;
			}
			try{
			// The picker's URI is stored as a string. A missing extra makes toString throw; the
			// exception is caught and printed, and nothing is saved.
			Uri uri = (Uri)intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			 
			AppUtils.emptyDefaultText = uri.toString();
			PreParamStore.savePreParams(this); 
			}catch(Exception e){
				e.printStackTrace();
			}
		} else if(requestCode==DisplayConfig.size70+1) {
			if (resultCode != RESULT_OK) {
				return;
			}
			try{
				Uri uri = intent.getData();
				// For the SD-card audio case, column index 1 of the first row returned by the
				// URI's query is stored. Any failure, such as a null cursor or no rows, is caught
				// before saving.
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();

				AppUtils.emptyDefaultText = cursor.getString(1);
				PreParamStore.savePreParams(this); 
				cursor.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		} 
		else if(requestCode==DisplayConfig.size70+2) {
			if (resultCode != RESULT_OK) {
				return;
			}
			Uri uri = intent.getData();
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();

			cursor.getString(1);
			
			cursor.close();
		}
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since a window feature cannot be requested after content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		
		// When login is not ensured, the method returns with settingList still null and no list
		// loaded.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		showStatus(getTitle().toString());
		hideTopNotifyBar();
		settingList = (ListView)findViewById(R.id.textLV);
		/*
		 *  settingList 选项按钮点击事件
		 */
		settingList.setOnItemClickListener(new SettingListClickListener(this));
		
		//设置列表
		loadSettingItems();

		TextView tv = (TextView)findViewById(R.id.title);
		tv.setText("工具设置");
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int arg1, KeyEvent event) {
		// Every back press on a dialog is consumed. Only while the download progress dialog is
		// visible does it build a new stop prompt, replacing any earlier one.
		if(arg1 == KeyEvent.KEYCODE_BACK){			
			if(downloadHolder!=null && downloadHolder.progressDialog.isShowing()){
				if (stopDownloadDialog != null) {
					stopDownloadDialog.dismiss();
					stopDownloadDialog.hide();
				}
				stopDownloadDialog = new AlertDialogBuilder(this).setMessage("正在下载安装包，是否停止？")
				.setPositiveButton("是", new CheckVersionCancelListener(this))
				.setNegativeButton("否", new EmptyDialogClickListener2(this)).create();
				stopDownloadDialog.show();
			}
			return true;
		}
		return false;
	}
}
