/*
 * Builds the "more" menu as a list of row maps and rebuilds it on every resume, so the city name
 * and login state shown are current each time the screen returns. Taps go to
 * MoreListClickListener, which receives this activity. Each row keeps a fixed ItemIndex, but the
 * account row and the friend-share row appear only under conditions, so a row's position alone
 * does not identify it. showWeiboSelector and showAccountManager open dialogs that hold a second
 * list, confirmLogout and confirmRelogin ask before acting, and the back key asks before the app
 * exits.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreListActivity extends Activity {
	/**
	 * Only sets up the window and layout; the list is filled in onResume, which follows onCreate,
	 * so it is built once on first start.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview);
    }
	
	/**
	 * Makes a fresh row list and a new adapter on each call, so repeated calls from onResume
	 * replace the rows instead of adding to them. ItemIndex is not bound to any view but stays in
	 * each map. For example, outside special regions and outside city 0592 the rows run: city,
	 * tools, news, feedback, share, weibo, new functions, help, about, with ItemIndex 0, 4, 1, 2,
	 * 3, 7, 9, 5, 6.
	 */
	final void buildMenu() {
		ListView moreListView = (ListView) findViewById(R.id.textLV);
		List<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
	
		//选择城市:
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.qhcs);
		map.put("ItemText", "切换城市");
		map.put("ItemExtraText", AppUtils.cityName);
		map.put("ItemIndex",0);
		listItem.add(map);
		
		//登录系统
		if(RegisterActivity.isSpecialRegion()){
			map = new HashMap<String,Object>();
			map.put("ItemImage", R.drawable.list_login);
			if (!HttpRequestTask.isPrimaryIdAssigned()) {
				map.put("ItemText", "登录系统");
				map.put("ItemExtraText", "您尚未登录");
			} else {
				map.put("ItemText", "帐号管理");
                // Starts from the padded form of phoneId and is replaced by phoneNumber when that
                // is non-empty.
                String extra = AppUtils.padString(HttpRequestTask.phoneId, "*");
                if (!HttpRequestTask.phoneNumber.equals(""))
                	extra = HttpRequestTask.phoneNumber;
				map.put("ItemExtraText", extra);
			}
			map.put("ItemIndex",8);
			listItem.add(map);
		}
		
		//工具设置:
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.gjsz);
		map.put("ItemText", "工具设置");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",4);
		listItem.add(map);
		
		//活动中心:
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.hdzx);
		map.put("ItemText", getResources().getString(R.string.news));
		map.put("ItemExtraText", "");
		map.put("ItemIndex",1);
		listItem.add(map);
		
		//意见反馈:
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.yjfk);
		map.put("ItemText", "意见留言");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",2);
		listItem.add(map);
		
		//推荐好友:
		if (!AppUtils.cityCode.equals("0592"))
		{
			map = new HashMap<String,Object>();
			map.put("ItemImage", R.drawable.tjhy);
			map.put("ItemText", "好友分享");
			map.put("ItemExtraText", "");
			map.put("ItemIndex",3);
			listItem.add(map);
		}
		
		//官方微博:
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.gfwb);
		map.put("ItemText", "官方微博");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",7);
		listItem.add(map);
		
		//新增功能：
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.xzgn);
		map.put("ItemText", "新增功能");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",9);
		listItem.add(map);
				
		//在线帮助：
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.zxbz);
		map.put("ItemText", "在线帮助");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",5);
		listItem.add(map);
		
		//关于我们：
		map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.gywm);
		map.put("ItemText", "关于我们");
		map.put("ItemExtraText", "");
		map.put("ItemIndex",6);
		listItem.add(map);
				
		// The three keys bind one-to-one, in order, to the three view ids of menulist_item.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,
				listItem, R.layout.menulist_item, new String[] {
						"ItemImage","ItemText","ItemExtraText" }, new int[] { R.id.ItemImage,
						R.id.ItemText,R.id.ItemExtraText });

		moreListView.setAdapter(listItemAdapter);
		moreListView.setOnItemClickListener(new MoreListClickListener(this));
		
	}
	
	//选择官方微博
	void showWeiboSelector() {
		View view = LayoutInflater.from(this).inflate(R.layout.select_way, null);
		AlertDialogBuilder dialog = new AlertDialogBuilder(this).setCustomView(view)
				.setTitle("选择微博").setNegativeButton("取消", null).show();
		ListView wayList = (ListView) view.findViewById(R.id.lv_select_way);
		String[] names = {"掌上公交官方微博", "无线城市官方微博"};
		int[] icons = {R.drawable.gfwb, R.drawable.gfwb};
		List<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
		// names and icons are parallel arrays of the same length; if they differ, icons[i] throws
		// or a name is dropped.
		for (int i = 0; i < names.length; i++) {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("tvApplicationName", names[i]);
			map.put("ivLogo", icons[i]);
			listItem.add(map);
		}
		wayList.setAdapter(new SimpleAdapter(this, listItem, R.layout.select_way_listitem,
				new String[] {"tvApplicationName", "ivLogo"}, new int[] {R.id.tvApplicationName, R.id.ivLogo}));
		wayList.setOnItemClickListener(new MoreListItemClickListener(this, dialog));
	}
	
	//帐号管理菜单
	void showAccountManager() {
		View view = LayoutInflater.from(this).inflate(R.layout.select_way, null);
		AlertDialogBuilder dialog = new AlertDialogBuilder(this).setCustomView(view)
				.setTitle("帐号管理").setNegativeButton("取消", null).show();
		ListView wayList = (ListView) view.findViewById(R.id.lv_select_way);
		String[] names = {"注销登录", "重新登录", "修改密码", "帐号信息"};
		int[] icons = {R.drawable.huancheng, R.drawable.relogin, R.drawable.setting, R.drawable.info};
		List<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < names.length; i++) {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("tvApplicationName", names[i]);
			map.put("ivLogo", icons[i]);
			listItem.add(map);
		}
		wayList.setAdapter(new SimpleAdapter(this, listItem, R.layout.select_way_listitem,
				new String[] {"tvApplicationName", "ivLogo"}, new int[] {R.id.tvApplicationName, R.id.ivLogo}));
		wayList.setOnItemClickListener(new MoreListOptionItemClickListener(this, dialog));
	}
	
	//注销登录确认
	void confirmLogout() {
		AppUtils.padString(HttpRequestTask.phoneId, "*");
		new AlertDialogBuilder(this).setTitle("提示")
			.setMessage("注销登录之后，程序还会自动清除掉手机中保存的登录信息，下次您可以手动进行登录，确认要注销登录吗？")
			.setPositiveButton("是", new MoreListLogoutConfirmListener(this))
			.setNegativeButton("否", new MoreListCancelDialogListener(this))
			.create().show();
	}
	
	//重新登录确认
	void confirmRelogin() {
		// The padded phoneId goes into the message so the user sees which account is logged in.
		String account = AppUtils.padString(HttpRequestTask.phoneId, "*");
		new AlertDialogBuilder(this).setTitle("提示")
			.setMessage("您当前已使用" + account + "登录了系统，是否要重新登录？")
			.setPositiveButton("是", new MoreListCallDialogOkListener(this))
			.setNegativeButton("否", new MoreListDismissDialogListener(this))
			.create().show();
	}
	
	/**
	 * The back key is consumed (returns true) and replaced by an exit confirmation; every other
	 * key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Dialog dialog = new AlertDialogBuilder(this)
    		.setTitle("是否退出" + getResources().getString(R.string.app_name)+"？")
    		.setPositiveButton("是", new MoreListExitConfirmListener(this))
    		.setNegativeButton("否", new MoreListEmptyDialogListener(this))
    		.create();
        	dialog.show();
        	ret = true;
        } else
        	ret = super.onKeyDown(keyCode, event);
        return ret;
    }
	
	protected void onResume() {
		super.onResume();
		// Rebuilding here picks up city or login changes made on other screens.
		buildMenu();	
	}
	
}
