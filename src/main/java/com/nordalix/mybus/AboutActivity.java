/*
 * Shows an "About us" screen as a list of rows. onCreate builds the list only after
 * AppUtils.ensureLoggedIn succeeds, and the rows hold an app description, credits, the hotline,
 * the website and a law-statement entry. The rows are bound through a SimpleAdapter with
 * ImageViewBinder, and item clicks go to AboutLawItemClickListener. showLawStatement loads
 * lawservice.txt and shows it in a dialog that cannot be cancelled and offers agree and refuse
 * buttons.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity
{
	ListView aboutListView = null;

	public static String getPromoter()
	{
		return AppUtils.developerName;		
	}

	public final void showLawStatement()
	{
		String str = AppUtils.loadAboutText(this, "lawservice.txt");
		// Because setCancelable(false) is set, the dialog can be closed only through the agree or
		// refuse listeners.
		new AlertDialogBuilder(this).setTitle("法律声明").setMessage(str).disableCenterMessage().setPositiveButton("同意",
				new AboutActivityConfirmListener(this)).setNegativeButton("拒绝", new AboutDialogClickListener(this)).
				setCancelable(false).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
		setContentView(R.layout.setting_layout);

		// If the login check fails, the layout is set but the list is never filled or given an
		// adapter.
		if(AppUtils.ensureLoggedIn(this))
		{
			hideTopNotifyBar();
	
			aboutListView = (ListView)findViewById(R.id.textLV);
			aboutListView.setOnItemClickListener(new AboutLawItemClickListener(this));
	
			((TextView)findViewById(R.id.title)).setText("关于我们");
			String info = getResources().getString(R.string.our_app_name) + "始创于2009年，是中国领先的面向公众出行的实时信息互动平台，"
					+ "其主要致力于为移动用户提供实时交通信息，以及新鲜、即时的生活信息互动搜索等服务。";
	
			String info2 = "运营推广：  " + AppUtils.developerName + "\n权威数据：  " + AppUtils.operatorName + "\n技术支持：  " + "示例软件";
	
			String hotline = "客服电话：" + AppUtils.supportPhone;
			String website = "网址：" + AppUtils.sinaWeiboTag;
			
			// The version status line is chosen only by AppUtils.isFlagAd: "latest version" when
			// it is true, otherwise "not the latest".
			String sInfo = (AppUtils.isFlagAd) ? "已是最新版本" : "不是最新版本";
	
			String version = "当前版本:" + AppStateHolder.getVersionName(this) + "\n" + "版本编号:" + AppStateHolder.getVersionCode(this) + "\n" + sInfo;
	
			List<Map<String, Object>> settingList = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Info", info);
			// Every row map carries a RightIcon key, null for the text-only rows, so the adapter
			// finds both bound keys on every row.
			map.put("RightIcon", null);
			settingList.add(map);
	
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("Info", info2);
			map1.put("RightIcon", null);
			settingList.add(map1);
	
			Map<String, Object> map3 = new HashMap<String, Object>();
			map3.put("Info", hotline);
			map3.put("RightIcon", null);
			settingList.add(map3);
	
			Map<String, Object> map4 = new HashMap<String, Object>();
			map4.put("Info", website);
			map4.put("RightIcon", null);
			settingList.add(map4);

			String law = "法律声明";
	
			Map<String, Object> map6 = new HashMap<String, Object>();
			map6.put("Info", law);
			map6.put("RightIcon", R.drawable.icon_list_btn_right);
			// Only this row has a LawService entry and a non-null icon, which sets it apart from
			// the four informational rows.
			map6.put("LawService", "1");
			settingList.add(map6);
	
			// The from and to arrays pair by position: Info goes to textview1 and RightIcon goes
			// to icon_list_btn_right.
			SimpleAdapter listAdapter = new SimpleAdapter(this, settingList,
					R.layout.textview, new String[]
					{ "Info", "RightIcon" }, new int[]
					{ R.id.textview1, R.id.icon_list_btn_right });
	
			listAdapter.setViewBinder(new ImageViewBinder(this));
			aboutListView.setAdapter(listAdapter);
		}
	}
}
