/*
 * Robolectric tests drive the map-search screens end to end against the server that AppTest
 * starts, with 南昌市 chosen and a ten-name station dictionary seeded before each test. Screens are
 * built with open. Navigation is followed by popping the next started intent with next and
 * building the target activity from it, so each test walks its chain of activities by hand. The
 * screens share state through static fields of MapSearchState, MapSearchActivity,
 * PoiSearchActivity, NearByListActivity and RTMapActivity: nanchang resets them before every test
 * so one test's values don't reach the next. Answers come back on other threads, so assertions on
 * them sit behind waitFor.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.u;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.PayloadHolder;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.history.MapCollectionItem;
import com.nordalix.mybuswz.history.MapCollectionList;
import com.nordalix.mybuswz.mapsearch.BusSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;
import com.nordalix.mybuswz.mapsearch.NearByActivity;
import com.nordalix.mybuswz.mapsearch.NearByDetail;
import com.nordalix.mybuswz.mapsearch.NearByListActivity;
import com.nordalix.mybuswz.mapsearch.PoiOverlay;
import com.nordalix.mybuswz.mapsearch.PoiSearchActivity;

/** Map search, place keyword search, bus guidance from the map, nearby places. */
public class MapSearchTest extends AppTest {

	// 八一广场 in the server's data (city.txt), micro-degrees
	private static final GeoPoint BAYI = new GeoPoint(28678930, 115909640);

	/**
	 * Set by nanchang before each test; used to build intents and to send broadcasts.
	 */
	private Application app;

	@Before
	public void nanchang() {
		app = RuntimeEnvironment.getApplication();
		// The place names, lines and coordinates asserted below come from the server's 南昌市 data.
		chooseCity("南昌市");
		// the phone has synchronised the station dictionary (cmd 88) of the city
		AppUtils.cachedStationNames = new Vector<String>(Arrays.asList("滕王阁", "万寿宫", "中山路口", "八一广场",
				"老福山", "绳金塔", "南昌火车站", "人民公园", "青山路口", "青山湖"));
		// Chained assignment sets all four mark fields to the empty string. Start and end are
		// cleared the same way, because pop_btn_come and pop_btn_go in one test fill them.
		MapSearchState.markTitle = MapSearchState.markSnippet = MapSearchState.markLat = MapSearchState.markLng = "";
		MapSearchState.startName = MapSearchState.startLat = MapSearchState.startLng = "";
		MapSearchState.endName = MapSearchState.endLat = MapSearchState.endLng = "";
		MapSearchState.nearbyPois = new ArrayList();
		MapSearchState.resultList = null;
		MapSearchState.busLine = null;
		MapSearchState.rideInfo = null;
		// Its own static search state; the keyword tests open several NearByListActivity screens
		// and expect each one to start from this reset.
		NearByListActivity.resetSearchState();
		// Mode 0 here. pointPickedOnTheMapBecomesTheGuidanceStart switches it through its intent,
		// and forget resets it again after each test.
		MapSearchActivity.selectPointMode = 0;
		MapSearchActivity.pendingLat = MapSearchActivity.pendingLng = "";
		MapSearchActivity.pendingRefreshFlag = false;
		PoiSearchActivity.searchResults = new ArrayList();
		// No fix unless a test sets one, as trafficMapFromTheMe… does just before pressing the
		// location button.
		RTMapActivity.myLocation = null;
		MapSearchActivity.busRouteItems = null;
	}

	/** The app keeps these in static fields: leave them as the other tests expect them. */
	@After
	public void forget() {
		// Only these four are put back after the test; everything else nanchang resets is reset
		// again when the next test starts.
		AppUtils.cachedStationNames = null;
		RTMapActivity.myLocation = null;
		MapSearchActivity.selectPointMode = 0;
		MapSearchState.busLine = null;
	}

	/**
	 * setup() takes the activity through create, start, postCreate, resume and visible, so its
	 * views exist and onResume has run before the test touches them.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the screen started last (and forgets it). */
	private static Intent next(Activity activity) {
		// Pops Robolectric's queue of started intents, so two calls in a row return different
		// intents; null means nothing was started since the last pop.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String className(Intent intent) {
		// Also null for an intent without a component, so assertEquals against a class name fails
		// cleanly instead of throwing.
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	private static Dialog latestDialog() {
		// The newest dialog shown by any screen, not tied to one activity; pick relies on this to
		// notice when a new dialog has replaced the previous one.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Depth-first in child index order. The root itself wins if it matches, the first match found
	 * is returned, and null means the tree has none.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
				T found = find(((ViewGroup) root).getChildAt(k), type);
				if (found != null)
					return found;
			}
		return null;
	}

	private static String text(Activity activity, int id) {
		// A missing id or a view that isn't a TextView throws, which fails the test.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the map at a point until it counts as a long press. */
	private static void longPress(MapView map, GeoPoint point) {
		// The Point filled by map.o().a(...) supplies the touch's x and y;
		// pointPickedOnTheMapBecomesTheGuidanceStart uses the same call before its tap.
		Point p = map.o().a(point, new Point());
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, unlike tap. The caller's following waitFor keeps idling the
		// main looper while the press is held.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
	}

	private static void tap(MapView map, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down at t and up at t + 50 at the same pixel: a short press with no movement between the
		// two events.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The traffic legend, location, accuracy circle, zoom buttons and the map-favourite dialog are
	 * each checked on one screen.
	 */
	@Test
	public void trafficMapFromTheMeGridLocatesMeZoomsAndIsFavouritedUnderAName() {
		// "实时路况" of the me grid (MeMenuItemClickListener case 10)
		MapSearchActivity map = open(MapSearchActivity.class,
				new Intent(app, MapSearchActivity.class).putExtra("EnterLuKuang", true));
		// With EnterLuKuang the colour legend is shown at start, and the traffic button hides it.
		assertEquals(View.VISIBLE, map.findViewById(R.id.layout_lukuangcolor_tip).getVisibility());
		map.findViewById(R.id.lukuang_Button).performClick();
		assertEquals(View.GONE, map.findViewById(R.id.layout_lukuangcolor_tip).getVisibility());

		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		Location here = new Location("gps");
		here.setLatitude(28.67893);
		here.setLongitude(115.90964);
		// Set before the click because the location button reads this static field. 28.67893 × 1E6
		// = 28678930 and 115.90964 × 1E6 = 115909640, exactly BAYI's two integers, so the next two
		// assertions compare exactly.
		RTMapActivity.myLocation = here;
		map.findViewById(R.id.ImageButtonLocation).performClick();
		assertEquals(BAYI.b(), mapView.g().b());
		assertEquals(BAYI.a(), mapView.g().a());
		// a new fix with the accuracy circle on: the circle is seen
		app.sendBroadcast(new Intent(AppUtils.gpsUpdateAction));
		// The circle is only drawn once the broadcast has been handled, hence the wait. Alpha is
		// the top byte of the ARGB colour, 0 to 255, and must be above 0.
		waitFor(() -> !circleAlphas(mapView).isEmpty());
		assertTrue(circleAlphas(mapView).get(0) > 0);

		// One zoom-in and two zoom-outs must leave l() one below where it started: zoom + 1 − 2 =
		// zoom − 1.
		int zoom = mapView.l();
		map.findViewById(R.id.btn_zoom_in).performClick();
		assertEquals(zoom + 1, mapView.l());
		map.findViewById(R.id.btn_zoom_out).performClick();
		map.findViewById(R.id.btn_zoom_out).performClick();
		assertEquals(zoom - 1, mapView.l());

		// Menu item id 7 opens the naming dialog. find locates its text field by type in the
		// dialog's view tree.
		shadowOf(map).clickMenuItem(7); // 收藏地图
		find(latestDialog().getWindow().getDecorView(), AutoCompleteTextView.class).setText("市中心");
		latestDialog().findViewById(R.id.positiveButton).performClick();
		// Read back from storage rather than from the screen, so the assertions check what was
		// saved. The saved type must equal the l() value at save time, zoom − 1.
		MapCollectionList saved = MapCollectionList.fromBytes(AppUtils.loadBlob(app, "mapcollection", "mapcollection"));
		MapCollectionItem item = (MapCollectionItem) saved.getItems().elementAt(0);
		assertEquals("市中心", item.getName());
		assertEquals(zoom - 1, item.getType());
		assertEquals(mapView.g().b(), item.getX());
	}

	@Test
	public void longPressFindsThePlaceItsLinesAndTheBubbleSetsStartEndAndNearby() {
		// The place lookup, the lines through the point, and the bubble's start, end and nearby
		// buttons are checked in turn.
		MapSearchActivity map = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class));
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		// longPress works out its pixel from this same BAYI, after this call.
		mapView.h().a(BAYI);

		longPress(mapView, BAYI);
		// the address lookup (nearby places of the address kinds) names the point, cmd 30 the lines through it
		waitFor(() -> map.findViewById(R.id.map_bubbleTitle1).isShown()
				&& text(map, R.id.map_bubbleTitle1).equals("八一广场"));
		// The routes view shows up in a separate step after the title, so it gets its own wait.
		waitFor(() -> map.findViewById(R.id.routes).isShown());
		// The routes text is also the failure message, so a failed assertion shows what was
		// listed.
		assertTrue(text(map, R.id.routes), text(map, R.id.routes).contains("1路"));
		assertTrue(text(map, R.id.routes), text(map, R.id.routes).contains("2路"));

		// Each bubble button copies the bubble's place into the start fields (come) or the end
		// fields (go) and starts ZhanZhanParamActivity.
		map.findViewById(R.id.pop_btn_come).performClick();
		assertEquals("八一广场", MapSearchState.startName);
		// The state holds the coordinate as text, so it is parsed back and compared within 0.001
		// degrees.
		assertEquals(28.67893, Double.parseDouble(MapSearchState.startLat), 0.001);
		assertEquals(ZhanZhanParamActivity.class.getName(), className(next(map)));

		map.findViewById(R.id.pop_btn_go).performClick();
		assertEquals("八一广场", MapSearchState.endName);
		assertEquals(115.90964, Double.parseDouble(MapSearchState.endLng), 0.001);
		assertEquals(ZhanZhanParamActivity.class.getName(), className(next(map)));

		// The left button starts the nearby screen with the bubble's place name as address_name.
		map.findViewById(R.id.ImageButtonLeft).performClick();
		Intent nearby = next(map);
		assertEquals(NearByActivity.class.getName(), className(nearby));
		assertEquals("八一广场", nearby.getStringExtra("address_name"));
	}

	@Test
	public void guidanceRouteIsDrawnLegByLegWithTheTransferStation() throws Exception {
		// the one-transfer plan of the transfer result (cmd 146: 滕王阁 -> 青山湖) by 1路, then 2路 at 八一广场
		SmallRecordInfo query = new SmallRecordInfo();
		// part1 holds the start station and part4 the end station, the same fields
		// guidanceFromTheMapBetweenTwoStations… reads back from ZhanZhanSearchParam.
		query.part1 = "滕王阁";
		query.part4 = "青山湖";
		// Sent synchronously on the test thread through sendRequest, outside any screen. The plans
		// are the items of getPayloadC.
		PayloadHolder result = PayloadHolder.fromBytes(
				new HttpRequestTask(AppUtils.deviceTag, 146, query, null).sendRequest());
		// When several plans start with 1路, the last one is kept. When none does, busLine stays
		// null from nanchang.
		for (Object plan : result.getPayloadC().getItems())
			if (((LineInfo2) plan).getFirstLineName().startsWith("1路"))
				MapSearchState.busLine = (LineInfo2) plan;

		// BaseActivity.openBusRouteMap(true)
		MapSearchActivity map = open(MapSearchActivity.class,
				new Intent(app, MapSearchActivity.class).putExtra("bDrawBusRoute", true));
		// The screen is opened only after busLine is set, because bDrawBusRoute draws the line
		// held in that static field.
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		// both legs (cmd 26 each) are drawn: the stations between boarding and alighting, the transfer marked
		waitFor(() -> stationMarks(map, mapView).size() == 6);
		List<String> marks = stationMarks(map, mapView);
		// Entries are "title/snippet". Only 八一广场 must carry 换乘站; the four other named stations
		// must show no snippet.
		assertTrue(marks.toString(), marks.containsAll(Arrays.asList("万寿宫/", "中山路口/", "八一广场/换乘站",
				"人民公园/", "青山路口/")));
	}

	/** Taps every bus-station mark on the map and notes "title/snippet" of its bubble. */
	private static List<String> stationMarks(MapSearchActivity map, MapView mapView) {
		// Each mark adds one entry, so the list's size is the number of marks tapped.
		List<String> marks = new ArrayList<String>();
		// Skips an overlay that appears more than once in the list, so its marks are not counted
		// twice.
		List<PoiOverlay> seen = new ArrayList<PoiOverlay>();
		// Loops over a copy of what i() returns, so changes to the map's list while marks are
		// tapped don't affect the loop.
		for (Object overlay : new ArrayList<Object>(mapView.i()))
			if (overlay instanceof PoiOverlay && "公交站".equals(((PoiOverlay) overlay).category)
					&& !seen.contains(overlay)) {
				seen.add((PoiOverlay) overlay);
				// a() bounds the index and b(k) is called for each index; the bubble views are
				// read right after each call.
				for (int k = 0; k < ((PoiOverlay) overlay).a(); k++) {
					((PoiOverlay) overlay).b(k);
					// TextView02 counts only when VISIBLE, so a hidden snippet left from an
					// earlier mark is recorded as empty.
					marks.add(text(map, R.id.map_bubbleTitle1) + "/"
							+ (map.findViewById(R.id.TextView02).getVisibility() == View.VISIBLE
									? text(map, R.id.TextView02) : ""));
				}
			}
		return marks;
	}

	/**
	 * SelectPointOnMap 8001 with ZhanZhanSelPos opens the map in point-pick mode for the guidance
	 * start; a tap opens a bubble, and clicking the bubble confirms the point.
	 */
	@Test
	public void pointPickedOnTheMapBecomesTheGuidanceStart() {
		// the guidance screen's "在地图上选点" for its start field
		MapSearchActivity map = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class)
				.putExtra("SelectPointOnMap", 8001).putExtra("ZhanZhanSelPos", true));
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		mapView.h().a(BAYI);
		Point p = mapView.o().a(BAYI, new Point());
		// The pixel comes from the same o().a(...) call as in longPress, so the tap lands on BAYI.
		tap(mapView, p.x, p.y);
		// The newest child of the map view is taken to be the bubble the tap just added.
		View bubble = mapView.getChildAt(mapView.getChildCount() - 1);
		bubble.performClick();

		// The name is the fixed 地图上的点, not a looked-up place. The coordinates come from the tapped
		// pixel, hence the 0.001-degree tolerance.
		assertEquals("地图上的点", MapSearchState.startName);
		assertEquals(28.67893, Double.parseDouble(MapSearchState.startLat), 0.001);
		assertEquals(115.90964, Double.parseDouble(MapSearchState.startLng), 0.001);
		// Confirming sets RESULT_OK and finishes the map, which returns to the screen that asked
		// for a point.
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		assertTrue(map.isFinishing());
	}

	@Test
	public void placeSearchPagesTheFoundPlacesAndAPickCentresTheMapOnIt() {
		MapSearchActivity map = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class));
		map.findViewById(R.id.search).performClick();
		// The search button only starts PoiSearchActivity, which is built here from the intent it
		// started.
		PoiSearchActivity search = open(PoiSearchActivity.class, next(map));
		((EditText) search.findViewById(R.id.EditText_poi_search)).setText("八一广场");
		search.findViewById(R.id.ImageButton_poi_search).performClick();

		// The results dialog is built after the answer comes in on another thread. The wait ends
		// once a shown dialog contains lv_want_to_listview.
		waitFor(() -> latestDialog() != null && latestDialog().isShowing()
				&& latestDialog().findViewById(R.id.lv_want_to_listview) != null);
		ListView list = (ListView) latestDialog().findViewById(R.id.lv_want_to_listview);
		ListAdapter adapter = list.getAdapter();
		assertTrue(adapter.getCount() > 0);
		// A null convertView makes the adapter inflate a fresh row. The click goes to the row's
		// ll_listitem, not to the list.
		View row = adapter.getView(0, null, list);
		assertEquals("八一广场", ((TextView) row.findViewById(R.id.Item_name)).getText().toString());
		row.findViewById(R.id.ll_listitem).performClick();
		// The pick finishes the search screen. The map below is a new instance, so the pick has to
		// reach it through state outside either screen.
		assertTrue(search.isFinishing());

		// back on the map: centred on the pick, its mark's bubble open
		MapSearchActivity again = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class));
		MapView mapView = (MapView) again.findViewById(R.id.map_view);
		// Allows 10 micro-degrees, about 1.1 m of latitude.
		assertEquals(BAYI.b(), mapView.g().b(), 10);
		assertEquals(BAYI.a(), mapView.g().a(), 10);
		assertEquals("八一广场", text(again, R.id.map_bubbleTitle1));
	}

	@Test
	public void placeSearchWithAKeywordThatFindsNothingSaysSo() {
		PoiSearchActivity search = open(PoiSearchActivity.class, new Intent(app, PoiSearchActivity.class));
		((EditText) search.findViewById(R.id.EditText_poi_search)).setText("不存在的地方");
		search.findViewById(R.id.ImageButton_poi_search).performClick();
		waitFor(() -> "没有找到相关信息点".equals(ShadowToast.getTextOfLatestToast()));
		// nanchang set this to an empty list; a search that found nothing must leave it empty.
		assertTrue(PoiSearchActivity.searchResults.isEmpty());
	}

	@Test
	public void placeSearchWithAnEmptyKeywordAsksForOne() {
		PoiSearchActivity search = open(PoiSearchActivity.class, new Intent(app, PoiSearchActivity.class));
		((EditText) search.findViewById(R.id.EditText_poi_search)).setText("");
		search.findViewById(R.id.ImageButton_poi_search).performClick();
		// The empty keyword is rejected on the click itself, before any request, so the toast can
		// be checked without waiting.
		assertEquals("请输入地名或站名后再进行查询", ShadowToast.getTextOfLatestToast());
		// Robolectric resets its dialog record between tests, so null here means this test showed
		// no dialog.
		assertEquals(null, latestDialog()); // no search started
	}

	/** Picks the first place the search (cmd 201) offers for a typed field; returns its dialog. */
	private static Dialog pick(Dialog before, String place) {
		// before is the dialog of the previous pick (null for the first), so the wait ends only
		// when a different dialog is shown. pick(pick(null, a), b) therefore answers the two
		// fields in order.
		waitFor(() -> latestDialog() != before && latestDialog().isShowing()
				&& latestDialog().findViewById(R.id.lv_want_to_listview) != null);
		Dialog dialog = latestDialog();
		ListView list = (ListView) latestDialog().findViewById(R.id.lv_want_to_listview);
		// The first row must be the expected place before it is chosen.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(place, ((TextView) row.findViewById(R.id.Item_name)).getText().toString());
		// Position 0 and id 0 go to the list's item-click listener, unlike the row's own click
		// used in placeSearchPages….
		list.performItemClick(row, 0, 0);
		// Returned so that the next pick can wait for a dialog other than this one.
		return dialog;
	}

	@Test
	public void guidanceFromTheMapBetweenTwoStationsOpensTheTransferResult() {
		// the map's bubble button in pick mode opens the guidance (ConfirmClickListener)
		BusSearchActivity bus = open(BusSearchActivity.class, new Intent(app, BusSearchActivity.class));
		((EditText) bus.findViewById(R.id.autotextview_roadsearch_start)).setText("滕王阁");
		((EditText) bus.findViewById(R.id.autotextview_roadsearch_goals)).setText("青山湖");
		bus.findViewById(R.id.imagebtn_roadsearch_search).performClick();
		// Each typed name raises its own choice dialog, start first. The transfer result starts
		// only after both picks.
		pick(pick(null, "滕王阁"), "青山湖");

		Intent result = next(bus);
		assertEquals(HcResultActivity.class.getName(), className(result));
		// The query travels as bytes in ZhanZhanSearchParam and must carry the picked names in
		// part1 and part4.
		SmallRecordInfo param = SmallRecordInfo.fromBytes(result.getByteArrayExtra("ZhanZhanSearchParam"));
		assertEquals("滕王阁", param.part1);
		assertEquals("青山湖", param.part4);
	}

	/** Guidance from a map point near 滕王阁 to 青山湖: the intent of the proposal list. */
	private Intent proposalsFromAMapPoint() {
		BusSearchActivity bus = open(BusSearchActivity.class, new Intent(app, BusSearchActivity.class));
		// a start picked on the map (ConfirmClickListener, mode 8001) near 滕王阁
		MapSearchState.startName = "地图上的点";
		// The start is set directly in MapSearchState as decimal-degree text, so only the goal
		// raises a choice dialog and pick runs once.
		MapSearchState.startLat = "28.68110";
		MapSearchState.startLng = "115.88330";
		((EditText) bus.findViewById(R.id.autotextview_roadsearch_start)).setText("地图上的点");
		((EditText) bus.findViewById(R.id.autotextview_roadsearch_goals)).setText("青山湖");
		bus.findViewById(R.id.imagebtn_roadsearch_search).performClick();
		pick(null, "青山湖");

		// cmd 140 answers the proposals (LineData), kept for the proposal list
		waitFor(() -> className(shadowOf(bus).peekNextStartedActivity()) != null);
		return next(bus);
	}

	@Test
	public void guidanceFromAMapPointAsksTheServerForProposals() {
		assertEquals(BusProposalResulteActivity.class.getName(), className(proposalsFromAMapPoint()));
		// A positive version shows the proposal answer was parsed, and its title carries the start
		// name that was typed.
		assertTrue(MapSearchState.zhanZhanResult.getPayloadB().getVersion() > 0);
		assertEquals("地图上的点", MapSearchState.zhanZhanResult.getPayloadB().title);
	}

	/** From the map's layer button: the categories around the map centre, a category and one of its kinds. */
	private NearByListActivity nearby(GeoPoint centre, int category, int kind, String kindName) {
		MapSearchActivity map = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class));
		((MapView) map.findViewById(R.id.map_view)).h().a(centre);
		// The layer button starts NearByActivity, which is built from the started intent.
		map.findViewById(R.id.layer).performClick();
		NearByActivity nearby = open(NearByActivity.class, next(map));

		ListView types = (ListView) nearby.findViewById(R.id.nearby_types);
		// category and kind are list positions. The kind dialog's row text is checked against
		// kindName before the click, so a shifted list fails with a clear message.
		types.performItemClick(types.getAdapter().getView(category, null, types), category, category);
		ListView subTypes = (ListView) latestDialog().findViewById(R.id.lv_want_to_listview);
		View row = subTypes.getAdapter().getView(kind, null, subTypes);
		assertEquals(kindName, ((TextView) row.findViewById(R.id.leibie)).getText().toString());
		subTypes.performItemClick(row, kind, kind);

		// Choosing a kind starts the place list, which is built and returned for the caller to
		// wait on.
		Intent list = next(nearby);
		assertEquals(NearByListActivity.class.getName(), className(list));
		return open(NearByListActivity.class, list);
	}

	@Test
	public void nearbyBusStopsListsOnlyTheStopsAroundThePoint() {
		NearByListActivity list = nearby(BAYI, 0, 0, "公交站"); // 交通 / 公交站: cmd 201 with search type 3
		// Rows arrive asynchronously, so callers wait until the adapter has at least one.
		ListView places = (ListView) list.findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		assertEquals(2, places.getAdapter().getCount()); // 八一广场 and 中山路口, no restaurant, bank, hospital or hotel
		View row = places.getAdapter().getView(1, null, places);
		assertEquals("中山路口", ((TextView) row.findViewById(R.id.ItemTitle1)).getText().toString());
	}

	@Test
	public void nearbyCategoryListsThePlacesAroundThePoint() {
		NearByListActivity list = nearby(BAYI, 3, 0, "医院"); // 生活 / 医院, within 1 km
		ListView places = (ListView) list.findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		assertEquals(1, places.getAdapter().getCount());
		View row = places.getAdapter().getView(0, null, places);
		assertEquals("江西省人民医院", ((TextView) row.findViewById(R.id.ItemTitle1)).getText().toString());
		assertEquals("东湖区爱国路152号", ((TextView) row.findViewById(R.id.ItemText)).getText().toString());
	}

	@Test
	public void nearbyRowOpensTheMapOnItsMarkedPlaceWhoseBubbleOpensTheDetailAndClearEndsTheSearch() {
		NearByListActivity list = nearby(BAYI, 3, 0, "医院");
		ListView places = (ListView) list.findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		// A row click, unlike the row's BtnDefault used in
		// nearbyPlaceDetailShowsTheLinesThroughIt, opens the map on that place.
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);

		MapSearchActivity map = open(MapSearchActivity.class, next(list));
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		// Tolerance of 10 micro-degrees on each axis, as in placeSearchPages….
		assertEquals(28680150, mapView.g().b(), 10); // 江西省人民医院
		assertEquals(115911230, mapView.g().a(), 10);
		// the page's place is marked on the map; its bubble leads to the detail
		PoiOverlay mark = null;
		// Keeps the last PoiOverlay whose itemData is set; assertNotNull fails when there is none.
		for (Object overlay : mapView.i())
			if (overlay instanceof PoiOverlay && ((PoiOverlay) overlay).itemData != null)
				mark = (PoiOverlay) overlay;
		assertNotNull(mark);
		// The bubble views are read right after b(0), as in stationMarks.
		mark.b(0);
		assertEquals("江西省人民医院", text(map, R.id.map_bubbleTitle1));
		// The bubble's LinearLayout01 starts NearByDetail, with the place's phone number in the
		// tel extra.
		map.findViewById(R.id.LinearLayout01).performClick();
		Intent detail = next(map);
		assertEquals(NearByDetail.class.getName(), className(detail));
		assertEquals("0791-86895114", detail.getStringExtra("tel"));

		// clear: the category search ends, moving the map no longer reloads its places
		map.findViewById(R.id.btn_clear_pois).performClick();
		// Clearing sets both fields to the empty string, not null.
		assertEquals("", MapSearchState.searchType);
		assertEquals("", MapSearchState.keyword);
	}

	@Test
	public void nearbyPlaceDetailShowsTheLinesThroughIt() {
		// 28664010 and 115921590 micro-degrees, that is 28.66401 and 115.92159 degrees, put the
		// centre by the station, so the 火车站 kind lists it first.
		NearByListActivity list = nearby(new GeoPoint(28664010, 115921590), 0, 3, "火车站"); // 交通 / 火车站
		ListView places = (ListView) list.findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		// The row's BtnDefault opens the detail screen, unlike a row click, which opens the map.
		places.getAdapter().getView(0, null, places).findViewById(R.id.BtnDefault).performClick();

		NearByDetail detail = open(NearByDetail.class, next(list));
		assertEquals("南昌火车站", text(detail, R.id.detail_name));
		assertTrue(text(detail, R.id.detail_tel).contains("0791-12306"));
		// The lines through the place arrive after the screen opens, so the routes view is waited
		// for before its text is read.
		waitFor(() -> detail.findViewById(R.id.detail_routes).isShown());
		assertTrue(text(detail, R.id.detail_routes).contains("1路"));
	}

	/** From the map's layer button: a keyword search around the map centre. */
	private NearByListActivity nearbyKeyword(GeoPoint centre, String keyword) {
		MapSearchActivity map = open(MapSearchActivity.class, new Intent(app, MapSearchActivity.class));
		((MapView) map.findViewById(R.id.map_view)).h().a(centre);
		map.findViewById(R.id.layer).performClick();
		NearByActivity nearby = open(NearByActivity.class, next(map));
		((EditText) nearby.findViewById(R.id.nearby_keyword)).setText(keyword);
		// Submit starts the place list straight away, with no category or kind dialog in between.
		nearby.findViewById(R.id.nearby_submit).performClick();
		return open(NearByListActivity.class, next(nearby));
	}

	@Test
	public void nearbyKeywordSearchIsHeadedWithThePointsAddressAndListsThePlacesNearestFirst() {
		NearByListActivity list = nearbyKeyword(BAYI, "八一大道");
		// The header shows the address found for the map centre, wrapped in quotes inside 在…附近找.
		waitFor(() -> text(list, R.id.ItemPOIRst).equals("在\"东湖区八一大道\"附近找"));
		ListView places = (ListView) list.findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		// Order matters: rows are collected in display order and compared as a list, so the
		// nearest place must come first.
		List<String> rows = new ArrayList<String>(); // name/type, the type as the place search names it
		for (int k = 0; k < places.getAdapter().getCount(); k++) {
			View row = places.getAdapter().getView(k, null, places);
			rows.add(((TextView) row.findViewById(R.id.ItemTitle1)).getText() + "/"
					+ ((TextView) row.findViewById(R.id.item_poi_typename)).getText());
		}
		assertEquals(Arrays.asList("八一广场/地名地址信息", "瓦罐汤馆/餐馆", "工商银行八一广场支行/银行", "洪都宾馆/宾馆"), rows);
	}

	@Test
	public void nearbySearchWithAnotherKeywordListsItsOwnPlacesOnly() {
		// The 医院 search runs to completion first. If its places carried over, the 银行 search's
		// count of 1 would fail.
		NearByListActivity first = nearbyKeyword(BAYI, "医院");
		ListView hospitals = (ListView) first.findViewById(R.id.ListView01);
		waitFor(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() > 0);

		ListView places = (ListView) nearbyKeyword(BAYI, "银行").findViewById(R.id.ListView01);
		waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		assertEquals(1, places.getAdapter().getCount());
		View row = places.getAdapter().getView(0, null, places);
		assertEquals("工商银行八一广场支行", ((TextView) row.findViewById(R.id.ItemTitle1)).getText().toString());
	}

	@Test
	public void nearbyKeywordThatMatchesNothingSaysSo() {
		nearbyKeyword(BAYI, "不存在的地方");
		// The failure text is read from the latest dialog's message view, not from a toast.
		waitFor(() -> ((TextView) latestDialog().findViewById(R.id.message)).getText().toString()
				.equals("附近找不到包含关键词 不存在的地方 的类型信息点"));
	}

	/**
	 * True as soon as any entry in i() is an instance of u; false for an empty list.
	 */
	private static boolean routeDrawn(MapView mapView) {
		for (Object overlay : mapView.i())
			if (overlay instanceof u)
				return true;
		return false;
	}

	@Test
	public void carRouteOfTheGuidanceScreenIsDrawn() {
		// Both ends are given as decimal-degree text in MapSearchState, the way the guidance
		// screen holds them.
		MapSearchState.startName = "滕王阁";
		MapSearchState.startLat = "28.681210";
		MapSearchState.startLng = "115.883420";
		MapSearchState.endName = "青山湖";
		MapSearchState.endLat = "28.689300";
		MapSearchState.endLng = "115.949010";
		ZhanZhanParamActivity z = open(ZhanZhanParamActivity.class, new Intent(app, ZhanZhanParamActivity.class));
		// The car search button starts the map, which is built from that intent. The route comes
		// after a server answer, hence the wait.
		z.findViewById(R.id.imagebtn_carsearch_search).performClick();
		MapSearchActivity map = open(MapSearchActivity.class, next(z));
		waitFor(() -> routeDrawn((MapView) map.findViewById(R.id.map_view)));
		// Passes when the latest toast is anything else, including no toast at all.
		assertNotEquals("两点间无驾车指引方案", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void walkLegOfABusProposalIsDrawn() {
		// The same map-point guidance as guidanceFromAMapPointAsksTheServerForProposals, now
		// opened as the proposal list.
		BusProposalResulteActivity proposals = open(BusProposalResulteActivity.class, proposalsFromAMapPoint());
		((ListView) proposals.findViewById(R.id.hcResultLV)).performItemClick(null, 0, 0);
		// A null view with position 0 chooses the first proposal through the list's item listener.
		BusProposalDetailActivity detail = open(BusProposalDetailActivity.class, next(proposals));
		((ListView) detail.findViewById(R.id.hcResultLV)).performItemClick(null, 1, 1); // 步行…米到 the boarding stop
		MapSearchActivity map = open(MapSearchActivity.class, next(detail));
		// As in the car test, the leg counts as drawn once an instance of u is on the map.
		waitFor(() -> routeDrawn((MapView) map.findViewById(R.id.map_view)));
		assertNotEquals("两点间无驾车指引方案", ShadowToast.getTextOfLatestToast());
	}
}
