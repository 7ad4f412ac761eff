/*
 * Shows idle taxis around a centre point on the map and lets the user call one of them. onCreate
 * sets up the map, the overlay and the button listeners, and then locateUserPoint takes the user's
 * position as the centre and searchNearbyTaxis starts a repeating query through the handler.
 * loadTaxis fixes the centre into requestPoint and builds a command-100 HttpRequestTask with this
 * activity as its listener. Replies arrive in onPayload or onStatus, which store the command and
 * bytes in taxiStatus and taxiData and post refreshTask to the handler. The shared flags
 * searching, loading and finished decide whether a new query is posted and whether a late reply is
 * dropped.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.e;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LatLngData;
import com.nordalix.mybuswz.defines.PlaceList;
import com.nordalix.mybuswz.defines.PlacePoint;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.utils.PointD;

import java.util.Vector;

/**
 * 周边的士：以我的位置（或长按地图选取的点）为中心反复查询空载的士（指令100，出租车服务器），
 * 在地图上显示，点击的士图标呼叫该车
 */
public class RTaxiMapActivity extends MapActivity implements StatusPayloadListener {

	MapView mapView;
	e mapController;
	GestureDetector gestureDetector;
	/**
	 * Created together with the activity, so it runs posted tasks on the UI thread; the reply
	 * callbacks hand their results over through it rather than touching views directly.
	 */
	Handler handler = new Handler();
	/** 不再查询（退出、返回首页，或在后台查询了30次） */
	boolean finished = false;
	/** 下一次查到的士时移到最近的一辆并提示数量 */
	boolean firstLocate = true;
	/** 已开始反复查询 */
	boolean searching = false;
	/** 界面不在前台 */
	boolean stopped = false;
	long lastStartTime = 0;
	long lastStopTime = 0;
	/** AppUtils.modeOne 我的位置，AppUtils.modeSelectedPoint 长按选取的点 */
	int mode = AppUtils.modeOne;
	int selectedIndex = 0;
	int taxiStatus = 0;
	/**
	 * Raw bytes of the last reply, or null when the server answered with a status only; it is set
	 * just before refreshTask is posted.
	 */
	byte[] taxiData = null;
	PlaceList taxiList = new PlaceList();
	PlacePoint selectedTaxi = null;
	/**
	 * Plate of the taxi last called (callSelectedTaxi) or focused (focusNearestTaxi).
	 */
	String lastPlate = "";
	Bitmap taxiBitmap;
	/** 最近一次查询的中心点 */
	PointD requestPoint = null;
	/** 查询的中心点：我的位置或选取的点 */
	PointD userPoint = null;
	/**
	 * Holds the request built by the latest loadTaxis; nearbySearchTask holds the pending load
	 * task so it can be removed from the handler before a new one is posted.
	 */
	Runnable taxiRequest = null;
	Runnable nearbySearchTask = null;
	ImageButton zoomInButton;
	ImageButton zoomOutButton;
	/**
	 * Set from loadTaxis until either reply callback runs; while it is set, requestNearbyTaxis
	 * posts no second load, so that path starts only one query at a time.
	 */
	private boolean loading = false;
	/**
	 * Created once and reused, so onClear can remove it from the handler by identity.
	 */
	private final Runnable refreshTask = new RTaxiRefreshTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rtaxi_map);
		mapView = (MapView) findViewById(R.id.taxi_map);
		mapController = mapView.h();
		mapController.a(15);
		mapController.a(new GeoPoint(AppUtils.userLatitude.intValue(), AppUtils.userLongitude.intValue()));
		taxiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.taxi);
		mapView.i().add(new RTaxiMapOverlay(this));
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		mapView.setOnTouchListener(new RTaxiMapLongPressListener(this));

		findViewById(R.id.taxi_list).setOnClickListener(new RTaxiMapTaxiListListener(this));
		findViewById(R.id.taxi_hail).setOnClickListener(new RTaxiMapHailTaxiListener(this));
		findViewById(R.id.taxi_locate).setOnClickListener(new RTaxiMapLocateListener(this));
		findViewById(R.id.taxi_gps).setOnClickListener(new RTaxiMapToggleListener(this));
		findViewById(R.id.taxi_route).setOnClickListener(new RTaxiMapRouteListener(this));
		findViewById(R.id.taxi_search).setOnClickListener(new RTaxiMapPoiSearchListener(this));
		// RTaxiMapZoomInListener 缩小地图并恢复放大按钮，RTaxiMapZoomOutListener 放大地图并恢复缩小按钮
		zoomInButton = (ImageButton) findViewById(R.id.btn_zoom_in);
		zoomInButton.setOnClickListener(new RTaxiMapZoomOutListener(this));
		zoomOutButton = (ImageButton) findViewById(R.id.btn_zoom_out);
		zoomOutButton.setOnClickListener(new RTaxiMapZoomInListener(this));
		findViewById(R.id.menu).setOnClickListener(new RTaxiMapMenuListener(this));
		findViewById(R.id.home).setOnClickListener(new RTaxiMapHomeListener(this));
		findViewById(R.id.back).setOnClickListener(new RTaxiMapExitListener(this));

		// Starts the first query; searching is still false at this point, so locateUserPoint goes
		// on to searchNearbyTaxis.
		locateUserPoint();
	}

	/** 停止反复查询 */
	final void onClear() {
		searching = false;
		// Removes both posted tasks but does not cancel a request already running; its reply is
		// dropped only if finished is set, as onDestroy does.
		handler.removeCallbacks(nearbySearchTask);
		handler.removeCallbacks(refreshTask);
	}

	/** 在后台线程中准备查询：以 userPoint（没有时为地图中心）为中心 */
	final void loadTaxis() {
		loading = true;
		// With no chosen centre, the query uses the current map centre; GeoPoint values are
		// millionths of a degree, so 24479833 / 1e6 gives 24.479833.
		if (userPoint == null) {
			GeoPoint centre = mapView.g();
			requestPoint = new PointD(centre.a() / 1e6, centre.b() / 1e6);
		} else {
			requestPoint = userPoint;
		}
		LatLngData point = new LatLngData();
		point.lat = requestPoint.latitude;
		point.lng = requestPoint.longitude;
		// Only builds the request and keeps it in taxiRequest; nothing here runs it.
		taxiRequest = new HttpRequestTask(AppUtils.tokenTag, 100, point, this);
	}

	/** 以我的位置为中心查询 */
	final void locateUserPoint() {
		mode = AppUtils.modeOne;
		firstLocate = true;
		if (RTMapActivity.myLocation != null) {
			userPoint = new PointD(RTMapActivity.myLocation.getLongitude(), RTMapActivity.myLocation.getLatitude());
			// Degrees are scaled to millionths and then truncated by the int cast, so 24.4798336
			// becomes 24479833.
			mapController.a(new GeoPoint((int) (userPoint.latitude * 1E6), (int) (userPoint.longitude * 1E6)));
		} else {
			Toast.makeText(this, "暂时无法获取您的位置", Toast.LENGTH_SHORT).show();
		}
		refreshOverlays();
		requestNearbyTaxis();
		if (!searching)
			searchNearbyTaxis();
	}

	/** 地图移到我的位置 */
	final void locateGps() {
		if (RTMapActivity.myLocation != null) {
			mapController.a(new GeoPoint((int) (RTMapActivity.myLocation.getLatitude() * 1E6),
					(int) (RTMapActivity.myLocation.getLongitude() * 1E6)));
			refreshOverlays();
		} else {
			Toast.makeText(this, "暂时无法获取您的位置", Toast.LENGTH_SHORT).show();
		}
	}

	final void refreshOverlays() {
		mapView.invalidate();
	}

	/** 中心点变了：显示进度，正在等待下一次查询时立即查询 */
	final void requestNearbyTaxis() {
		findViewById(R.id.map_progress_bar1).setVisibility(View.VISIBLE);
		// When searching and idle, the pending load is replaced and run at once; when a query is
		// loading, or before searching has started, only the progress bar changes.
		if (searching && !loading) {
			handler.removeCallbacks(nearbySearchTask);
			nearbySearchTask = new RTaxiMapLoadTask(this);
			handler.post(nearbySearchTask);
		}
	}

	/** 开始反复查询（每次结果出来后 AppUtils.toastTimeout 毫秒再查） */
	final void searchNearbyTaxis() {
		searching = true;
		// Clears finished so that replies are handled again when onResume restarts the loop.
		finished = false;
		nearbySearchTask = new RTaxiMapLoadTask(this);
		handler.post(nearbySearchTask);
	}

	/** 拨打选中的士的电话，并记入召车历史；拨号失败时可重试 */
	final void callSelectedTaxi() {
		// With no taxi selected, nothing is dialled and nothing is saved.
		if (selectedTaxi == null)
			return;
		lastPlate = selectedTaxi.getAddress();
		refreshOverlays();
		try {
			// The history record stores the plate as home URL and the phone number as title;
			// HistorySelectorActivity dials getTitle for taxi records.
			HistoryItem item = new HistoryItem();
			item.setHomeUrl(selectedTaxi.getAddress());
			item.setTitle(selectedTaxi.getTel());
			HistoryManager.save(this, item, HistoryManager.TYPE_TAXI);
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedTaxi.getTel())));
		} catch (Exception e) {
			new AlertDialogBuilder(this).setTitle("提示").setMessage("拨号失败，是否重试？")
					.setPositiveButton("是", new RTaxiRetryDialogClick(this))
					.setNegativeButton("否", new RTaxiCancelDialogClick(this)).create().show();
		}
	}

	/** 地图移到离查询中心最近的的士，并标出其车牌 */
	final void focusNearestTaxi() {
		Vector taxis = taxiList.getItems();
		PlacePoint nearest = null;
		double best = Double.MAX_VALUE;
		// Linear scan with a strict <, so on equal distances the first taxi wins, and an empty
		// list leaves nearest null and the map unmoved; requestPoint must already have been set by
		// loadTaxis. Example: taxis 0.8 km and 0.3 km away select the 0.3 km one.
		for (int i = 0; i < taxis.size(); i++) {
			PlacePoint taxi = (PlacePoint) taxis.elementAt(i);
			double d = AppUtils.distanceKm(requestPoint.latitude, requestPoint.longitude, taxi.getLat(), taxi.getLng());
			if (d < best) {
				best = d;
				nearest = taxi;
			}
		}
		if (nearest != null) {
			lastPlate = nearest.getAddress();
			mapController.a(new GeoPoint((int) (nearest.getLat() * 1E6), (int) (nearest.getLng() * 1E6)));
		}
	}

	/** 公交指引（地点到地点） */
	final void showRoute() {
		startActivity(new Intent(this, ZhanZhanParamActivity.class));
	}

	@Override
	public void onPayload(int command, byte[] data) {
		// Cleared before the finished check, so even a reply that is dropped frees the loading
		// flag.
		loading = false;
		if (finished)
			return;
		taxiStatus = command;
		taxiData = data;
		// Passes the result to the UI thread instead of handling it inside the callback.
		handler.post(refreshTask);
	}

	@Override
	public void onStatus(int command) {
		loading = false;
		if (finished)
			return;
		taxiStatus = command;
		taxiData = null;
		handler.post(refreshTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		// Restarts the query loop only if it had stopped; otherwise the running loop simply
		// continues.
		if (finished) {
			onClear();
			searchNearbyTaxis();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopped = true;
	}

	@Override
	protected void onDestroy() {
		// Set before onClear so that replies arriving after destruction return early in onPayload
		// and onStatus.
		finished = true;
		onClear();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "首页");
		menu.add(0, 2, 0, "退出");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 1 and 2 match the two items added in onCreateOptionsMenu.
		if (item.getItemId() == 1) {
			new AlertDialogBuilder(this).setTitle("提示").setMessage("是否返回首页？")
					.setPositiveButton("是", new RTaxiHomeDialogClick(this))
					.setNegativeButton("否", new RTaxiMapEmptyClickListener(this)).create().show();
		} else if (item.getItemId() == 2) {
			confirmExit();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			// The back key is consumed and replaced by the exit confirmation.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		new AlertDialogBuilder(this).setTitle("提示").setMessage("是否退出周边的士？")
				.setPositiveButton("是", new RTaxiExitDialogClick(this))
				.setNegativeButton("否", new RTaxiNoOpDialogClick(this)).create().show();
	}
}
