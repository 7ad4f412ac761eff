/*
 * Robolectric tests of the real-time bus screens against 南昌市 data, plus one 赣州市 case. Each test
 * builds RTimeActivity from an intent that carries a packed UserInfoPacket and waits for its stop
 * strip and first answer. It then checks the board's texts or follows it into the map tab, the bus
 * list, the bus detail, the alarm popup or a reversed board. Robolectric does not launch started
 * activities, so each hand-off reads the recorded intent from the shadow and builds the next
 * activity from it. Static fields of RTimeActivity, RTMapActivity and AlarmSettingPopup carry
 * state between activities and across tests, which is why some tests reset them before building a
 * board.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.amap.mapapi.map.MapView;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StopInfo2;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.utils.AlarmSettingPopup;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

/** Real-time board, real-time map, bus detail, locking a bus, arrival alarms, location. */
public class RealtimeTest extends AppTest {

	/**
	 * The Robolectric application, fetched again before each test; used for intents, system
	 * services and the latest popup window.
	 */
	private Application app;

	/**
	 * Runs before every test, so each starts in 南昌市; the 赣州市 test switches city itself afterwards.
	 */
	@Before
	public void nanchang() {
		app = RuntimeEnvironment.getApplication();
		chooseCity("南昌市");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The board as a line result opens it: BusLineQueryParam with line, direction and waiting stop. */
	private RTimeActivity board(String line, String direction, String stop) {
		// The packet's address, city and phone carry line, direction and waiting stop, so
		// board("1路", "1", "八一广场") gives address 1路, city 1 and phone 八一广场; the reverse tests read
		// city and phone back the same way.
		UserInfoPacket param = new UserInfoPacket();
		param.setAddress(line);
		param.setCity(direction);
		param.setPhone(stop);
		Intent intent = new Intent(app, RTimeActivity.class);
		// The packet travels as bytes; the reverse tests decode the same extra of a started board
		// with UserInfoPacket.fromBytes.
		intent.putExtra("BusLineQueryParam", param.toBytes());
		// The board test still expects 首末班 06:00--21:30, so with this empty extra that text does
		// not come from here.
		intent.putExtra("BeginEndTime", "");
		// setup() runs create, start, postCreate, resume and visible, so the board has begun its
		// first query when this returns; callers wait for the answer themselves.
		return Robolectric.buildActivity(RTimeActivity.class, intent).setup().get();
	}

	/** The text of a view in the i-th stop of the board's stop strip. */
	private static String stop(RTimeActivity a, int i, int id) {
		// Views of the strip are taken with elementAt and indexed from zero, so stop(a, 1, ...)
		// reads the second stop.
		return ((TextView) ((View) a.stationItemViews.elementAt(i)).findViewById(id)).getText().toString();
	}

	@Test
	public void boardShowsTheNearestBusAndTheBusesAlongTheLine() {
		RTimeActivity a = board("1路", "1", "八一广场");
		// Asserts only once the strip holds six views and the distance text no longer starts with
		// 正在读取.
		waitFor(() -> a.stationItemViews != null && a.stationItemViews.size() == 6
				&& !text(a, R.id.rtime_tostartstation).startsWith("正在读取"));
		assertEquals("线路：1路", text(a, R.id.rtime_router));
		assertEquals("方向：南昌火车站", text(a, R.id.rtime_endstation));
		assertEquals("首末班：06:00--21:30", text(a, R.id.rtime_startendtime));
		// 赣A10231 has arrived at 万寿宫 (stop 2), two stops before 八一广场; 赣A10235 is past it
		assertEquals("2站", text(a, R.id.rtime_tostartstation));
		// Index 1 is 万寿宫, where 赣A10231 stands; index 4 is 老福山, the stop 赣A10235 heads for.
		assertEquals("1辆到达", stop(a, 1, R.id.daoda_bus_count));
		assertEquals("1辆开往", stop(a, 4, R.id.kaiwang_bus_count));
		assertEquals("票价：1元", text(a, R.id.comments));
		// The static remark 4 is the one-based order of 八一广场 at index 3; tapping 老福山 at index 4
		// later gives 5.
		assertEquals("4", RTimeActivity.currentBusLine.getRemark());
	}

	@Test
	public void boardSaysSoWhenNoBusRunsOnTheDirection() {
		// Switching after @Before makes the board use 赣州市 data, with a strip of four stops.
		chooseCity("赣州市");
		RTimeActivity a = board("8路", "1", "红旗大道");
		waitFor(() -> a.stationItemViews != null && a.stationItemViews.size() == 4
				&& !text(a, R.id.rtime_tostartstation).startsWith("正在读取"));
		assertEquals("暂无信息", text(a, R.id.rtime_tostartstation));
		// With no bus the second distance row is hidden and the route's item list is empty.
		assertEquals(View.GONE, a.findViewById(R.id.next_tostartstation).getVisibility());
		assertTrue(RTimeActivity.routeInfo.getStops().getItems().isEmpty());
	}

	/** Taps the map at the pixel of a point (latitude, longitude). */
	private static void tapMap(MapView map, double lat, double lng) {
		// The Point returned from the map view gives the pixel that both touch events are sent to.
		Point p = map.o().a(RTMapActivity.toGeoPoint(lat, lng), new Point());
		long t = SystemClock.uptimeMillis();
		// Both events share downTime t; the up event comes 100 ms later at the same pixel, so the
		// map gets a tap with no movement.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	/** A board that has shown its first answer. */
	private RTimeActivity loadedBoard() {
		RTimeActivity a = board("1路", "1", "八一广场");
		// Only the distance text 2站 is awaited, not a stop count; callers rely on 1路 direction 1
		// waiting at 八一广场.
		waitFor(() -> a.stationItemViews != null && text(a, R.id.rtime_tostartstation).equals("2站"));
		return a;
	}

	/** The board's map tab, with the intent RTimeActivity.addMapTab gives it (Robolectric cannot run a tab's
	 *  activity inside an ActivityGroup, so the test starts it). */
	private static RTMapActivity mapTab(RTimeActivity a) {
		// mapTabSpec is set once the board has added its map tab, so the intent below is only
		// built after the board got that far.
		assertTrue(a.mapTabSpec != null);
		Intent intent = new Intent(a, RTMapActivity.class);
		// routeInfo is static, so it holds the last board's answer; the map receives it as bytes
		// under RouteRTimeInfo.
		intent.putExtra("RouteRTimeInfo", RTimeActivity.routeInfo.toBytes());
		intent.putExtra("OpenFromZP", true);
		return Robolectric.buildActivity(RTMapActivity.class, intent).setup().get();
	}

	@Test
	public void mapTabShowsTheLineWithItsBusesAndTellsABusWhenTapped() {
		RTimeActivity a = loadedBoard();
		RTMapActivity map = mapTab(a);
		// stations is static and holds the six stops of 1路 direction 1; the route's two items
		// match the two buses the board saw.
		assertEquals(6, RTMapActivity.stations.size());
		assertEquals(2, map.currentRoute.getStops().getItems().size());
		// centred on the waiting stop 八一广场
		assertEquals(28678930, map.mapView.g().b(), 1);
		assertEquals(115909640, map.mapView.g().a(), 1);
		// Read before the click so btn_zoom_in can be checked to raise the value by exactly one.
		int zoom = map.mapView.l();
		map.findViewById(R.id.btn_zoom_in).performClick();
		assertEquals(zoom + 1, map.mapView.l());
		// 赣A10235 is at 28.673700,115.905300 on its way to 老福山
		tapMap(map.mapView, 28.673700, 115.905300);
		// 已过站 agrees with the board test, where 赣A10235 is already past 八一广场.
		assertEquals("车牌号：赣A10235\n距等车站：已过站", ShadowToast.getTextOfLatestToast());
		shadowOf(map).clickMenuItem(1); // 反向查询: the board closes, a board of direction 2 opens
		// Idling the main looper runs posted work, so the board's finish and the new start are
		// recorded before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		Intent reverse = shadowOf(map).getNextStartedActivity();
		// Reversing direction 1 gives 2, while the waiting stop 八一广场 is kept.
		assertEquals("2", UserInfoPacket.fromBytes(reverse.getByteArrayExtra("BusLineQueryParam")).getCity());
		assertEquals("八一广场", UserInfoPacket.fromBytes(reverse.getByteArrayExtra("BusLineQueryParam")).getPhone());
		// the reversed board opens on its map tab once its first answer has come
		RTimeActivity b = Robolectric.buildActivity(RTimeActivity.class, reverse).setup().get();
		// A board reversed from the map switches to its map tab, tag map; one reversed from its
		// own icon stays on zhanpai.
		waitFor(() -> b.mapTabSpec != null);
		assertEquals("map", RTimeActivity.tabHost.getCurrentTabTag());
		assertTrue(!b.isFinishing());
	}

	@Test
	public void directionIconReversesTheBoard() {
		RTimeActivity a = loadedBoard();
		// Here the reversal comes from the board itself, so the started intent is read from a's
		// shadow rather than from a map.
		a.findViewById(R.id.ico_route_direction).performClick();
		assertTrue(a.isFinishing());
		Intent reverse = shadowOf(a).getNextStartedActivity();
		assertEquals(RTimeActivity.class.getName(), reverse.getComponent().getClassName());
		assertEquals("2", UserInfoPacket.fromBytes(reverse.getByteArrayExtra("BusLineQueryParam")).getCity());
		assertEquals("八一广场", UserInfoPacket.fromBytes(reverse.getByteArrayExtra("BusLineQueryParam")).getPhone());
		// tabHost is static, so this reads the tab of the board last built.
		assertEquals("zhanpai", RTimeActivity.tabHost.getCurrentTabTag());
	}

	@Test
	public void mapPicksAStationForTheTransferScreen() {
		HcParamActivity hc = Robolectric.buildActivity(HcParamActivity.class).setup().get();
		// With byte 0 the listener starts RTMapActivity for a result; the map is then built from
		// that very intent so it sees the picker's extras.
		new HcParamPickFirstListener(hc, (byte) 0).onClick(null);
		Intent pick = shadowOf(hc).getNextStartedActivityForResult().intent;
		assertEquals(RTMapActivity.class.getName(), pick.getComponent().getClassName());
		RTMapActivity map = Robolectric.buildActivity(RTMapActivity.class, pick).setup().get();
		// The tap only makes sense once 滕王阁 is in the static stationMap, which is keyed by station
		// name.
		waitFor(() -> RTMapActivity.stationMap.containsKey("滕王阁"));
		// These are the coordinates the test expects for 滕王阁; the tap finishes the map with
		// RESULT_OK and the name under TextSelected.
		tapMap(map.mapView, 28.681210, 115.883420);
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		assertEquals("滕王阁", shadowOf(map).getResultIntent().getStringExtra("TextSelected"));
	}

	@Test
	public void lockingABusFromTheBusListPollsThatBusByPlate() {
		RTimeActivity a = loadedBoard();
		// Menu item 5 starts LockBusNumberActivity for a result; the test builds it from the
		// recorded intent.
		shadowOf(a).clickMenuItem(5); // 车辆列表
		org.robolectric.shadows.ShadowActivity.IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
		LockBusNumberActivity lock = Robolectric.buildActivity(LockBusNumberActivity.class, list.intent).setup().get();
		ListView buses = (ListView) lock.findViewById(R.id.textLV);
		// The row of 赣A10231 is searched because the list order is not fixed here; each entry is a
		// Map with a BusNumber key, and if the plate appeared twice the last row would win.
		int row = -1;
		for (int i = 0; i < lock.busList.size(); i++)
			if ("赣A10231".equals(((java.util.Map) lock.busList.get(i)).get("BusNumber")))
				row = i;
		assertTrue(row >= 0);
		buses.performItemClick(null, row, row);
		assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
		// Hands the lock screen's result to the board as if that screen had returned.
		shadowOf(a).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
		waitFor(() -> text(a, R.id.rtime_tostartstation_tips).equals("该车距等车站："));
		// The same 152 the typed-plate test expects once a plate is locked.
		assertEquals(152, a.requestType);
		assertEquals("2站", text(a, R.id.rtime_tostartstation));
		assertEquals("已锁定车牌号：赣A10231", text(a, R.id.rtime_busnumber));
		// In locked mode the count reads 该车到达 instead of 1辆到达.
		assertEquals("该车到达", stop(a, 1, R.id.daoda_bus_count));
		assertEquals(View.VISIBLE, a.findViewById(R.id.lock_mode).getVisibility());
	}

	@Test
	public void busDetailOpenedBeforeTheCityIsLoadedGoesToTheStartAndCloses() {
		// With deviceTag emptied, the test expects the detail to start .LoginActivity; destroy()
		// follows setup at once.
		AppUtils.deviceTag = "";
		RTDetailActivity detail = Robolectric.buildActivity(RTDetailActivity.class).setup().destroy().get();
		assertEquals(".LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void busDetailShowsPlateCrowdingAndDistances() {
		RTMapActivity.myLocation = null; // no fix of an earlier test
		RTimeActivity a = loadedBoard();
		shadowOf(a).clickMenuItem(5); // 车辆列表; the bus is picked there as the lock test does
		// The list's result is built by hand with BusNumber, WaitingOrOff and SelectedStationOrder
		// 4, the order of 八一广场 seen in the remark.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("BusNumber", "赣A10231").putExtra("WaitingOrOff", "等车站：")
						.putExtra("SelectedStationOrder", "4"));
		waitFor(() -> "该车到达".equals(stop(a, 1, R.id.daoda_bus_count)));
		((View) a.stationItemViews.elementAt(1)).findViewById(R.id.ll_daoda).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(RTDetailActivity.class.getName(), detail.getComponent().getClassName());
		RTDetailActivity d = Robolectric.buildActivity(RTDetailActivity.class, detail).setup().get();
		assertEquals("车牌号：赣A10231", text(d, R.id.rtime_detail_busnumber));
		assertEquals("人数：正常", text(d, R.id.rtime_detail_yongji));
		assertEquals("方向：上行", text(d, R.id.rtime_detail_fangxiang));
		assertEquals("2站", text(d, R.id.rtime_detail_tostartstation));
		// 万寿宫 (28.684690,115.893010) to 八一广场 (28.678930,115.909640)
		assertTrue(text(d, R.id.rtime_detail_distant), text(d, R.id.rtime_detail_distant).startsWith("距等车站：1.7"));
		// myLocation was cleared at the start, so the distance to the user stays 未知.
		assertEquals("距我自己：未知", text(d, R.id.rtime_detail_to_me));
		d.findViewById(R.id.lock_bus_ib).performClick(); // unlock: the board polls the whole line again
		waitFor(() -> text(a, R.id.rtime_tostartstation_tips).equals("最近公交："));
		// lockedBusNumber is static and is expected to be empty, not null, after unlocking.
		assertEquals("", RTimeActivity.lockedBusNumber);
		assertEquals(View.GONE, a.findViewById(R.id.lock_mode).getVisibility());
	}

	@Test
	public void stationCountAlarmVibratesWhenTheBusIsWithinTheSetCount() {
		RTimeActivity a = loadedBoard();
		// lastAlertStation is static; -1 keeps a plate left by an earlier test from already
		// matching.
		RTimeActivity.lastAlertStation = "-1";
		a.findViewById(R.id.linearlayout_alert_setting).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup instanceof AlarmSettingPopup);
		View v = popup.getContentView();
		v.findViewById(R.id.npk_station).findViewById(R.id.btn_add).performClick(); // 1 -> 2 stops
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the picker's "change" broadcast
		// The shake choice and sure button are expected to leave mode 2 and threshold 2 in
		// AlarmSettingPopup's static fields.
		v.findViewById(R.id.rab_diabolo_shake).performClick();
		v.findViewById(R.id.btn_diabolo_sure).performClick();
		assertEquals(2, AlarmSettingPopup.stationThreshold);
		assertEquals(2, AlarmSettingPopup.alarmMode);
		// the next poll finds 赣A10231 two stops away
		waitFor(() -> "赣A10231".equals(RTimeActivity.lastAlertStation));
		Vibrator vibrator = (Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		// The vibrator comes from the application's services, so its shadow sees the vibration the
		// alarm starts.
		waitFor(() -> shadowOf(vibrator).isVibrating());
	}

	@Test
	public void locationFromTheLocationManagerReachesTheMapAndTheDistances() {
		LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		RTMapActivity.running = false; // no locating threads of an earlier test's application
		RTMapActivity.myLocation = null;
		RTimeActivity a = loadedBoard();
		RTMapActivity map = mapTab(a);
		// running is expected to turn true once the map tab has started its locating threads.
		assertTrue(RTMapActivity.running);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.683050); // 中山路口
		here.setLongitude(115.902880);
		here.setTime(System.currentTimeMillis());
		// The fix is resent each turn for up to 20 s, since a listener may register after an
		// earlier send; each turn also idles the main looper.
		long end = System.currentTimeMillis() + 20000;
		while (RTMapActivity.myLocation == null && System.currentTimeMillis() < end) {
			shadowOf(lm).simulateLocation(here);
			waitFor(() -> true);
			try { Thread.sleep(200); } catch (InterruptedException e) { }
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// If no fix came within 20 s, myLocation is still null and this line throws
		// NullPointerException rather than failing an assertion.
		assertEquals(28.683050, RTMapActivity.myLocation.getLatitude(), 1e-6);
		// Given a plate, findStationByName is expected to return that bus's StopInfo2 from
		// routeInfo.
		StopInfo2 bus = AppUtils.findStationByName(RTimeActivity.routeInfo, "赣A10231");
		// From 中山路口 to 万寿宫, 0.00164° of latitude is about 0.18 km and 0.00987° of longitude about
		// 0.96 km, giving about 0.98.
		assertEquals(0.98, RTMapActivity.getUserDistance(bus), 0.02);
		// the map closes: the GPS and network threads give their listeners back
		waitFor(() -> shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size() == 1);
		map.onDestroy();
		waitFor(() -> shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void cellThreadOfTheMapLocatesByCellIdWithTheServer() {
		// Granted before the board builds, so the map's cell thread can read the cell location.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) app
				.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		android.telephony.gsm.GsmCellLocation cell = new android.telephony.gsm.GsmCellLocation();
		cell.setLacAndCid(9520, 31210); // the cell of 八一广场 in the server's data
		shadowOf(tm).setCellLocation(cell);
		shadowOf(tm).setNetworkOperator("46000");
		RTMapActivity.running = false; // no locating threads of an earlier test's application
		RTMapActivity.myLocation = null;
		RTimeActivity a = loadedBoard();
		mapTab(a);
		waitFor(() -> RTMapActivity.myLocation != null);
		// The expected fix equals the coordinates of 八一广场, the stop the map centres on.
		assertEquals(28.678930, RTMapActivity.myLocation.getLatitude(), 1e-6);
		assertEquals(115.909640, RTMapActivity.myLocation.getLongitude(), 1e-6);
	}

	@Test
	public void typedPlateOpensTheBoardLockedOnThatBus() {
		// Grid item 1 is the plate search; StartTest.open then returns the BusNumberActivity that
		// was started.
		MainActivity home = StartTest.tab(Robolectric.buildActivity(MainTabHostActivity.class).setup().get(), "home", MainActivity.class);
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 1, 1); // 车牌查询
		BusNumberActivity b = StartTest.open(BusNumberActivity.class);
		assertEquals("车牌号（如：赣A*****）", ((TextView) b.findViewById(R.id.busnumber_input)).getHint().toString());
		((TextView) b.findViewById(R.id.busnumber_input)).setText("赣A10238");
		b.findViewById(R.id.button_ok).performClick();
		Intent intent = shadowOf(b).getNextStartedActivity();
		assertEquals("赣A10238", intent.getStringExtra("SearchedBusNumber"));
		// This board is built from the SearchedBusNumber intent, with no BusLineQueryParam.
		RTimeActivity a = Robolectric.buildActivity(RTimeActivity.class, intent).setup().get();
		waitFor(() -> a.stationItemViews != null && text(a, R.id.rtime_tostartstation).equals("3站"));
		// the server puts 赣A10238 on 1路 direction 2, arrived at 八一广场; the board waits at the terminal
		assertEquals(152, a.requestType);
		assertEquals("线路：1路", text(a, R.id.rtime_router));
		assertEquals("方向：滕王阁", text(a, R.id.rtime_endstation));
		assertEquals("已锁定车牌号：赣A10238", text(a, R.id.rtime_busnumber));
		// In the reversed six-stop order, 八一广场 moves from index 3 to 6 - 1 - 3 = 2.
		assertEquals("该车到达", stop(a, 2, R.id.daoda_bus_count));
	}

	@Test
	public void boardMenuSavesTheFavouriteAndOpensHelpAndFeedback() {
		RTimeActivity a = loadedBoard();
		shadowOf(a).clickMenuItem(1); // 添加收藏
		assertEquals("增加了一条收藏", ShadowToast.getTextOfLatestToast());
		shadowOf(a).clickMenuItem(4); // 有话要说
		Intent advice = shadowOf(a).getNextStartedActivity();
		assertEquals(AdviceActivity.class.getName(), advice.getComponent().getClassName());
		// AdviceInfo joins line and direction with two spaces.
		assertEquals("线路：1路  方向：南昌火车站", advice.getStringExtra("AdviceInfo"));
		shadowOf(a).clickMenuItem(7); // 小贴士
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(GeneralHelpActivity.class.getName(), help.getComponent().getClassName());
		// The help screen is expected to receive exactly 15 strings.
		assertEquals(15, help.getStringArrayExtra("HelpInfo").length);
	}

	@Test
	public void tappingAStopMakesItTheWaitingStop() {
		RTimeActivity a = loadedBoard();
		((View) a.stationItemViews.elementAt(4)).findViewById(R.id.icon_bus_station).performClick(); // 老福山
		assertEquals("等车站：老福山", ShadowToast.getTextOfLatestToast());
		// Order 5 is the one-based place of 老福山 at index 4, one past the 4 of 八一广场.
		assertEquals("5", RTimeActivity.currentBusLine.getRemark());
		// 赣A10235 is on its way to 老福山, 赣A10231 stands three stops before it
		assertEquals("即将到站", text(a, R.id.rtime_tostartstation));
		assertEquals("3站", text(a, R.id.rtime_next_tostartstation));
	}
}
