/*
 * Drives the line and stop screens under Robolectric against the local server that AppTest starts,
 * with 南昌市 chosen before each test. A test opens a screen from an intent or a tab, then waits with
 * waitFor until an answer fills a list. It checks rows by drawing them through the list's own
 * adapter, then clicks a row and reads the intent started next. The "BusLineQueryParam" bytes of
 * that intent carry the line, stop and direction on to the next screen. Tests that set the static
 * RTMapActivity.myLocation clear it in a finally block, so a position cannot leak into later
 * tests.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.UserInfoPacket;

/** Stops of a line, lines at a station or by name, line query, stop search, stop picker, stops on the map, line list. */
public class LinesAndStationsTest extends AppTest {

	/**
	 * Set anew before every test, because Robolectric gives each test a fresh application.
	 */
	private Application app;

	@Before
	public void nanchang() {
		app = RuntimeEnvironment.getApplication();
		// JUnit runs the superclass's @Before methods first, so the server, database and wifi of
		// AppTest are ready when the city is chosen.
		chooseCity("南昌市");
	}

	/** The text of a view of row i as the list's adapter draws it. */
	private static String row(ListView list, int i, int id) {
		// A null convertView makes the adapter inflate a new row, so the text shows the adapter's
		// current data and not a recycled view.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The intent of the activity the app started last. */
	private Intent nextStarted() {
		// Each call removes the intent it returns from Robolectric's queue of started activities,
		// so two calls give two different starts, and null once none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create, start, post-create, resume and visible, so the screen is shown and
		// its first requests are already under way when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static UserInfoPacket param(Intent intent) {
		// The screens pass their query on as UserInfoPacket bytes under this key; decoding them
		// shows what the next screen is given.
		return UserInfoPacket.fromBytes(intent.getByteArrayExtra("BusLineQueryParam"));
	}

	@Test
	public void stopsOfALineAreNumberedWithTheBusesAtThemAndReverse() {
		UserInfoPacket line = new UserInfoPacket();
		line.setAddress("1路");
		// The packet carries city "1" here, and the packet sent to the board after the reverse
		// click carries "2".
		line.setCity("1");
		line.setPhone("");
		Intent intent = new Intent(app, StationsResultActivity.class);
		intent.putExtra("BusLineQueryParam", line.toBytes());
		intent.putExtra("BeginEndTime", "06:00--21:30");
		StationsResultActivity a = open(StationsResultActivity.class, intent);
		ListView list = (ListView) a.findViewById(R.id.textLV);
		// The list fills on the app's own thread, so the test waits for six rows instead of
		// reading them at once.
		waitFor(() -> list.getAdapter().getCount() == 6);
		// A stop row is its two-digit number, six spaces, then the name.
		assertEquals("01      滕王阁", row(list, 0, R.id.stationTips));
		assertEquals("1辆到达", row(list, 1, R.id.daoda_bus_count));
		assertEquals("1辆开往", row(list, 4, R.id.kaiwang_bus_count));
		assertEquals("06      南昌火车站", row(list, 5, R.id.stationTips));
		assertEquals("线路：1路(滕王阁 -> 南昌火车站)", ((TextView) a.findViewById(R.id.route)).getText().toString());
		assertEquals("首末班：06:00--21:30", ((TextView) a.findViewById(R.id.beginEndTime)).getText().toString());

		// Clicking it reloads the list in the other direction, so the test waits for the new first
		// row instead of reading it at once.
		a.findViewById(R.id.topright_button).performClick(); // 反向
		waitFor(() -> row(list, 0, R.id.stationTips).equals("01      南昌火车站"));
		assertEquals("1辆到达", row(list, 2, R.id.daoda_bus_count));

		// Position 3 is the fourth row. The board packet gets the stop's name as phone, "4" (one
		// more than the position) as remark, and "2" as city after the reversal.
		list.performItemClick(null, 3, 3); // 中山路口 as the waiting stop of the board
		Intent board = nextStarted();
		assertEquals(RTimeActivity.class.getName(), board.getComponent().getClassName());
		assertEquals("中山路口", param(board).getPhone());
		assertEquals("4", param(board).getRemark());
		assertEquals("2", param(board).getCity());
	}

	@Test
	public void linesAtAStationShowTheNearestBusAndOpenTheBoard() {
		// A bare activity serves as the caller. saveSearchedStation starts the lines-at-station
		// screen from it, and nextStarted picks up that intent.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		AppUtils.saveSearchedStation(caller, "八一广场", false); // as every screen opens a station
		RouteResultActivity a = open(RouteResultActivity.class, nextStarted());
		ListView list = (ListView) a.findViewById(R.id.textLV);
		// The rows come first and the nearest-bus text later, so the test waits for both a count
		// of four and a non-empty firstBus.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4
				&& !row(list, 0, R.id.firstBus).equals(""));
		assertEquals("1路(滕王阁 -> 南昌火车站)", row(list, 0, R.id.routeInfo));
		assertEquals("最近公交：2站", row(list, 0, R.id.firstBus));
		assertEquals("2路(青山湖 -> 绳金塔)", row(list, 3, R.id.routeInfo));

		list.performItemClick(null, 0, 0);
		Intent board = nextStarted();
		assertEquals(RTimeActivity.class.getName(), board.getComponent().getClassName());
		assertEquals("1路", param(board).getAddress());
		assertEquals("八一广场", param(board).getPhone());
	}

	@Test
	public void lineQueryListsBothDirectionsAndARowOpensItsStops() {
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		// StartTest.tab returns the activity behind the host's tab with the given tag.
		RouteParamActivity q = StartTest.tab(host, "line", RouteParamActivity.class);
		((AutoCompleteTextView) q.findViewById(R.id.routeNumberACTV)).setText("202路");
		q.findViewById(R.id.button_ok).performClick();
		RouteResultActivity a = open(RouteResultActivity.class, nextStarted());
		ListView list = (ListView) a.findViewById(R.id.textLV);
		// One row for each direction of 202路.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("202路(滕王阁 -> 青山路口)", row(list, 0, R.id.routeInfo));
		assertEquals("202路(青山路口 -> 滕王阁)", row(list, 1, R.id.routeInfo));
		assertEquals("票价：2元", row(list, 1, R.id.comments));

		list.performItemClick(null, 1, 1);
		Intent stops = nextStarted();
		assertEquals(StationsResultActivity.class.getName(), stops.getComponent().getClassName());
		assertEquals("202路", param(stops).getAddress());
		assertEquals("2", param(stops).getCity());
	}

	/** Whether the drop-down offers the row. */
	private static boolean offers(AutoCompleteTextView input, String row) {
		// The adapter can still be null before the line list arrives, so each pass checks it and
		// returns false instead of throwing.
		for (int i = 0; input.getAdapter() != null && i < input.getAdapter().getCount(); i++)
			if (row.equals(input.getAdapter().getItem(i))) return true;
		return false;
	}

	@Test
	public void lineQueryDropDownFollowsTheLineListOfTheCity() {
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		Intent line = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("line")).getContentAsIntent();
		// The tab gets its own controller instead of going through StartTest.tab, so the test can
		// pause, stop, restart and resume it by hand around the city switch.
		ActivityController<RouteParamActivity> tab = Robolectric.buildActivity(RouteParamActivity.class, line).setup();
		AutoCompleteTextView input = (AutoCompleteTextView) tab.get().findViewById(R.id.routeNumberACTV);
		// a fresh install: the tab opens before the line list (141) arrives
		waitFor(() -> offers(input, "202路(滕王阁 -> 青山路口)"));

		// 更多 → 切换城市 stops the tab host and its tabs; the user comes back to the tab after 赣州's line list came
		tab.pause().stop();
		StartTest.tab(host, "more", MoreActivity.class).findViewById(R.id.qhcs).performClick();
		StartTest.clickCity(StartTest.open(SelectCityActivity.class), "赣州市");
		// Waiting on the static route-name cache until it holds a 赣州 line makes the resume happen
		// only after that list arrived.
		waitFor(() -> AppUtils.cachedRouteNames != null && Arrays.asList(AppUtils.cachedRouteNames).contains("8路(章江新区 -> 赣州火车站)"));
		tab.restart().resume();
		assertTrue(offers(input, "8路(章江新区 -> 赣州火车站)"));
		assertFalse(offers(input, "202路(滕王阁 -> 青山路口)"));
	}

	@Test
	public void anUnknownLineSaysSo() {
		// Only the line name is set. The screen shows a toast and finishes itself, and isFinishing
		// is the signal the test waits on.
		UserInfoPacket line = new UserInfoPacket();
		line.setAddress("99路");
		Intent intent = new Intent(app, RouteResultActivity.class);
		intent.putExtra("BusLineQueryParam", line.toBytes());
		RouteResultActivity a = open(RouteResultActivity.class, intent);
		waitFor(a::isFinishing);
		assertEquals("此线路已暂停营运或无此线路", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stopSearchListsStopsAndPlacesAndAStopOpensItsLines() {
		StationParamActivity s = Robolectric.buildActivity(StationParamActivity.class).setup().get();
		((AutoCompleteTextView) s.findViewById(R.id.startStationACTV_Station)).setText("八一");
		s.findViewById(R.id.button_ok).performClick();
		// wantListView is a field of the screen that stays null until the search answer comes, so
		// it is polled together with its adapter.
		waitFor(() -> s.wantListView != null && s.wantListView.getAdapter() != null);
		ListView list = s.wantListView;
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("八一广场", row(list, 0, R.id.Item_name));
		assertEquals("公交站", row(list, 0, R.id.Item_type));
		assertEquals("洪都宾馆", row(list, 2, R.id.Item_name));

		// The click handler sits on the row's inner layout, so that view is clicked directly;
		// performItemClick on the list would miss it.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_listitem).performClick();
		Intent lines = nextStarted();
		assertEquals(RouteResultActivity.class.getName(), lines.getComponent().getClassName());
		assertEquals("八一广场", param(lines).getPhone());
		// A second, fresh instance of the screen reads the stored history, which shows that the
		// picked stop was saved and is listed first.
		StationParamActivity again = Robolectric.buildActivity(StationParamActivity.class).setup().get();
		assertEquals("八一广场", row(again.listView, 0, R.id.history_text)); // the stop query's history
	}

	@Test
	public void typingAStopsPinyinInitialsOffersTheStop() {
		// The cache is cleared first so that the wait below ends only once the tab host has read
		// the stored names again.
		AppUtils.routeDataCache = null;
		Robolectric.buildActivity(MainTabHostActivity.class).setup(); // reads the stored station names into the autocompletion
		waitFor(() -> AppUtils.routeDataCache != null);
		StationParamActivity s = Robolectric.buildActivity(StationParamActivity.class).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) s.findViewById(R.id.startStationACTV_Station);
		// The letters typed are the pinyin initials of 八一广场, and exactly one suggestion is
		// expected.
		input.setText("bygc");
		waitFor(() -> input.getAdapter().getCount() == 1);
		assertEquals("八一广场", input.getAdapter().getItem(0));
	}

	@Test
	public void aStopNameThatMatchesNothingIsReported() {
		StationParamActivity s = Robolectric.buildActivity(StationParamActivity.class).setup().get();
		((AutoCompleteTextView) s.findViewById(R.id.startStationACTV_Station)).setText("月亮湾");
		s.findViewById(R.id.button_ok).performClick();
		waitFor(() -> "没有找到相关信息点".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void oneTapFindsTheNearestStopAndOpensItsLines() {
		Location me = new Location("gps");
		me.setLatitude(28.679000);
		me.setLongitude(115.909700);
		RTMapActivity.myLocation = me;
		try {
			Intent intent = new Intent(app, StationParamActivity.class);
			// With OneKeySearch the screen finds the stop nearest to myLocation, starts its lines
			// and finishes, so waiting for isFinishing means the start has happened.
			intent.putExtra("OneKeySearch", true);
			StationParamActivity s = open(StationParamActivity.class, intent);
			waitFor(s::isFinishing);
			Intent lines = nextStarted();
			assertEquals(RouteResultActivity.class.getName(), lines.getComponent().getClassName());
			assertEquals("经过八一广场的线路", lines.getStringExtra("title"));
			assertTrue(lines.getBooleanExtra("bOneKeySearch", false));
		} finally {
			RTMapActivity.myLocation = null;
		}
	}

	@Test
	public void pickingOneStopAmongMatchesReturnsIt() {
		Intent intent = new Intent(app, StationSelectorActivity.class);
		intent.putExtra("Tips", "起点");
		// Of the three names, only the two that contain the typed 路口 are listed, numbered from 1,
		// so 青山路口 is the second row, "2:  青山路口".
		intent.putExtra("InputText", "路口");
		intent.putExtra("StringArray", new String[] { "中山路口", "八一广场", "青山路口" });
		StationSelectorActivity a = open(StationSelectorActivity.class, intent);
		ListView list = (ListView) a.findViewById(R.id.textLV);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2:  青山路口", row(list, 1, R.id.itemInfo));
		list.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("青山路口", shadowOf(a).getResultIntent().getStringExtra("TextSelected"));
	}

	@Test
	public void stopsOfTheStationPickingMapAreSortedByDistanceFromMeAndTheTappedOneIsPicked() {
		Location me = new Location("gps");
		// The position is that of 青山路口 itself, so that stop sorts first.
		me.setLatitude(28.680480); // 青山路口
		me.setLongitude(115.930050);
		RTMapActivity.myLocation = me;
		try {
			MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
			HcParamActivity hc = StartTest.tab(host, "transfer", HcParamActivity.class);
			hc.findViewById(R.id.sel_station_map2).performClick();
			// The map is started for a result, so its intent is read with
			// getNextStartedActivityForResult and not with nextStarted.
			RTMapActivity map = open(RTMapActivity.class, shadowOf(hc).getNextStartedActivityForResult().intent);
			waitFor(() -> RTMapActivity.stationMap.containsKey("滕王阁")); // the stops of command 13 around me
			shadowOf(map).clickMenuItem(2); // 地图中的站点
			Intent stops = shadowOf(map).getNextStartedActivityForResult().intent;
			StationsInMapActivity a = open(StationsInMapActivity.class, stops);
			ListView list = (ListView) a.findViewById(R.id.textLV);
			// Every stop the map collected is listed once, and the loop below checks the distances
			// pairwise for ascending order.
			int n = RTMapActivity.stationMap.size();
			assertEquals(n, list.getAdapter().getCount());
			assertEquals("青山路口", row(list, 0, R.id.stationname));
			assertEquals("人民公园", row(list, 1, R.id.stationname));
			assertEquals("距我0.53公里", row(list, 1, R.id.distanct));
			for (int i = 1; i < n; i++)
				assertTrue(km(list, i - 1) <= km(list, i));
			list.getAdapter().getView(1, null, list).findViewById(R.id.ll_stationname).performClick();
			// Robolectric does not pass a result back from one activity to another, so the list's
			// result code and intent are handed to the map by hand.
			shadowOf(map).receiveResult(stops, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			assertEquals("人民公园", shadowOf(map).getResultIntent().getStringExtra("TextSelected"));
		} finally {
			RTMapActivity.myLocation = null;
		}
	}

	private static double km(ListView list, int i) {
		// Strips the prefix and suffix from the distance text, for example "距我0.53公里" becomes
		// 0.53.
		return Double.parseDouble(row(list, i, R.id.distanct).replace("距我", "").replace("公里", ""));
	}

	@Test
	public void lineListShowsHeadwaysFiltersAndDetails() {
		RouteBusManageActivity a = Robolectric.buildActivity(RouteBusManageActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.textLV);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("1路", row(list, 0, android.R.id.text1));
		assertEquals("发车间隔：8-10分钟", row(list, 0, android.R.id.text2));

		((EditText) a.findViewById(R.id.routebus_edit)).setText("202");
		// The adapter is read again after typing; only the one row for 202路 is left.
		ListAdapter filtered = list.getAdapter();
		assertEquals(1, filtered.getCount());
		// Clicking the remaining row opens a dialog whose message joins the headway and the line's
		// notes with a newline.
		list.performItemClick(null, 0, 0);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals("发车间隔：12-15分钟\n线路说明：空调车，滕王阁至青山路口；下行不经万寿宫", message.getText().toString());
	}
}
