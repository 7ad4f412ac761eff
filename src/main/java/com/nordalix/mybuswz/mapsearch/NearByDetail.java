/*
 * Shows one place's name, address, distance, phone and type, taken from intent extras that each
 * default to an empty string. It then starts a background NearByDetailFetcher that is given this
 * activity. The phone field holds the place name used for the line query, detailText is the view
 * for the line list, and handler is a DetailMessageHandler bound to this activity when it is
 * created.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;

/**
 * 地点详情：名称、地址、距离、电话、类型，以及经过该点（作为站名）的线路
 */
public class NearByDetail extends BaseActivity {

	// 经过该点的线路
	TextView detailText;
	// 按此站名查询经过的线路
	String phone = "";
	Handler handler = new DetailMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_detail);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		hideTopNotifyBar();

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// An empty bundle lets every getString below fall back to its default instead of
			// checking each key for null.
			extras = new Bundle();
		}
		String name = extras.getString("name", "");
		((TextView) findViewById(R.id.detail_name)).setText(name);
		((TextView) findViewById(R.id.detail_address)).setText("地址：" + extras.getString("address", ""));
		((TextView) findViewById(R.id.detail_distance)).setText(extras.getString("distance", ""));
		((TextView) findViewById(R.id.detail_tel)).setText("电话：" + extras.getString("tel", ""));
		((TextView) findViewById(R.id.detail_type)).setText("类型：" + extras.getString("poi_typename", ""));
		detailText = (TextView) findViewById(R.id.detail_routes);

		// Assigned before the thread starts, so the value is already in place when the fetcher
		// runs.
		phone = name;
		new Thread(new NearByDetailFetcher(this), "读取经过线路").start();
	}
}
