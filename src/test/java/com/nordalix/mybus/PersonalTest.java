/*
 * Robolectric tests cover push appointments, the distance alert, the taxi map and taxi list, and
 * the stop, map and website collections and histories, against the server AppTest starts.
 * Server-side state is prepared by sending requests synchronously with HttpRequestTask on the test
 * thread. Screens are then built with open and followed through the intents the app started,
 * popped by next. Most tests use a phone id of their own, because the server counts and lists
 * appointments per phone. setUp clears the toast record and the appointment manager, and turns off
 * an SDK-sandbox flag for the collection screens.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.amap.mapapi.core.GeoPoint;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.amap.mapapi.map.r;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LineData2;
import com.nordalix.mybuswz.defines.PlaceList;
import com.nordalix.mybuswz.defines.PlacePoint;
import com.nordalix.mybuswz.defines.RouteDetail;
import com.nordalix.mybuswz.defines.StopInfo;
import com.nordalix.mybuswz.defines.TripleRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity;
import com.nordalix.mybuswz.history.MapCollectionItem;
import com.nordalix.mybuswz.history.MapCollectionSelectorActivity;
import com.nordalix.mybuswz.history.MyAllCollectionActivity;
import com.nordalix.mybuswz.history.MyCollectionActivity;

/** Push appointments and distance alerts, taxis near me, collections and histories. */
public class PersonalTest extends AppTest {

	/**
	 * The Robolectric application, set in setUp. Its queue of started intents is what next reads.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Clears the toast history so getTextOfLatestToast only reflects toasts from this test.
		ShadowToast.reset();
		// A fresh manager so saved counts start at 0; appointmentIsSet… expects 1 after its save
		// and appointmentWithoutAStop… expects 0.
		AppointmentActivity.manager = new LineData2();
		// ActivityGroup children (the collections' pages) start through ActivityThread.performLaunchActivity, which
		// with the SDK-sandbox activity flag on asks a system context Robolectric doesn't have: turn that flag off
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// Replaces the static FEATURE_FLAGS holder. The fake wraps a FeatureFlagsImpl and
		// overrides only the one flag set above.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/**
	 * Moves the main looper on by 200 ms and runs whatever falls due, without a condition, unlike
	 * waitFor.
	 */
	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
	}

	/** The next activity the app started of the given class, or with the given action (others are skipped). */
	private Intent next(String classOrAction) {
		Intent i;
		do {
			i = shadowOf(app).getNextStartedActivity();
		} while (i != null && !classOrAction.equals(i.getAction())
				&& (i.getComponent() == null || !classOrAction.equals(i.getComponent().getClassName())));
		return i;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Inflates row i fresh with a null convertView, so it doesn't matter whether the row is on
	 * screen.
	 */
	private static String row(ListView list, int i, int id) {
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		// Only the latest toast is compared, so if another toast follows the wanted one before a
		// check sees it, the wait times out.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The positive button of the latest dialog the app's AlertDialogBuilder made. */
	private static void clickPositive() {
		// Looks up the app's own positiveButton id in its dialog layout, not the platform's
		// BUTTON_POSITIVE.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	/** An appointment sent as the detail screen sends it (line 1路 direction 1 of Xiamen, waiting at 中山路). */
	private static LineData2 sendAppointment(int status) {
		// Used as in appointmentIsSet…: the name holds the phone id, setStartTime the line,
		// setEndTime the direction, setStartStop the waiting stop, setEndStop the line's stop
		// sequence, setAddress the time and setType the status.
		RouteDetail a = new RouteDetail();
		a.setName(HttpRequestTask.phoneId);
		a.setStartTime("1路");
		a.setEndTime("1");
		a.setStartStop("中山路");
		a.setEndStop("厦门火车站-中山公园-中山路-轮渡");
		// Seven day flags from Monday: 1111100 is Monday to Friday, which the manage list shows as
		// 星期一 to 星期五. Choosing Monday and Wednesday saves 1010000.
		a.setWeekdayTime("1111100");
		a.setAddress("07:30");
		// 0 shows as active and 1 as 已停用 in the manage list, as appointmentListShows… asserts.
		a.setType(status);
		// Command 120 is sent synchronously. The reply parsed as LineData2 lists the phone's
		// appointments, and a getDirection of 2 marks a refusal at the limit.
		return LineData2.fromBytes(new HttpRequestTask(AppUtils.deviceTag, 120, a, null).sendRequest());
	}

	private void xiamen(String phone) {
		// The city is chosen first and the phone id set after it, before any request uses the id.
		chooseCity("厦门市");
		HttpRequestTask.phoneId = phone;
	}

	/** The stops screen of 1路 direction 1, as a line result opens it. */
	private StationsResultActivity stops() {
		UserInfoPacket line = new UserInfoPacket();
		// setAddress carries the line name and setCity the direction, the same pair
		// sendAppointment puts into setStartTime and setEndTime.
		line.setAddress("1路");
		line.setCity("1");
		line.setPhone("");
		Intent intent = new Intent(app, StationsResultActivity.class);
		intent.putExtra("BusLineQueryParam", line.toBytes());
		intent.putExtra("BeginEndTime", "06:00--22:00");
		StationsResultActivity a = open(StationsResultActivity.class, intent);
		ListView list = (ListView) a.findViewById(R.id.textLV);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		return a;
	}

	@Test
	public void appointmentIsSetFromTheStopsMenuAndAdded() {
		xiamen("13900000201");
		StationsResultActivity stops = stops();
		// before its stops have come the menu opens the appointment screen too
		StationsResultActivity early = Robolectric.buildActivity(StationsResultActivity.class, stops.getIntent()).setup().get();
		shadowOf(early).clickMenuItem(5);
		assertEquals(AppointmentDetailActivity.class.getName(), shadowOf(early).getNextStartedActivity().getComponent().getClassName());

		shadowOf(stops).clickMenuItem(5); // 预约推送
		// Menu item 5 on the loaded screen starts the detail screen, which is built from that
		// intent.
		AppointmentDetailActivity d = open(AppointmentDetailActivity.class, next(AppointmentDetailActivity.class.getName()));
		idle();
		assertEquals("1路", ((EditText) d.findViewById(R.id.appointment_route)).getText().toString());
		Spinner stations = (Spinner) d.findViewById(R.id.appointment_station);
		// The spinner holds the line's four stops. Selection index 2 is 中山路, and the saved level
		// below is that same index, 2.
		assertEquals(4, stations.getCount());
		stations.setSelection(2);
		idle();

		d.findViewById(R.id.appointment_weekdays).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		// List positions 0 and 2 are Monday and Wednesday, which give the label 星期一,星期三 and the
		// saved mask 1010000.
		days.getListView().setItemChecked(0, true);
		days.getListView().setItemChecked(2, true);
		days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("星期一,星期三", text(d, R.id.appointment_weekdays));

		d.findViewById(R.id.appointment_times).performClick();
		// The request is kept so that receiveResult can later hand AppointmentTimeActivity's
		// result back to the detail screen by hand.
		ShadowActivity.IntentForResult times = shadowOf(d).getNextStartedActivityForResult();
		AppointmentTimeActivity t = open(AppointmentTimeActivity.class, times.intent);
		t.findViewById(R.id.appointment_pick1).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 7:45 is shown with a two-digit hour, as 07:45.
		picker.updateTime(7, 45);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		t.findViewById(R.id.appointment_time_ok).performClick();
		shadowOf(d).receiveResult(times.intent, Activity.RESULT_OK, shadowOf(t).getResultIntent());
		assertEquals("07:45", text(d, R.id.appointment_times));

		d.findViewById(R.id.appointment_save).performClick();
		// The save goes to the server; finishing and the manager's count are only checked after
		// the success toast.
		waitForToast("预约新增成功");
		assertTrue(d.isFinishing());
		// The manager now holds the server's list after the save: one appointment, with the fields
		// as sendAppointment lays them out.
		assertEquals(1, AppointmentActivity.manager.getStations().size());
		RouteDetail saved = (RouteDetail) AppointmentActivity.manager.getStations().elementAt(0);
		assertEquals("1路", saved.getStartTime());
		assertEquals("1", saved.getEndTime());
		assertEquals("中山路", saved.getStartStop());
		assertEquals("1010000", saved.getWeekdayTime());
		assertEquals("07:45", saved.getAddress());
		assertEquals(2, saved.getLevel());
		assertEquals(0, saved.getType());
	}

	@Test
	public void lineCollectedFromItsStopsIsRemovedByTheDeleteMenu() {
		xiamen("13900000202");
		// A fresh vector, so the add and the delete can be checked as counts 1 and 0.
		MyCollectionActivity.lineCollection = new Vector();
		StationsResultActivity stops = stops();
		// Menu item 6 adds the line to the static collection at once; item 7 removes it and shows
		// a toast.
		shadowOf(stops).clickMenuItem(6); // 添加收藏
		assertEquals(1, MyCollectionActivity.lineCollection.size());
		shadowOf(stops).clickMenuItem(7); // 删除收藏
		assertEquals(0, MyCollectionActivity.lineCollection.size());
		assertEquals("删除了一条收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appointmentTimesArePickedClearedAndReturned() {
		xiamen("13900000202");
		AppointmentActivity list = open(AppointmentActivity.class, new Intent(app, AppointmentActivity.class));
		// Nothing is saved for this phone yet, so the tips read 0 of a limit of 3.
		waitFor(() -> text(list, R.id.appointment_tips).equals("已设置0个预约，最多可设置3个"));
		list.findViewById(R.id.appointment_add).performClick();
		AppointmentDetailActivity d = open(AppointmentDetailActivity.class, next(AppointmentDetailActivity.class.getName()));
		d.findViewById(R.id.appointment_times).performClick();
		AppointmentTimeActivity t = open(AppointmentTimeActivity.class, shadowOf(d).getNextStartedActivityForResult().intent);
		t.findViewById(R.id.appointment_pick1).performClick();
		TimePickerDialog first = (TimePickerDialog) ShadowDialog.getLatestDialog();
		first.updateTime(6, 10);
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		t.findViewById(R.id.appointment_pick2).performClick();
		TimePickerDialog second = (TimePickerDialog) ShadowDialog.getLatestDialog();
		second.updateTime(18, 20);
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("06:10", text(t, R.id.appointment_time1));
		assertEquals("18:20", text(t, R.id.appointment_time2));
		// Clearing slot 1 and setting slot 3 leaves the three slots as empty, 18:20 and 21:05.
		t.findViewById(R.id.appointment_clear1).performClick();
		t.findViewById(R.id.appointment_pick3).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(21, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		t.findViewById(R.id.appointment_time_ok).performClick();
		// The result comes back as bytes under AppointmentItem. The three slots map in order to
		// getAddress, getCity and getZone.
		RouteDetail back = RouteDetail.fromBytes(shadowOf(t).getResultIntent().getByteArrayExtra("AppointmentItem"));
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		assertEquals("", back.getAddress());
		assertEquals("18:20", back.getCity());
		assertEquals("21:05", back.getZone());
	}

	@Test
	public void appointmentListShowsStoppedOnesAndDeletesAfterConfirmation() {
		xiamen("13900000203");
		// One active (0) and one stopped (1) appointment are on the server before the screen
		// loads, hence the count of 2.
		sendAppointment(0);
		sendAppointment(1);
		// StartTest.tab builds the home tab's activity inside the tab host.
		MainActivity home = StartTest.tab(Robolectric.buildActivity(MainTabHostActivity.class).setup().get(), "home", MainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// With UNKNOWN_ID, grid position 3 refuses with the login toast and starts nothing. After
		// the real id is restored, the same click opens the list.
		HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
		grid.performItemClick(null, 3, 3); // 预约推送
		assertEquals("需要登录方可使用", ShadowToast.getTextOfLatestToast());
		HttpRequestTask.phoneId = "13900000203";
		grid.performItemClick(null, 3, 3);
		AppointmentActivity list = open(AppointmentActivity.class, next(AppointmentActivity.class.getName()));
		waitFor(() -> text(list, R.id.appointment_tips).equals("已设置2个预约，最多可设置3个"));

		list.findViewById(R.id.appointment_manage).performClick();
		AppointmentManageActivity m = open(AppointmentManageActivity.class, next(AppointmentManageActivity.class.getName()));
		// appointmentListView is read directly from the screen's field.
		ListView rows = m.appointmentListView;
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("1路  中山路", row(rows, 0, R.id.appointment_title));
		assertEquals("星期一,星期二,星期三,星期四,星期五  07:30", row(rows, 0, R.id.appointment_times));
		// The active row hides close_tips; the stopped row shows 已停用.
		assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.close_tips).getVisibility());
		assertEquals("已停用", row(rows, 1, R.id.close_tips));

		// The long-click listener is called directly with a null view at position 0. Confirming
		// deletes the active appointment and leaves only the stopped one.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickPositive();
		waitForToast("预约删除成功");
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("已停用", row(rows, 0, R.id.close_tips));
	}

	@Test
	public void appointmentsAreFullAtTheServersLimit() {
		xiamen("13900000204");
		// Three appointments reach the server's limit before the list screen opens.
		for (int i = 0; i < 3; i++)
			sendAppointment(0);
		AppointmentActivity list = open(AppointmentActivity.class, new Intent(app, AppointmentActivity.class));
		waitFor(() -> text(list, R.id.appointment_tips).equals("已设置3个预约，最多可设置3个"));
		list.findViewById(R.id.appointment_add).performClick();
		// The screen refuses on its own once it counts 3. next returning null shows no detail
		// screen was started.
		assertEquals("最多只能设置3个预约", ShadowToast.getTextOfLatestToast());
		assertNull(next(AppointmentDetailActivity.class.getName()));

		// the server refuses a fourth one too (LineData2 direction 2)
		LineData2 refused = sendAppointment(0);
		// Direction 2 marks the refusal, and the list still holds only the three.
		assertEquals(2, refused.getDirection());
		assertEquals(3, refused.getStations().size());
	}

	@Test
	public void appointmentWithoutAStopIsNotSaved() {
		xiamen("13900000205");
		AppointmentActivity list = open(AppointmentActivity.class, new Intent(app, AppointmentActivity.class));
		waitFor(() -> text(list, R.id.appointment_tips).equals("已设置0个预约，最多可设置3个"));
		list.findViewById(R.id.appointment_add).performClick();
		AppointmentDetailActivity d = open(AppointmentDetailActivity.class, next(AppointmentDetailActivity.class.getName()));
		// The detail screen opened from the add button has no line, so its spinner is empty and
		// the save is refused locally.
		assertEquals(0, ((Spinner) d.findViewById(R.id.appointment_station)).getCount());
		d.findViewById(R.id.appointment_save).performClick();
		assertEquals("数据不完整，不能保存", ShadowToast.getTextOfLatestToast());
		assertTrue(!d.isFinishing());
		assertEquals(0, AppointmentActivity.manager.getStations().size());
	}

	@Test
	public void distanceAlertIsSavedOrRefused() {
		chooseCity("南昌市");
		DistantAlertSettingActivity a = open(DistantAlertSettingActivity.class, new Intent(app, DistantAlertSettingActivity.class));
		EditText km = (EditText) a.findViewById(R.id.alert_distance);
		km.setText("1.5");
		a.findViewById(R.id.alert_distance_save).performClick();
		assertEquals("提醒距离设置为：1.5公里", ShadowToast.getTextOfLatestToast());
		// The distance is kept in AppUtils.defaultZoomFactor as 1.5.
		assertEquals(1.5, AppUtils.defaultZoomFactor, 1e-9);
		km.setText("一公里");
		a.findViewById(R.id.alert_distance_save).performClick();
		// Text that doesn't parse shows the error toast and leaves the 1.5 saved before unchanged.
		assertEquals("提醒距离设置不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(1.5, AppUtils.defaultZoomFactor, 1e-9);
	}

	/** The taxi map at 八一广场, as the "me" grid opens it. */
	private RTaxiMapActivity taxiMap() {
		chooseCity("南昌市");
		Location here = new Location("gps");
		here.setLatitude(28.678930);
		here.setLongitude(115.909640);
		// The map reads this static fix on start, so it is set before the screen is built.
		RTMapActivity.myLocation = here;
		RTaxiMapActivity map = open(RTaxiMapActivity.class, new Intent(app, RTaxiMapActivity.class));
		// Waiting for three entries means the search has answered; the taxi tests rely on those
		// three taxis near 八一广场.
		waitFor(() -> map.taxiList.getItems().size() == 3);
		return map;
	}

	@Test
	public void taxiMapFindsEmptyTaxisAroundMeAndCallsATappedOne() {
		RTaxiMapActivity map = taxiMap();
		assertEquals("共找到3辆车", ShadowToast.getTextOfLatestToast());
		// lastPlate holds the first taxi's plate.
		assertEquals("赣A T1001", map.lastPlate);
		// The accuracy is set on the same Location object the map reads; circleAlphas then draws
		// the view once.
		RTMapActivity.myLocation.setAccuracy(50);
		assertTrue(circleAlphas(map.mapView).get(0) > 0); // the accuracy circle is seen
		// Taps the first overlay at the nearest taxi's point, its degrees × 1E6 cast to int; this
		// starts a dial intent for that taxi's number, popped by next with the action.
		PlacePoint nearest = (PlacePoint) map.taxiList.getItems().elementAt(0);
		((r) map.mapView.i().get(0)).a(new GeoPoint((int) (nearest.getLat() * 1E6), (int) (nearest.getLng() * 1E6)), map.mapView);
		Intent dial = next(Intent.ACTION_DIAL);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:07910000001", dial.getDataString());
	}

	@Test
	public void taxiMapResumesTheSearchWhenTheUserComesBackAfterThirtyRoundsAway() {
		RTaxiMapActivity map = taxiMap();
		map.onPause(); // the user leaves the map; after 30 rounds away the search stops
		map.selectedIndex = 29; // 29 rounds away already
		waitFor(() -> map.finished);
		// Replacing the list means the size check below only passes if a new search ran after
		// onResume.
		map.taxiList = new PlaceList();
		map.onResume();
		waitFor(() -> map.taxiList.getItems().size() == 3);
	}

	@Test
	public void taxiListShowsPlatesAndDistancesUpdatesAndCalls() {
		RTaxiMapActivity map = taxiMap();
		map.findViewById(R.id.taxi_list).performClick();
		TaxiListActivity list = open(TaxiListActivity.class, shadowOf(map).getNextStartedActivityForResult().intent);
		ListView rows = (ListView) list.findViewById(R.id.textLV);
		assertEquals(3, rows.getAdapter().getCount());
		// Rows are numbered from 1 in list order, the number and plate joined by "：".
		assertEquals("1：赣A T1001", row(rows, 0, R.id.taxi_number));
		assertEquals("3：赣A T1003", row(rows, 2, R.id.taxi_number));
		String metres = row(rows, 0, R.id.taxi_distance);
		// Distance is whole metres with the 米 suffix; under 200 confirms the first taxi is near
		// the fix.
		assertTrue(metres, metres.endsWith("米") && Integer.parseInt(metres.replace("米", "")) < 200);

		// a new search result reaches the open list
		PlaceList fewer = PlaceList.fromBytes(map.taxiList.toBytes());
		// fewer is a byte-for-byte copy of the list, so removing its first taxi leaves
		// map.taxiList unchanged.
		fewer.getItems().removeElementAt(0);
		// The open list updates from this broadcast, so after idle the former second taxi is row
		// 1.
		app.sendBroadcast(new Intent(AppUtils.taxiSearchedAction).putExtra("TaxisInMap", fewer.toBytes()));
		idle();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("1：赣A T1002", row(rows, 0, R.id.taxi_number));

		// A row click asks for confirmation, and the dial intent goes to the tapped taxi's number.
		rows.getAdapter().getView(0, null, rows).performClick();
		clickPositive();
		Intent dial = next(Intent.ACTION_DIAL);
		assertEquals("tel:07910000002", dial.getDataString());
	}

	@Test
	public void taxiMapFarFromEveryTaxiSaysNoneAround() {
		chooseCity("南昌市");
		// About 7 km from the nearest taxi, so the search answers with no taxis and a toast.
		Location here = new Location("gps"); // 瑶湖, some 7 km east of the nearest taxi
		here.setLatitude(28.700000);
		here.setLongitude(116.020000);
		RTMapActivity.myLocation = here;
		RTaxiMapActivity map = open(RTaxiMapActivity.class, new Intent(app, RTaxiMapActivity.class));
		waitForToast("您的周边没有空载的士");
		assertEquals(0, map.taxiList.getItems().size());
	}

	@Test
	public void taxiGridOpensTheCallHistory() {
		chooseCity("南昌市");
		// Clears the taxi history first, so the list holds only the one call saved below.
		HistoryManager.deleteHistory(app, HistoryManager.TYPE_TAXI);
		HistoryItem call = new HistoryItem();
		// setHomeUrl carries the plate and setTitle the number; the history row shows them joined
		// by →.
		call.setHomeUrl("赣A T1001");
		call.setTitle("07910000001");
		HistoryManager.save(app, call, HistoryManager.TYPE_TAXI);
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		TaxiActivity taxi = StartTest.tab(host, "taxi", TaxiActivity.class);
		GridView grid = (GridView) taxi.findViewById(R.id.gridview);
		// The taxi grid has two items, and position 1 opens the call history.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Intent intent = next(HistorySelectorActivity.class.getName());
		assertEquals(HistoryManager.TYPE_TAXI, intent.getIntExtra("HistoryType", -1));
		HistorySelectorActivity h = open(HistorySelectorActivity.class, intent);
		assertEquals("召车历史记录", text(h, R.id.title));
		ListView rows = (ListView) h.findViewById(R.id.history_list);
		assertEquals("赣A T1001 → 07910000001", row(rows, 0, R.id.history_text));

		// Clear asks for confirmation, then empties the stored history and finishes the screen.
		h.findViewById(R.id.history_clear).performClick();
		clickPositive();
		assertTrue(h.isFinishing());
		assertEquals(0, HistoryManager.load(app, HistoryManager.TYPE_TAXI).getItems().size());
	}

	/** The phone's collections on the server (cmd 50, as MainActivity fetches them at start). */
	private static TripleRecord remote() {
		// Asks the server for the current phone's collections on each call; the waits below poll
		// it until the sync has landed.
		return TripleRecord.fromBytes(new HttpRequestTask(AppUtils.deviceTag, 50, new RouteDetail(), null).sendRequest());
	}

	@Test
	public void stopCollectedOnTheBoardIsSyncedListedOpenedAndCleared() {
		chooseCity("南昌市");
		HttpRequestTask.phoneId = "13900000301";
		// Fresh vectors for all three collection kinds, so parseCollection starts from empty.
		MyCollectionActivity.stationCollection = new Vector();
		MyCollectionActivity.lineCollection = new Vector();
		MyCollectionActivity.transferCollection = new Vector();
		// Loads the server's answer into the vectors, and syncEnabled must then be on.
		MyCollectionActivity.parseCollection(new HttpRequestTask(AppUtils.deviceTag, 50, new RouteDetail(), null).sendRequest());
		assertTrue(MyCollectionActivity.syncEnabled);

		// The add syncs in the background, so the test polls the server until it holds one item.
		RTimeActivity.addCollection(app, "1路", "1", "八一广场", "4", "1路(滕王阁→南昌火车站)"); // the board's menu 1
		waitFor(() -> remote().getConfigBlock().getItems().size() == 1);
		StopInfo synced = (StopInfo) remote().getConfigBlock().getItems().elementAt(0);
		assertEquals("1路", synced.getName());
		assertEquals("八一广场", synced.getDesc());

		MyAllCollectionActivity all = open(MyAllCollectionActivity.class, new Intent(app, MyAllCollectionActivity.class));
		// The collections screen is an ActivityGroup; its current child is the stop and line
		// collection page.
		MyCollectionActivity c = (MyCollectionActivity) all.getLocalActivityManager().getCurrentActivity();
		ExpandableListView groups = c.getExpandableListView();
		// Group 1 holds stops. Its one child shows the stop name, a newline, then the line label
		// given to addCollection.
		assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(1));
		assertEquals("八一广场\n1路(滕王阁→南昌火车站)", groups.getExpandableListAdapter().getChild(1, 0));
		// Opening the child starts the board with the line, the stop and the 4 from addCollection
		// in getRemark.
		c.onChildClick(groups, null, 1, 0, 0);
		Intent board = next(RTimeActivity.class.getName());
		UserInfoPacket param = UserInfoPacket.fromBytes(board.getByteArrayExtra("BusLineQueryParam"));
		assertEquals("1路", param.getAddress());
		assertEquals("八一广场", param.getPhone());
		assertEquals("4", param.getRemark());

		// Menu item 1 empties the local vector at once; the server is polled until it is empty
		// too.
		shadowOf(c).clickMenuItem(1); // 清空收藏
		assertEquals(0, MyCollectionActivity.stationCollection.size());
		waitFor(() -> remote().getConfigBlock().getItems().isEmpty());
	}

	@Test
	public void mapFavouriteIsPickedFromTheCollectionsForTheGuidance() {
		chooseCity("南昌市");
		// Clears stored map favourites so the saved home is row 0.
		HistoryManager.clearMapCollections(app);
		MapCollectionItem home = new MapCollectionItem();
		home.setName("我的家");
		HistoryManager.saveMapCollectionItem(app, home);
		Intent intent = new Intent(app, MyAllCollectionActivity.class);
		intent.putExtra("BusOrMapFlag", 1); // as the map search asks for a favourite
		MyAllCollectionActivity all = open(MyAllCollectionActivity.class, intent);
		// With BusOrMapFlag 1 the group's current child is the map-favourite page.
		MapCollectionSelectorActivity maps = (MapCollectionSelectorActivity) all.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) maps.findViewById(R.id.history_list);
		assertEquals("我的家", row(rows, 0, R.id.history_text));
		shadowOf(maps).setParent(all); // Robolectric's shadow doesn't report the group a page runs in
		rows.performItemClick(null, 0, 0);
		// the page finishes (on a device its group finishes with it) and the group carries the result
		assertTrue(maps.isFinishing());
		// The group, not the page, must carry RESULT_OK and the item, which comes back as bytes
		// under MapCollectionItem.
		assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
		assertEquals("我的家",
				MapCollectionItem.fromBytes(shadowOf(all).getResultIntent().getByteArrayExtra("MapCollectionItem")).getName());
	}

	@Test
	public void websiteHistoryOpensAPageAndDeletesOne() {
		chooseCity("南昌市");
		// Clears website history so only the two pages saved below are listed.
		HistoryManager.deleteHistory(app, HistoryManager.TYPE_WEBSITE);
		for (String url : new String[] { "http://nanchang.wap.cityportal.example/m/", "http://wap.provider-b.example/hd/" }) {
			HistoryItem page = new HistoryItem();
			page.setHomeUrl(url);
			HistoryManager.save(app, page, HistoryManager.TYPE_WEBSITE);
		}
		Intent intent = new Intent(app, HistorySelectorActivity.class); // as MeActivity.openUrlCollection builds it
		intent.putExtra("Title", "网址收藏");
		intent.putExtra("HistoryType", HistoryManager.TYPE_WEBSITE);
		HistorySelectorActivity h = open(HistorySelectorActivity.class, intent);
		ListView rows = (ListView) h.findViewById(R.id.history_list);
		assertEquals(2, rows.getAdapter().getCount());
		// The page saved last is row 0.
		assertEquals("http://wap.provider-b.example/hd/", row(rows, 0, R.id.history_text));

		// Calls the context-menu handler directly with item id 1 and an AdapterContextMenuInfo at
		// position 0.
		h.onContextItemSelected(new RoboMenuItem(1) { // 删除该项 on the first row
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		// Both the list and the stored history drop to one.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(1, HistoryManager.load(app, HistoryManager.TYPE_WEBSITE).getItems().size());

		// The remaining row is the page saved first. Clicking it starts WebViewActivity with that
		// page as HomeUrl and finishes the history screen.
		rows.performItemClick(null, 0, 0);
		Intent web = next(WebViewActivity.class.getName());
		assertEquals("http://nanchang.wap.cityportal.example/m/", web.getStringExtra("HomeUrl"));
		assertTrue(h.isFinishing());
	}

	@Test
	public void emptiedWebsiteCollectionIsNotCleared() {
		chooseCity("南昌市");
		HistoryManager.deleteHistory(app, HistoryManager.TYPE_WEBSITE);
		HistoryItem page = new HistoryItem();
		page.setHomeUrl("http://nanchang.wap.cityportal.example/m/");
		HistoryManager.save(app, page, HistoryManager.TYPE_WEBSITE);
		Intent intent = new Intent(app, HistorySelectorActivity.class); // as MeActivity.openUrlCollection builds it
		intent.putExtra("Title", "网址收藏");
		intent.putExtra("HistoryType", HistoryManager.TYPE_WEBSITE);
		HistorySelectorActivity h = open(HistorySelectorActivity.class, intent);
		h.onContextItemSelected(new RoboMenuItem(1) { // 删除该项: the list is now empty
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		// Clear on a list that is now empty only shows 没有数据: no confirmation dialog, and the
		// screen stays open.
		h.findViewById(R.id.history_clear).performClick();
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(!h.isFinishing());
	}
}
