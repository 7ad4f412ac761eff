package com.nordalix.mybus;

import android.view.Window;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.e;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.LatLngData;
import com.nordalix.mybuswz.defines.NamedPointList;
import com.nordalix.mybuswz.defines.StationInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StopInfo2;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.HashMap;
import java.util.Vector;

// 实时地图（公交实时位置）：线路、站点、车辆及我的位置；也用于在地图上选取站点
public class RTMapActivity extends MapActivity implements StatusPayloadListener {

	// 当前位置（纬度、经度），随请求发往服务器
	public static double x = 0;
	public static double y = 0;
	// 当前位置（地图坐标），由 LocationUpdater 更新
	public static Location myLocation = null;
	// 定位线程（GPS、Network、基站）运行标志
	public static boolean running = false;
	// 下一次定位后将地图移到我的位置（一次）
	public static boolean locateOnOpen = true;
	// 地图上的站点（命令13），按站名
	public static HashMap stationMap = new HashMap();
	// 当前线路各站点（StationInfo，含经纬度，命令26）
	public static Vector stations = null;
	// 当前线路（命令26的参数：address 线路名，city 方向）
	public static UserInfoPacket currentLine = new UserInfoPacket();
	// 最近一次报警的车辆
	public static String lastAlertBus = "-1";

	boolean destroyed = false;
	boolean stopped = false;
	boolean followUser = false;
	boolean tracking = false;
	boolean pendingRefresh = false;
	boolean fromTabHost = false;
	boolean fromSearch = false;
	boolean searchStation = false;
	long touchDownTime = 0;
	long touchUpTime = 0;
	int responseCode;
	byte[] responseData;
	BusLineInfo currentRoute = null;
	Runnable refreshRunnable = null;
	Runnable routeRunnable = null;
	Runnable stationRunnable = null;
	private Runnable deferredStarter = null;
	MapView mapView;
	e mapController;
	GestureDetector gestureDetector;
	ImageButton trackButton, zoomInButton, zoomOutButton;
	Handler handler = new Handler();
	private RTMapActivity$BroadcastReceiverHelper receiver = null;
	final Paint paint = new Paint();

	/** 当前位置，尚未定位时为 null */
	public static Location getLastLocation(Context context) {
		return myLocation;
	}

	/** 切换城市时清除地图数据 */
	public static void resetState() {
		stations = null;
		currentLine = new UserInfoPacket();
		stationMap.clear();
		lastAlertBus = "-1";
		locateOnOpen = true;
	}

	/** 命令26所用的线路参数：线路名与方向 */
	public static UserInfoPacket lineOf(UserInfoPacket line) {
		UserInfoPacket result = new UserInfoPacket();
		if (line != null) {
			result.setAddress(line.getAddress());
			result.setCity(line.getCity());
		}
		return result;
	}

	/** 站点经纬度已读取 */
	public static boolean isRouteReady() {
		return stations != null && stations.size() > 0;
	}

	/** 锁定的车辆，或距等车站最近的车辆；没有时为 null */
	public static StopInfo2 findNearestBus(BusLineInfo info) {
		if (info == null) {
			return null;
		}
		try {
			String[] result = AppUtils.findNearestStations(info, RTimeActivity.lockedBusNumber);
			return AppUtils.findStationByName(info, result[4]);
		} catch (Exception e) {
			return null;
		}
	}

	/** 车辆距等车站的直线距离（公里），未知时为 -1 */
	public static double distanceToWaitingStation(StopInfo2 bus) {
		try {
			int index = Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1;
			StationInfo station = (StationInfo) stations.elementAt(index);
			return AppUtils.distanceKm(bus.getRadius(), bus.getAltitude(), station.getLat(), station.getLng());
		} catch (Exception e) {
			return -1;
		}
	}

	/** 车辆距我的直线距离（公里），未知时为 -1 */
	public static double getUserDistance(StopInfo2 bus) {
		if (bus == null || myLocation == null) {
			return -1;
		}
		return AppUtils.distanceKm(bus.getRadius(), bus.getAltitude(), myLocation.getLatitude(), myLocation.getLongitude());
	}

	static GeoPoint toGeoPoint(double lat, double lng) {
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	/** 地图移到我的位置 */
	static void centerOnUser(RTMapActivity activity) {
		if (myLocation != null) {
			activity.mapController.animateTo(toGeoPoint(myLocation.getLatitude(), myLocation.getLongitude()));
		} else {
			Toast.makeText(activity, "暂时无法获取您的位置", Toast.LENGTH_SHORT).show();
		}
	}

	/** 定位：移到我的位置，并在下一次定位时再次移动 */
	void locateUser(RTMapActivity activity) {
		activity.followUser = true;
		locateOnOpen = true;
		if (myLocation != null) {
			centerOnUser(activity);
			activity.pendingRefresh = activity.searchStation;
		} else {
			Toast.makeText(activity, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
		}
	}

	/** 画线路走向 */
	static void drawRoute(RTMapActivity activity, Canvas canvas) {
		if (!isRouteReady()) {
			return;
		}
		Paint paint = activity.paint;
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(4);
		Point last = null;
		for (int i = 0; i < stations.size(); i++) {
			StationInfo station = (StationInfo) stations.elementAt(i);
			Point p = activity.mapView.o().a(toGeoPoint(station.getLat(), station.getLng()), new Point());
			if (last != null) {
				canvas.drawLine(last.x, last.y, p.x, p.y, paint);
			}
			last = p;
		}
	}

	/** 画站点，等车站为红色 */
	static void drawStations(RTMapActivity activity, Canvas canvas) {
		if (!isRouteReady()) {
			return;
		}
		int waiting = -1;
		try {
			waiting = Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1;
		} catch (Exception e) {
		}
		Paint paint = activity.paint;
		for (int i = 0; i < stations.size(); i++) {
			StationInfo station = (StationInfo) stations.elementAt(i);
			Point p = activity.mapView.o().a(toGeoPoint(station.getLat(), station.getLng()), new Point());
			paint.setColor(i == waiting ? Color.RED : Color.DKGRAY);
			canvas.drawCircle(p.x, p.y, 6, paint);
			canvas.drawText(station.getName(), p.x + 8, p.y, paint);
		}
	}

	/** 点击车辆显示其车牌及到等车站的站数，点击站点显示站名（选站模式下返回站名） */
	static boolean handleTap(RTMapActivity activity, GeoPoint point, MapView mapView) {
		Point tap = mapView.o().a(point, new Point());
		StopInfo2 bus = activity.busAt(tap);
		if (bus != null) {
			String text = "车牌号：" + bus.getPinyin();
			try {
				text += "\n距" + RTimeActivity.waitingStationLabel + AppUtils.buildStationHint(activity.currentRoute, bus)[0];
			} catch (Exception e) {
			}
			Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			return true;
		}
		String name = activity.stationAt(tap);
		if (name != null) {
			Toast.makeText(activity, name, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	private StopInfo2 busAt(Point tap) {
		if (currentRoute == null) {
			return null;
		}
		Vector buses = currentRoute.getStops().getItems();
		for (int i = 0; i < buses.size(); i++) {
			StopInfo2 bus = (StopInfo2) buses.elementAt(i);
			Point p = mapView.o().a(toGeoPoint(bus.getRadius(), bus.getAltitude()), new Point());
			if (Math.abs(p.x - tap.x) <= 20 && Math.abs(p.y - tap.y) <= 20) {
				return bus;
			}
		}
		return null;
	}

	private String stationAt(Point tap) {
		if (isRouteReady()) {
			for (int i = 0; i < stations.size(); i++) {
				StationInfo station = (StationInfo) stations.elementAt(i);
				Point p = mapView.o().a(toGeoPoint(station.getLat(), station.getLng()), new Point());
				if (Math.abs(p.x - tap.x) <= 20 && Math.abs(p.y - tap.y) <= 20) {
					return station.getName();
				}
			}
		}
		return null;
	}

	/** 选站模式下返回所选站名 */
	void selectStation(String name) {
		Intent intent = new Intent();
		intent.putExtra("TextSelected", name);
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 画车辆与我的位置 */
	void drawOverlays(Canvas canvas) {
		if (currentRoute != null) {
			Vector buses = currentRoute.getStops().getItems();
			for (int i = 0; i < buses.size(); i++) {
				StopInfo2 bus = (StopInfo2) buses.elementAt(i);
				Point p = mapView.o().a(toGeoPoint(bus.getRadius(), bus.getAltitude()), new Point());
				boolean locked = bus.getPinyin().equalsIgnoreCase(RTimeActivity.lockedBusNumber);
				paint.setColor(locked ? Color.RED : (bus.getCode().equals("2") ? Color.BLUE : Color.MAGENTA));
				canvas.drawRect(p.x - 8, p.y - 8, p.x + 8, p.y + 8, paint);
				canvas.drawText(bus.getPinyin(), p.x + 10, p.y + 4, paint);
			}
		}
		if (myLocation != null) {
			Point p = mapView.o().a(toGeoPoint(myLocation.getLatitude(), myLocation.getLongitude()), new Point());
			paint.setColor(Color.GREEN);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}

	/** 重画；跟踪车辆时地图跟随车辆 */
	void refreshOverlays() {
		if (tracking) {
			startTracking();
		}
		mapView.invalidate();
	}

	/** 跟踪车辆：地图移到锁定（或最近）的车辆 */
	void startTracking() {
		StopInfo2 bus = findNearestBus(currentRoute);
		if (bus != null) {
			mapController.animateTo(toGeoPoint(bus.getRadius(), bus.getAltitude()));
		}
	}

	/** 没有站点经纬度时读取线路站点（命令26） */
	void drawRoute() {
		if (!currentLine.getAddress().equals("")) {
			routeRunnable = new HttpRequestTask(AppUtils.deviceTag, 26, currentLine, this);
			handler.post(new RTMapRouteRefresher(this));
		}
	}

	/** 稍后读取地图中心周边的站点（命令13） */
	void refreshData() {
		pendingRefresh = false;
		refreshRunnable = new HttpRequestTask(AppUtils.deviceTag, 13, centerPoint(), this);
		if (deferredStarter != null) {
			handler.removeCallbacks(deferredStarter);
		}
		deferredStarter = new RTMapDeferredStarter(this);
		handler.postDelayed(deferredStarter, 1000);
	}

	/** 刷新：重新读取线路站点及周边站点 */
	void refresh() {
		if (fromTabHost && !isRouteReady()) {
			drawRoute();
		}
		stationRunnable = new HttpRequestTask(AppUtils.deviceTag, 13, centerPoint(), this);
		handler.post(new RTMapStationRefresher(this));
	}

	private LatLngData centerPoint() {
		LatLngData point = new LatLngData();
		point.lat = mapView.g().b() / 1E6;
		point.lng = mapView.g().a() / 1E6;
		return point;
	}

	void showNoRouteTip() {
		Toast.makeText(this, "没有车辆实时信息", Toast.LENGTH_SHORT).show();
	}

	/** 离开地图时停止待执行的读取 */
	void clearState() {
		stopped = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** 线路站点读取后移到等车站 */
	void onStationsLoaded() {
		try {
			int index = Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1;
			StationInfo station = (StationInfo) stations.elementAt(Math.max(0, Math.min(index, stations.size() - 1)));
			mapController.animateTo(toGeoPoint(station.getLat(), station.getLng()));
		} catch (Exception e) {
		}
	}

	void onDataParsed() {
		mapView.invalidate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rtmap);
		Intent intent = getIntent();
		fromTabHost = intent.getBooleanExtra("OpenFromZP", false);
		fromSearch = intent.getBooleanExtra("OpenFromStationResult", false);
		searchStation = intent.getBooleanExtra("SearchStation", false);
		followUser = intent.getBooleanExtra("AutoTrackMe", false);
		byte[] routeBytes = intent.getByteArrayExtra("RouteRTimeInfo");
		if (routeBytes != null) {
			currentRoute = BusLineInfo.fromBytes(routeBytes);
			if (!currentRoute.getDistance().equals("")) {
				stations = RTimeActivity.parseStations(currentRoute);
			}
		}
		if (fromTabHost && RTimeActivity.currentBusLine != null) {
			currentLine = lineOf(RTimeActivity.currentBusLine);
		}

		mapView = (MapView) findViewById(R.id.map_view);
		mapController = mapView.h();
		mapController.a(15);
		if (myLocation != null && (followUser || !fromTabHost)) {
			mapController.a(toGeoPoint(myLocation.getLatitude(), myLocation.getLongitude()));
		} else {
			mapController.a(new GeoPoint(AppUtils.userLatitude.intValue(), AppUtils.userLongitude.intValue()));
		}
		mapView.i().add(new RTMapOverlay(this));
		if (searchStation) {
			mapView.i().add(new RTMapStationPickOverlay(this));
		}
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		mapView.setOnTouchListener(new RTMapTouchListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(searchStation ? "地图选站" : "实时地图");
		findViewById(R.id.search).setOnClickListener(new RTMapSearchClick(this, (byte) 0));
		findViewById(R.id.btn_diming_history).setOnClickListener(new RTMapSearchHistoryClick(this, (byte) 0));
		findViewById(R.id.rtmap_lineinfo).setOnClickListener(new RTMapLineInfoClick(this, (byte) 0));
		findViewById(R.id.rtmap_busdetail).setOnClickListener(new RTMapBusDetailClick(this, (byte) 0));
		findViewById(R.id.rtmap_refresh).setOnClickListener(new RTMapRefreshClick(this, (byte) 0));
		findViewById(R.id.ImageButtonLocation).setOnClickListener(new RTMapLocateClick(this, (byte) 0));
		findViewById(R.id.rtmap_center).setOnClickListener(new RTMapCenterClick(this, (byte) 0));
		trackButton = (ImageButton) findViewById(R.id.rtmap_track);
		trackButton.setOnClickListener(new RTMapTrackClick(this, (byte) 0));
		// RTMapZoomOutClick zooms in (e()) and RTMapZoomInClick zooms out (f()), each re-enabling its own button's image
		zoomInButton = (ImageButton) findViewById(R.id.btn_zoom_in);
		zoomInButton.setOnClickListener(new RTMapZoomOutClick(this, (byte) 0));
		zoomOutButton = (ImageButton) findViewById(R.id.btn_zoom_out);
		zoomOutButton.setOnClickListener(new RTMapZoomInClick(this, (byte) 0));
		findViewById(R.id.home).setOnClickListener(new RTMapHomeClick(this, (byte) 0));
		findViewById(R.id.back).setOnClickListener(new RTMapBackClick(this, (byte) 0));
		findViewById(R.id.menu).setOnClickListener(new RTMapMenuClick(this, (byte) 0));

		receiver = new RTMapActivity$BroadcastReceiverHelper(this, this);
		receiver.registerAction(AppUtils.gpsUpdateAction);
		receiver.registerAction(AppUtils.refreshRealTimeBroadcast);
		receiver.registerAction(AppUtils.srRefreshRealTimeBroadcast);
		receiver.registerAction(AppUtils.setWaitingStationOkBroadcast);

		startLocating();
		if (fromTabHost && !isRouteReady()) {
			drawRoute();
		} else if (fromTabHost) {
			onStationsLoaded();
		}
		if (searchStation) {
			refreshData();
		}
	}

	/** 启动 GPS、Network 及基站定位线程 */
	private void startLocating() {
		if (running) {
			return;
		}
		running = true;
		LocationUpdater updater = new LocationUpdater(getApplicationContext());
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		new GpsLocationThread(getApplicationContext(), updater, manager).start();
		new NetworkLocationThread(getApplicationContext(), updater, manager).start();
		new CellLocationThread(getApplicationContext(), AppUtils.deviceTag, 5000,
				new CellLocationHandler(updater)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (fromTabHost) {
			menu.add(0, 1, 0, "反向查询");
		} else if (searchStation) {
			menu.add(0, 2, 0, "地图中的站点");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			clearState();
			if (fromSearch) {
				// 线路信息页收到 RESULT_OK 后反向查询
				setResult(RESULT_OK);
				finish();
			} else if (RTimeActivity.currentBusLine != null) {
				// 反向：关闭原实时站牌（fanxiangMapAction），打开相反方向的实时站牌并先显示地图
				sendBroadcast(new Intent(AppUtils.fanxiangMapAction));
				UserInfoPacket param = UserInfoPacket.fromBytes(RTimeActivity.currentBusLine.toBytes());
				param.setCity(param.getCity().equals("1") ? "2" : "1");
				param.setRemark("");
				Intent intent = new Intent(this, RTimeActivity.class);
				intent.putExtra("BusLineQueryParam", param.toBytes());
				intent.putExtra("FirstOpenMapTab", true);
				startActivity(intent);
			}
		} else if (item.getItemId() == 2) {
			// 选站模式：按距离列出地图上的站点（命令13），选中的站名由 onActivityResult 返回
			NamedPointList points = new NamedPointList();
			points.getPoints().addAll(stationMap.values());
			startActivityForResult(new Intent(this, StationsInMapActivity.class).putExtra("BusStationsInMap", points.toBytes()), 0);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			selectStation(data.getStringExtra("TextSelected"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		stopped = false;
		if (mapView != null) {
			mapView.invalidate();
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		clearState();
		running = false;
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public final void onPayload(final int status, final byte[] payload) {
		if (!destroyed) {
			handler.post(new Runnable() {
				public void run() {
					responseCode = status;
					responseData = payload;
					new RTMapDataParser(RTMapActivity.this).run();
				}
			});
		}
	}

	@Override
	public final void onStatus(int status) {
		responseCode = status;
		responseData = null;
	}
}
