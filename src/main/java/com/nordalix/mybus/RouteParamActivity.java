/*
 * Route lookup screen. The user types a route name, helped by an autocomplete list built from the
 * locally stored route table (AppUtils.cachedRouteNames). The search button opens all directions
 * of that route in RouteResultActivity. Picking a list entry opens one direction in
 * StationsResultActivity. The query travels as a serialized UserInfoPacket under
 * BusLineQueryParam. The list is rebuilt on create, on a refresh tick, on restart and after a
 * manual reload.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.StringRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.Vector;

// 线路查询：输入线路名（下拉为本地线路表），查看该线路各方向或某一方向的站点
public class RouteParamActivity extends BaseActivity {
	AutoCompleteTextView routeNumberInput;
	/**
	 * The last station name reported by onDataLoaded. It stays empty until a result with a station
	 * name and at least one route arrives.
	 */
	String stationParam = "";
	private MyTextView nearestRoutesText;

	private void setupRouteAdapter() {
		// Route names are read from the database only when the shared cache is null. Otherwise the
		// array from an earlier load is reused.
		if (AppUtils.cachedRouteNames == null) {
			AppUtils.loadStationArray(this);
		}
		routeNumberInput.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				AppUtils.cachedRouteNames));
	}

	// 查询线路的全部方向（cmd 25）
	final void searchRoute() {
		String line = routeNumberInput.getText().toString().trim();
		// Input that is blank after trimming shows a toast and opens nothing.
		if (line.equals("")) {
			Toast.makeText(this, "请输入线路", Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfoPacket param = new UserInfoPacket();
		// The address field carries the route and the phone field stays empty. A station search
		// does the reverse and puts the station name in phone (see AppUtils.saveSearchedStation).
		param.setAddress(line);
		param.setPhone("");
		Intent intent = new Intent(this, RouteResultActivity.class);
		intent.putExtra("BusLineQueryParam", param.toBytes());
		intent.putExtra("title", line + "线路信息");
		startActivity(intent);
	}

	// 下拉选中某线路某方向：直接查看该方向的站点
	final void openStationQuery(StringRecord rec) {
		UserInfoPacket param = new UserInfoPacket();
		param.setAddress(rec.getLineCode());
		// The direction travels in the packet's city field.
		param.setCity(rec.getDirection());
		param.setPhone("");
		Intent intent = new Intent(this, StationsResultActivity.class);
		intent.putExtra("BusLineQueryParam", param.toBytes());
		// The first and last times are passed as first--last, the same form ReloadTask builds when
		// none are given.
		intent.putExtra("BeginEndTime", rec.getFirstTime() + "--" + rec.getLastTime());
		startActivity(intent);
	}

	final void performAction() {
		startVoiceInput();
	}

	// 重新读取本地线路表
	final void updateRouteParam() {
		// Reloads from the database even when the cache is already filled, then rebuilds the
		// adapter from the new names.
		AppUtils.loadStationArray(this);
		setupRouteAdapter();
	}

	// 线路数据读取完成（切换城市或指令141之后）：重建下拉列表
	@Override
	public void onRefreshTick() {
		setupRouteAdapter();
	}

	// 回到本页：本页停止时（如在更多中切换城市）收不到上面的广播
	@Override
	protected void onRestart() {
		super.onRestart();
		setupRouteAdapter();
	}

	@Override
	public final void onVoiceResult(String text) {
		routeNumberInput.setText(text);
		moveCursorToEnd(routeNumberInput);
		// The text and cursor are set before the base class handles the voice result.
		super.onVoiceResult(text);
	}

	@Override
	public final void onDataLoaded(String address, Vector data) {
		// Only a non-empty station name with at least one route updates the hint. Otherwise the
		// earlier hint and stationParam remain.
		if (!address.equals("") && data.size() > 0) {
			stationParam = address;
			nearestRoutesText.setVisibility(View.VISIBLE);
			nearestRoutesText.setText("最近站点及线路:" + address + "(" + AppUtils.joinRouteNames(data) + ")");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.routeparam);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		routeNumberInput = (AutoCompleteTextView) findViewById(R.id.routeNumberACTV);
		routeNumberInput.setOnItemClickListener(new RouteParamItemClickListener(this));
		routeNumberInput.setOnFocusChangeListener(new RouteParamFocusListener(this));
		routeNumberInput.setOnClickListener(new RouteParamDropDownListener(this));
		routeNumberInput.setOnEditorActionListener(new RouteParamEditorActionListener(this));
		routeNumberInput.setOnTouchListener(new RouteParamPassTouchListener(this));
		setupRouteAdapter();
		findViewById(R.id.button_ok).setOnClickListener(new RouteParamSearchClickListener(this));
		findViewById(R.id.btn_speak).setOnClickListener(new RouteParamActionClickListener(this));
		findViewById(R.id.btn_update_route).setOnClickListener(new RouteParamUpdateClickListener(this));
		nearestRoutesText = (MyTextView) findViewById(R.id.nearest_stationroutes);
		nearestRoutesText.setOnClickListener(new RouteParamSelectClickListener(this));
		enableVoiceMenu();
	}
}
