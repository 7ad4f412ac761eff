/*
 * Tests the transfer query, its results and details, place-to-place guidance and bus proposals by
 * launching activities directly. Before each test, fresh clears the shared static search state,
 * favourites and location. city sets the chosen city along with a ready station dictionary. next
 * pops the latest queued intent, so the test can check where the app went and open that screen
 * itself. Results that arrive asynchronously are awaited with waitFor, and list rows are read
 * through their adapters with row.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.PayloadHolder;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.history.MyCollectionActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

/** Transfer query and result, transfer detail, place-to-place guidance and bus proposals. */
public class TransferTest extends AppTest {

	/**
	 * These are the station dictionaries the tests install per city. A typed name that is not in
	 * the list, such as 赣州, brings up the station selector instead of the search.
	 */
	private static final String[] NANCHANG = { "滕王阁", "万寿宫", "中山路口", "八一广场", "老福山", "绳金塔", "南昌火车站",
			"人民公园", "青山路口", "青山湖" };
	private static final String[] GANZHOU = { "八境台", "郁孤台", "文清路口", "南门口", "赣州公园", "红旗大道", "赣州汽车站",
			"赣州火车站", "章江新区", "通天岩", "通天岩北门" };

	private Application app;

	@Before
	public void fresh() {
		// These statics outlive a single test, so each is reset here. That means empty start and
		// end places, an empty result holder, no line or ride, no favourites with sync off, and no
		// known location.
		app = RuntimeEnvironment.getApplication();
		MapSearchState.startName = MapSearchState.startLat = MapSearchState.startLng = "";
		MapSearchState.endName = MapSearchState.endLat = MapSearchState.endLng = "";
		MapSearchState.zhanZhanResult = new PayloadHolder();
		MapSearchState.busLine = null;
		MapSearchState.rideInfo = null;
		MyCollectionActivity.transferCollection = new Vector();
		MyCollectionActivity.syncEnabled = false;
		RTMapActivity.myLocation = null;
	}

	/** The city, and the station dictionary (cmd 88) the phone has synchronised for it. */
	private static void city(String name, String[] stations) {
		chooseCity(name);
		// Filling the station cache directly gives the screens the city's dictionary without
		// running the station sync.
		AppUtils.cachedStationNames = new Vector<String>(Arrays.asList(stations));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the app started last (and forgets it). */
	private Intent next() {
		// The returned intent is removed from the queue, so two calls give two different intents.
		// null means nothing more was started.
		return shadowOf(app).getNextStartedActivity();
	}

	private static String className(Intent intent) {
		// A missing intent, or one without a component, yields null. assertEquals then reports the
		// wrong navigation instead of throwing.
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** The text of a view of row i as the list's adapter draws it. */
	private static String row(ListView list, int i, int id) {
		// A fresh row view is built with nothing to recycle, so the text reflects the adapter's
		// data at the time of the call.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The transfer result screen as the transfer query opens it. */
	private HcResultActivity result(String from, String to) {
		// The start goes in part1 and the end in part4, serialised into the extra the query screen
		// sends. For example, result("八一广场", "南昌火车站") searches between those two stations.
		SmallRecordInfo param = new SmallRecordInfo();
		param.part1 = from;
		param.part4 = to;
		return open(HcResultActivity.class,
				new Intent(app, HcResultActivity.class).putExtra("ZhanZhanSearchParam", param.toBytes()));
	}

	@Test
	public void ambiguousStartIsPickedFromTheStationsThenTheQueryOpensTheResultAndIsKeptInHistory() {
		city("赣州市", GANZHOU);
		HcParamActivity q = open(HcParamActivity.class, new Intent(app, HcParamActivity.class));
		q.startStationInput.setText("赣州");
		q.endStationInput.setText("八境台");
		q.findViewById(R.id.button_ok).performClick();
		Intent selector = next();
		assertEquals(StationSelectorActivity.class.getName(), className(selector));
		assertEquals("赣州", selector.getStringExtra("InputText"));

		// Feeding back the selector's answer makes the query screen use the chosen start and go on
		// to the search.
		shadowOf(q).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("TextSelected", "赣州公园"));
		Intent search = next();
		assertEquals(HcResultActivity.class.getName(), className(search));
		SmallRecordInfo param = SmallRecordInfo.fromBytes(search.getByteArrayExtra("ZhanZhanSearchParam"));
		assertEquals("赣州公园", param.part1);
		assertEquals("八境台", param.part4);

		// A new query screen lists that search as its one history entry. Clicking the entry starts
		// the same search again.
		HcParamActivity again = open(HcParamActivity.class, new Intent(app, HcParamActivity.class));
		ListView history = (ListView) again.findViewById(R.id.textLV);
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(null, 0, 0);
		assertEquals("赣州公园", SmallRecordInfo.fromBytes(next().getByteArrayExtra("ZhanZhanSearchParam")).part1);
	}

	@Test
	public void stationsAreSwappedAndPickedOnTheRealTimeMap() {
		city("南昌市", NANCHANG);
		HcParamActivity q = open(HcParamActivity.class, new Intent(app, HcParamActivity.class));
		q.startStationInput.setText("滕王阁");
		q.endStationInput.setText("青山湖");
		q.findViewById(R.id.button_jiaohuan).performClick();
		assertEquals("青山湖", q.startStationInput.getText().toString());
		assertEquals("滕王阁", q.endStationInput.getText().toString());

		q.findViewById(R.id.sel_station_map2).performClick();
		// The map is started for a result, with SearchStation set and request code size20 + 3.
		// Answering that request fills the end input.
		ShadowActivity.IntentForResult started = shadowOf(q).getNextStartedActivityForResult();
		Intent pick = started.intent;
		assertEquals(RTMapActivity.class.getName(), className(pick));
		assertTrue(pick.getBooleanExtra("SearchStation", false));
		assertEquals(DisplayConfig.size20 + 3, started.requestCode);
		shadowOf(q).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("TextSelected", "八一广场"));
		assertEquals("八一广场", q.endStationInput.getText().toString());
	}

	@Test
	public void directLinesShowTheirNearestBusAndOpenTheBoardAndTheReverseQuery() {
		city("南昌市", NANCHANG);
		HcResultActivity a = result("八一广场", "南昌火车站");
		ListView list = (ListView) a.findViewById(R.id.hcResultLV);
		// The line arrives before its nearest-bus text, so the wait also requires that text to be
		// non-empty.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
				&& !row(list, 0, R.id.firstBus).equals(""));
		assertEquals("1路(滕王阁 -> 南昌火车站)", row(list, 0, R.id.routeInfo));
		assertEquals("最近公交：2站", row(list, 0, R.id.firstBus));
		assertEquals("八一广场", text(a, R.id.direct_station_tv));

		// The board intent packs the line name and the boarding station into a UserInfoPacket.
		list.performItemClick(null, 0, 0);
		Intent board = next();
		assertEquals(RTimeActivity.class.getName(), className(board));
		UserInfoPacket line = UserInfoPacket.fromBytes(board.getByteArrayExtra("BusLineQueryParam"));
		assertEquals("1路", line.getAddress());
		assertEquals("1", line.getCity());
		assertEquals("八一广场", line.getPhone());

		// The direction icon starts the reverse query, with start and end exchanged.
		a.findViewById(R.id.ico_route_direction).performClick();
		SmallRecordInfo reverse = SmallRecordInfo.fromBytes(next().getByteArrayExtra("ZhanZhanSearchParam"));
		assertEquals("南昌火车站", reverse.part1);
		assertEquals("八一广场", reverse.part4);
	}

	@Test
	public void transferPlansListTheTwoLinesAndADetailShowsTheLegs() {
		city("南昌市", NANCHANG);
		HcResultActivity a = result("中山路口", "人民公园");
		ListView list = (ListView) a.findViewById(R.id.hcResultLV);
		// The one plan changes from 1路 to 2路 at 八一广场. Each leg rides 1 stop, so the plan row reads
		// 1 + 1 = 2 stops.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("方案1:", row(list, 0, R.id.colume1));
		assertEquals("1路 -> 2路", row(list, 0, R.id.colume2));
		assertEquals("乘车:2站", row(list, 0, R.id.colume3));

		list.performItemClick(null, 0, 0);
		Intent detail = next();
		assertEquals(HcDetailActivity.class.getName(), className(detail));
		HcDetailActivity d = open(HcDetailActivity.class, detail);
		ListView legs = (ListView) d.findViewById(R.id.textLV);
		assertEquals(2, legs.getAdapter().getCount());
		assertEquals("乘坐 1路(滕王阁->南昌火车站)，在 中山路口 上车，坐 1 站到 八一广场 下车", row(legs, 0, R.id.ItemText));
		assertEquals("换乘 2路(绳金塔->青山湖)，在 八一广场 上车，坐 1 站到 人民公园 下车", row(legs, 1, R.id.ItemText));

		// Clicking the second leg opens the board for 2路, boarding at the transfer station.
		legs.performItemClick(null, 1, 1);
		UserInfoPacket line = UserInfoPacket.fromBytes(next().getByteArrayExtra("BusLineQueryParam"));
		assertEquals("2路", line.getAddress());
		assertEquals("1", line.getCity());
		assertEquals("3", line.getRemark());
		assertEquals("八一广场", line.getPhone());
	}

	@Test
	public void twoStationsWithNoConnectingLineSaySo() {
		city("赣州市", GANZHOU);
		HcResultActivity a = result("通天岩", "八境台");
		// With no plan, the result screen finishes itself and names both stations in a toast.
		waitFor(a::isFinishing);
		assertEquals("没有从 通天岩 到 八境台 的换乘方案", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSameStationAsStartAndEndIsRefused() {
		city("南昌市", NANCHANG);
		HcParamActivity q = open(HcParamActivity.class, new Intent(app, HcParamActivity.class));
		q.startStationInput.setText("八一广场");
		q.endStationInput.setText("八一广场");
		q.findViewById(R.id.button_ok).performClick();
		assertEquals("起点站和终点站不能一样", ShadowToast.getTextOfLatestToast());
		// Identical stations are refused before any screen starts, so next() returns null.
		assertEquals(null, next());
	}

	@Test
	public void theResultIsFavouritedSharedAndCommentedOn() {
		city("南昌市", NANCHANG);
		MyCollectionActivity.syncEnabled = true; // logged in: the favourite also goes to the server (cmd 51)
		HcResultActivity a = result("八一广场", "南昌火车站");
		ListView list = (ListView) a.findViewById(R.id.hcResultLV);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// Item 1 adds the favourite and item 2 removes it, which is why item 2 comes last and the
		// collection ends empty. Item 3's first sharing way sends the route text inside a chooser
		// intent, and item 4 opens the advice screen.
		shadowOf(a).clickMenuItem(1);
		assertEquals("增加了一条收藏：\n八一广场->南昌火车站", ShadowToast.getTextOfLatestToast());
		StationRecord saved = (StationRecord) MyCollectionActivity.transferCollection.elementAt(0);
		assertEquals("八一广场", saved.getName());
		assertEquals("南昌火车站", saved.getCode());

		shadowOf(a).clickMenuItem(3);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_way)).performItemClick(null, 0, 0); // 分享文字
		Intent share = next();
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("1路(滕王阁 -> 南昌火车站)", sent.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(a).clickMenuItem(4);
		assertEquals(AdviceActivity.class.getName(), className(next()));

		shadowOf(a).clickMenuItem(2);
		assertEquals(0, MyCollectionActivity.transferCollection.size());
	}

	@Test
	public void guidanceFromAPlaceGivesBusProposalsAndAProposalShowsWalkAndRide() {
		city("南昌市", NANCHANG);
		MapSearchState.startName = "洪都宾馆"; // a place picked from the place search (cmd 201)
		MapSearchState.startLat = "28.677310";
		MapSearchState.startLng = "115.908420";
		MapSearchState.endName = "青山湖";
		ZhanZhanParamActivity z = open(ZhanZhanParamActivity.class, new Intent(app, ZhanZhanParamActivity.class));
		// The start place set in MapSearchState already shows in the start field when the screen
		// opens.
		assertEquals("洪都宾馆", z.startText.getText().toString());
		z.findViewById(R.id.imagebtn_roadsearch_search).performClick();
		Intent search = next();
		SmallRecordInfo param = SmallRecordInfo.fromBytes(search.getByteArrayExtra("ZhanZhanSearchParam"));
		// part2 carries the start's latitude as given. part5 is expected empty, since the end was
		// set by name only.
		assertEquals("28.677310", param.part2);
		assertEquals("", param.part5);

		HcResultActivity h = open(HcResultActivity.class, search);
		// With a place as the start, the result screen finishes and hands over to the bus
		// proposals instead of listing plans.
		waitFor(h::isFinishing);
		Intent proposals = next();
		assertEquals(BusProposalResulteActivity.class.getName(), className(proposals));
		BusProposalResulteActivity p = open(BusProposalResulteActivity.class, proposals);
		ListView list = (ListView) p.findViewById(R.id.hcResultLV);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2路", row(list, 0, R.id.colume2));
		assertEquals("步行216米到八一广场上车,乘车:3站,在青山湖下车后步行0米", row(list, 0, R.id.colume3));
		assertEquals("1路 -> 2路", row(list, 1, R.id.colume2));

		// A new holder has no payload B yet. Swapping it in before refreshing lets the wait detect
		// the refresh's answer.
		MapSearchState.zhanZhanResult = new PayloadHolder();
		p.findViewById(R.id.notify_topright_button).performClick(); // 刷新: cmd 140 between the two points
		waitFor(() -> MapSearchState.zhanZhanResult.getPayloadB() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("洪都宾馆", text(p, R.id.from_tv));

		list.performItemClick(null, 0, 0);
		BusProposalDetailActivity d = open(BusProposalDetailActivity.class, next());
		ListView steps = (ListView) d.findViewById(R.id.hcResultLV);
		// Five rows: start, walk, ride, one row not checked here, and end.
		assertEquals(5, steps.getAdapter().getCount());
		assertEquals("起点：洪都宾馆", row(steps, 0, R.id.ItemText));
		assertEquals("步行216米到 八一广场", row(steps, 1, R.id.ItemText));
		assertEquals("乘坐 2路(绳金塔->青山湖)，在 八一广场 上车，坐 3 站到 青山湖 下车", row(steps, 2, R.id.ItemText));
		assertEquals("终点：青山湖", row(steps, 4, R.id.ItemText));

		list.performItemClick(null, 1, 1); // 1路 -> 2路
		BusProposalDetailActivity t = open(BusProposalDetailActivity.class, next());
		ListView rides = (ListView) t.findViewById(R.id.hcResultLV);
		// The nearest-bus lookup finishes later, so the test waits for busQuery before reading the
		// two ride rows 2 and 3.
		waitFor(() -> t.busQuery != null);
		assertEquals("乘坐 1路(滕王阁->南昌火车站)，在 中山路口 上车，坐 1 站到 八一广场 下车\n最近公交：1站", row(rides, 2, R.id.ItemText));
		// the only 2路 bus has passed the second ride's stop 八一广场
		assertEquals("乘坐 2路(绳金塔->青山湖)，在 八一广场 上车，坐 3 站到 青山湖 下车", row(rides, 3, R.id.ItemText));
	}

	@Test
	public void aPlaceFoundByNameAsksTheServerForProposals() {
		city("南昌市", NANCHANG);
		MapSearchState.endName = "青山湖";
		MapSearchState.endLat = "28.689300";
		MapSearchState.endLng = "115.949010";
		ZhanZhanParamActivity z = open(ZhanZhanParamActivity.class, new Intent(app, ZhanZhanParamActivity.class));
		z.startText.setText("洪都");
		z.findViewById(R.id.imagebtn_roadsearch_search).performClick();
		// A typed name starts a place search, and its list appears once the search answers.
		waitFor(() -> z.poiListView != null && z.poiListView.getAdapter() != null);
		ListView places = z.poiListView;
		assertEquals("洪都宾馆", row(places, 0, R.id.Item_name));

		places.getAdapter().getView(0, null, places).findViewById(R.id.ll_listitem).performClick(); // cmd 140
		// The expected text, 28.67731, lacks the trailing zero of 28.677310 used in the previous
		// test.
		assertEquals("28.67731", MapSearchState.startLat);
		waitFor(() -> MapSearchState.zhanZhanResult.getPayloadB() != null);
		assertEquals(BusProposalResulteActivity.class.getName(), className(next()));
		// After the pick, payload B holds version 2, and its first extra is the 2路 ride. The
		// proposal's start name is the chosen place.
		assertEquals(2, MapSearchState.zhanZhanResult.getPayloadB().getVersion());
		LineInfo2 first = (LineInfo2) MapSearchState.zhanZhanResult.getPayloadB().getExtras().elementAt(0);
		assertEquals("2路(绳金塔->青山湖)", first.getEndName());
		assertEquals("洪都宾馆", MapSearchState.proposalStartName);
	}
}
