/*
 * Lists the bus lines with their departure intervals and filters them by the text typed into
 * routeEdit. When the user is logged in, onCreate builds a command-150 request into loader, shows
 * a progress dialog that can only be closed by its cancel button, and posts BackgroundLoadTask2.
 * The result comes back through onStatus or onPayload, which store state and data and post a
 * RouteBusLoadTask to the handler. showRouteDetail rebuilds the whole adapter from routeList on
 * every call, and onLoadingFinished drops the dialog reference.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineInfo;
import com.nordalix.mybuswz.defines.LineList2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 线路一览：各线路的发车间隔和线路说明（cmd 150），可按线路名过滤
public class RouteBusManageActivity extends BaseActivity {
	/**
	 * Stays -1 until the first reply arrives.
	 */
	int state = -1;
	byte[] data;
	AlertDialogBuilder progressDialog;
	LineList2 routeList;
	ListView resultList;
	EditText routeEdit;
	Runnable loader;
	private Handler handler = new Handler();

	static void onLoadingFinished(RouteBusManageActivity activity) {
		activity.progressDialog = null;
	}

	// 显示线路名包含 filter 的线路
	static void showRouteDetail(RouteBusManageActivity activity, String filter) {
		List rows = new ArrayList();
		if (activity.routeList != null) {
			for (int i = 0; i < activity.routeList.getItems().size(); i++) {
				LineInfo info = (LineInfo) activity.routeList.getItems().elementAt(i);
				if (filter.equals("") || info.getName().toUpperCase().indexOf(filter.toUpperCase()) != -1) {
					HashMap map = new HashMap();
					map.put("RouteName", info.getName());
					map.put("RouteInterval", "发车间隔：" + info.getCode());
					// The LineInfo itself is kept in the row, but only the name and interval keys
					// are bound to views.
					map.put("RouteBusStatus", info);
					rows.add(map);
				}
			}
		}
		activity.resultList.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "RouteName", "RouteInterval" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	final void filterRoutes(String name) {
		showRouteDetail(this, name);
	}

	@Override
	public void onStatus(int code) {
		state = code;
		// A status-only reply clears any earlier payload.
		data = null;
		handler.post(new RouteBusLoadTask(this));
	}

	@Override
	public void onPayload(int code, byte[] payload) {
		state = code;
		data = payload;
		handler.post(new RouteBusLoadTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.routebusmanage);
		// If the user is not logged in, the method returns before the views get listeners and
		// before any request is built.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		resultList = (ListView) findViewById(R.id.textLV);
		resultList.setOnItemClickListener(new RouteBusItemClickListener(this));
		routeEdit = (EditText) findViewById(R.id.routebus_edit);
		routeEdit.addTextChangedListener(new RouteBusSearchWatcher(this));
		loader = new HttpRequestTask(AppUtils.deviceTag, 150, null, this);
		progressDialog = new AlertDialogBuilder(this)
				.setMessage(getResources().getString(R.string.is_reading_data))
				.setPositiveButton(R.string.cancel, new ExitDialogClickListener(this))
				.setCancelable(false).show();
		handler.post(new BackgroundLoadTask2(this));
	}
}
