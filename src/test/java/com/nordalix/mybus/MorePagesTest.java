package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import mybusserver.MyGoServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AdGallery;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.tips.TipsView;

/** The "me" grid, the "more" pages, settings, about, help, browser, usage points, demo, tips, business. */
public class MorePagesTest extends AppTest {

	private Application app;

	@Before
	public void nanchang() {
		// Static fields outlive a single test, so the phone id and the reply badge count are reset
		// here before each test.
		app = RuntimeEnvironment.getApplication();
		chooseCity("南昌市");
		HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
		AdviceAndReplyActivity.newTipCount = 0;
	}

	/** The next activity the screen started, as its class. */
	private static String next(android.app.Activity activity) {
		// Null when nothing was started or the intent names no component. For a class in the app
		// package the short name starts with a dot, as the assertions expect.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
	}

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String dialogMessage() {
		// This assumes the latest dialog uses a layout with R.id.message; with no dialog shown it
		// throws.
		return ((TextView) latestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void meGridShowsItsTwelveItemsAndATapOpensTheBoardCountingTheUse() {
		HttpRequestTask.phoneId = "13907910001";
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		GridView grid = (GridView) me.findViewById(R.id.gridview);
		assertEquals(12, grid.getAdapter().getCount());

		// Position 9 is the 電子站牌 item, so the grid order is part of this test.
		grid.performItemClick(null, 9, 9); // 电子站牌
		assertEquals(".ZhanZhanParamActivity", next(me));
		MyGoServer server = startedServer();
		// The use is counted asynchronously, so this polls. The usage key is the label the app
		// sends, read from the same string resource.
		waitFor(() -> server.usage("13907910001", app.getString(R.string.dianzizhanpai)) == 1);
	}

	@Test
	public void moreRowsOpenTheirScreensAndTheReplyBadgeFollowsTheBroadcast() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.gjsz).performClick();
		assertEquals(".SettingActivity", next(more));
		more.findViewById(R.id.zxbz).performClick();
		assertEquals(".HelpActivity", next(more));
		more.findViewById(R.id.gywm).performClick();
		assertEquals(".AboutActivity", next(more));
		more.findViewById(R.id.xzgn).performClick();
		assertEquals(".NewFunsDemoActivity", next(more));
		assertEquals(View.GONE, more.findViewById(R.id.new_tip_reply).getVisibility());

		// The count is set before the broadcast because the receiver reads it to decide whether
		// the badge shows.
		AdviceAndReplyActivity.newTipCount = 2;
		app.sendBroadcast(new Intent(AppUtils.newTipCheckedBroadcast));
		waitFor(() -> more.findViewById(R.id.new_tip_reply).getVisibility() == View.VISIBLE);
		assertEquals("南昌市", ((TextView) more.findViewById(R.id.qhcs_txt_ex)).getText().toString());
	}

	@Test
	public void moreListRowsOpenSettingsAndTheCityChoice() {
		MoreListActivity list = Robolectric.buildActivity(MoreListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.textLV);
		// Rows are found by their ItemIndex rather than by position. rowWith compares string
		// forms, so an Integer 4 matches.
		rows.performItemClick(null, rowWith(rows.getAdapter(), "ItemIndex", 4), 0);
		assertEquals(".SettingActivity", next(list));
		rows.performItemClick(null, rowWith(rows.getAdapter(), "ItemIndex", 0), 0);
		assertEquals(".SelectCityActivity", next(list));
	}

	@Test
	public void settingsListEveryHandledRowAndSaveEachChange() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView rows = (ListView) settings.findViewById(R.id.textLV);
		ListAdapter adapter = rows.getAdapter();
		for (String key : new String[] { "RTRefreshInterval", "DownLoadStation", "RingSetting", "MapModeVector",
				"DrawConnectionLine", "NeedTipNotOpenGPS", "DisplaySmallGallery", "BeginGPSOnStartApp", "AutoStartOnBootup",
				"CheckStationOnStartApp", "AutoUseRemoteCollection", "AutoStartNewsServiceOnBootup", "DisplayGalleryInMain",
				"CheckVersion" })
			assertTrue(key, rowWith(adapter, "SettingItem", key) >= 0);

		// each toggle flipped from its default is saved and survives a restart (flags at their defaults, then loaded)
		String[] toggles = { "NeedTipNotOpenGPS", "BeginGPSOnStartApp", "MapModeVector", "CheckStationOnStartApp",
				"AutoUseRemoteCollection", "DrawConnectionLine", "DisplayGalleryInMain", "AutoStartOnBootup",
				"AutoStartNewsServiceOnBootup" };
		for (String key : toggles) {
			int row = rowWith(adapter, "SettingItem", key);
			// The row's own view is passed in case the click handler reads from it.
			rows.performItemClick(adapter.getView(row, null, rows), row, row);
		}
		// The flags are set to their defaults before loading, so the values checked below can only
		// come from what was saved. The first seven toggles default to true and were flipped to
		// false; the last two went from false to true. That is why the check is i > 6.
		AppUtils.isTipEnabled = AppUtils.beginGpsOnStartApp = AppUtils.mapModeVector = AppUtils.checkStationOnStartApp =
				AppUtils.autoUseRemoteCollection = AppUtils.drawConnectionLine = AdGallery.showLandscapeGallery = true;
		AppUtils.autoStartOnBootup = AppUtils.autoStartNewsServiceOnBootup = false;
		PreParamStore.loadPreParams(app);
		settings.loadSettingItems();
		for (int i = 0; i < toggles.length; i++)
			assertEquals(toggles[i], i > 6, ((Map) rows.getAdapter().getItem(rowWith(rows.getAdapter(), "SettingItem",
					toggles[i]))).get("SettingValue"));

		int row = rowWith(adapter, "SettingItem", "RTRefreshInterval");
		rows.performItemClick(adapter.getView(row, null, rows), row, row);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the interval choice is expected to store 15000 ms, which the first row's title
		// shows as "15秒".
		choice.getListView().performItemClick(null, 2, 2);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The list refresh is posted to the main looper, so the looper is idled before the title
		// is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(15000, AppUtils.toastTimeout);
		assertTrue(((Map) rows.getAdapter().getItem(0)).get("Title").toString().contains("15秒"));
	}

	@Test
	public void settingsRefreshTheStationDataOnConfirm() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView rows = (ListView) settings.findViewById(R.id.textLV);
		int row = rowWith(rows.getAdapter(), "SettingItem", "DownLoadStation");
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		latestDialog().findViewById(R.id.positiveButton).performClick();
		waitFor(() -> "同步站点数据成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The route version is the one the test server hands out with the station data.
		assertEquals("2012.0601", AppUtils.loadRouteVersion(app));
	}

	@Test
	public void aboutShowsItsRowsAndTheLawStatementToAgreeOrRefuse() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ListView rows = about.aboutListView;
		assertEquals(5, rows.getAdapter().getCount());
		assertTrue(((Map) rows.getAdapter().getItem(2)).get("Info").toString().startsWith("客服电话："));

		// The flag is cleared first so the assertion proves that agreeing set it.
		AppUtils.isSyncRunning = false;
		rows.performItemClick(null, 4, 4);
		assertTrue(dialogMessage().contains("本客户端提供的公交线路"));
		latestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppUtils.isSyncRunning);

		rows.performItemClick(null, 4, 4);
		latestDialog().findViewById(R.id.negativeButton).performClick();
		// Refusing the statement clears the flag, goes back to the main tabs and finishes the
		// about screen.
		assertFalse(AppUtils.isSyncRunning);
		assertEquals(".MainTabHostActivity", next(about));
		assertTrue(about.isFinishing());
	}

	@Test
	public void onlineHelpShowsTheServersHelpText() {
		chooseCity("厦门市");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.zxbz).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		TextView details = (TextView) help.findViewById(R.id.help_Details);
		waitFor(() -> details.getText().length() > 0);
		assertTrue(details.getText().toString().startsWith("1. 电子站牌：选择线路、方向和候车站"));
		assertTrue(details.getText().toString().contains("\n2. 登录无线城市帐号后"));

		// the user leaves the screen while it loads: the text shows when they come back
		ActivityController<HelpActivity> left = Robolectric.buildActivity(HelpActivity.class, intent).setup().pause().stop();
		waitFor(() -> left.get().helpData != null);
		left.restart().resume();
		waitFor(() -> ((TextView) left.get().findViewById(R.id.help_Details)).getText().length() > 0);
	}

	@Test
	public void contextHelpShowsTheTextsWithTheirIcons() {
		// as HcParamActivity's "小贴士" menu builds it
		Intent intent = new Intent(app, GeneralHelpActivity.class);
		// HelpInfo and HelpIcon are parallel arrays of the same length, one icon per text.
		intent.putExtra("HelpInfo", new String[] { "可在站点输入框中，输入汉字", "可长按某条历史查询记录将其删除" });
		intent.putExtra("HelpIcon", new int[] { R.drawable.icon_class_hospital, R.drawable.icon_class_hospital });
		GeneralHelpActivity help = Robolectric.buildActivity(GeneralHelpActivity.class, intent).setup().get();
		ListView rows = (ListView) help.findViewById(R.id.textLV);
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("可长按某条历史查询记录将其删除", ((TextView) row.findViewById(R.id.ItemText)).getText().toString());
		assertNotNull(((android.widget.ImageView) row.findViewById(R.id.ItemImage)).getDrawable());
	}

	@Test
	public void browserLoadsTheAddressKeepsItInTheHistoryAndRefusesAnEmptyOne() {
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("HomeUrl", "http://nanchang.wap.cityportal.example/m/");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		assertEquals("http://nanchang.wap.cityportal.example/m/", shadowOf(view).getLastLoadedUrl());

		AutoCompleteTextView address = (AutoCompleteTextView) web.findViewById(R.id.address_input);
		// An address of only spaces counts as empty. A toast is shown and the loaded page does not
		// change.
		address.setText("   ");
		web.findViewById(R.id.address_link).performClick();
		assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
		assertEquals("http://nanchang.wap.cityportal.example/m/", shadowOf(view).getLastLoadedUrl());

		address.setText("http://weather.example/nc");
		web.findViewById(R.id.address_link).performClick();
		assertEquals("http://weather.example/nc", shadowOf(view).getLastLoadedUrl());
		// The address is stored in the history only when a page finishes. Robolectric loads
		// nothing, so the callback is called by hand.
		shadowOf(view).getWebViewClient().onPageFinished(view, "http://weather.example/nc");
		assertEquals("http://weather.example/nc",
				((com.nordalix.mybuswz.history.HistoryItem) HistoryManager.load(web, HistoryManager.TYPE_WEBSITE)
						.getItems().elementAt(0)).getHomeUrl());
		// Clicking the field fills its suggestions from the website history.
		address.performClick();
		assertEquals("http://weather.example/nc", address.getAdapter().getItem(0));
	}

	@Test
	public void browserInLoginModeReturnsThePhoneNumber() {
		Intent intent = new Intent(app, WebViewActivity.class).putExtra("HomeUrl", "http://wap.gx.example/login")
				.putExtra("GuangXiLogin", true);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webview);
		// The phone number is taken from the mobile parameter of a loaded resource URL. That ends
		// the screen with RESULT_OK.
		shadowOf(view).getWebViewClient().onLoadResource(view, "http://wap.gx.example/ok?sid=1&mobile=13907711234&x=2");
		assertTrue(web.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
		assertEquals("13907711234", shadowOf(web).getResultIntent().getStringExtra("PhoneNumber"));
	}

	@Test
	public void usagePointsShowThePointsLevelAndActivity() {
		HttpRequestTask.phoneId = "13907910005";
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		GridView grid = (GridView) me.findViewById(R.id.gridview);
		// This one counted use is what makes the points read 1粒 and the level 青铜会员 below.
		grid.performItemClick(null, 4, 4); // 无线城市（计一次使用）
		shadowOf(me).getNextStartedActivity();
		MyGoServer server = startedServer();
		waitFor(() -> server.usage("13907910005", "无线城市") == 1);

		grid.performItemClick(null, 5, 5); // 使用统计
		Intent intent = shadowOf(me).getNextStartedActivity();
		assertEquals(".UseStatisticActivity", intent.getComponent().getShortClassName());
		UseStatisticActivity points = Robolectric.buildActivity(UseStatisticActivity.class, intent).setup().get();
		waitFor(() -> points.listView.getAdapter() != null);
		ListAdapter rows = points.listView.getAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("谷粒分数：1粒", ((Map) rows.getItem(0)).get("info"));
		assertEquals("目前级别：青铜会员", ((Map) rows.getItem(1)).get("info"));
		assertTrue(((Map) rows.getItem(2)).get("info").toString().startsWith("活动说明：每使用一次"));

		// The same intent is reused after switching city. The levels change, and the activity row
		// is gone, leaving two rows.
		chooseCity("厦门市"); // levels of its own and no points activity
		UseStatisticActivity xiamen = Robolectric.buildActivity(UseStatisticActivity.class, intent).setup().get();
		waitFor(() -> xiamen.listView.getAdapter() != null);
		assertEquals(2, xiamen.listView.getAdapter().getCount());
		assertEquals("目前级别：普通会员", ((Map) xiamen.listView.getAdapter().getItem(1)).get("info"));
	}

	@Test
	public void newFunctionsDemoAndSwitcherShowTheirGalleries() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.xzgn).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		NewFunsDemoActivity demo = Robolectric.buildActivity(NewFunsDemoActivity.class, intent).setup().get();
		assertEquals(1, demo.gallery.getAdapter().getCount());
		demo.findViewById(R.id.exit_image).performClick();
		assertTrue(demo.isFinishing());

		NewFunsSwitchActivity switcher = Robolectric.buildActivity(NewFunsSwitchActivity.class).setup().get();
		assertEquals(1, ((Gallery) switcher.findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void dailyTipsShowTheTipsInTurn() {
		TipsView tips = new TipsView(app);
		TextView content = (TextView) tips.findViewById(R.id.tv_tips_content);
		assertTrue(content.getText().toString().startsWith("在电子站牌界面中"));
		// Next moves from the first tip to the second. Back twice returns to the first and then
		// wraps to the last tip.
		tips.findViewById(R.id.btn_tips_next).performClick();
		assertTrue(content.getText().toString().startsWith("在首页中点击该图标可以进入您的收藏界面"));
		tips.findViewById(R.id.btn_tips_last).performClick();
		tips.findViewById(R.id.btn_tips_last).performClick();
		assertTrue(content.getText().toString().startsWith("在首页中点击该图标可以进入预约推送管理界面"));
	}

	@Test
	public void businessRequestIsSentAndAnEmptyOneRefused() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.swhz).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(".BusinessActivity", intent.getComponent().getShortClassName());

		BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
		((EditText) business.findViewById(R.id.business_contact)).setText("王先生");
		((EditText) business.findViewById(R.id.business_phone)).setText("0791-88880000");
		// Without content the request fails with a toast and the screen stays open.
		business.findViewById(R.id.business_submit).performClick();
		waitFor(() -> "提交失败，请重新提交".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(business.isFinishing());

		((EditText) business.findViewById(R.id.business_content)).setText("公交车身广告合作");
		business.findViewById(R.id.business_submit).performClick();
		waitFor(business::isFinishing);
		assertEquals("提交成功，我们的商务人员会尽快与您联系。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gpsModeScreenBindsItsControls() {
		GPSModeActivity gps = Robolectric.buildActivity(GPSModeActivity.class).setup().get();
		gps.findViewById(R.id.gps_mode_ok).performClick();
		assertFalse(gps.isFinishing());
	}

	@Test
	public void voiceInputFallsBackToTheSpeechStandInAndTheMenuGoesHome() {
		// A connected Wi-Fi network is faked so the voice path does not stop at the no-network
		// dialog.
		HttpRequestTask.connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
		// The type name is set by reflection so the network info also reports "WIFI" by name.
		org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(HttpRequestTask.connectivityManager).setActiveNetworkInfo(wifi);
		// With this set, starting an activity no installed component resolves throws, so no system
		// recogniser is found.
		shadowOf(app).checkActivities(true);
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity about = controller.get();
		Dialog before = latestDialog();
		shadowOf(about).clickMenuItem(1001); // no system recogniser: the iFlytek stand-in ends without a result
		assertNull(shadowOf(about).getNextStartedActivity());
		// Dialogs are compared by identity: no new dialog may appear. The message argument only
		// matters when the assertion fails.
		assertTrue(latestDialog() == null ? "" : dialogMessage(), before == latestDialog()); // neither the "no network" nor the "您说的是" dialog
		assertFalse(about.isFinishing());

		// Menu item 1005 goes home and finishes the current screen.
		shadowOf(about).clickMenuItem(1005);
		assertEquals(".MainTabHostActivity", next(about));
		assertTrue(about.isFinishing());
	}

	private static MyGoServer startedServer() {
		try {
			return MyGoServer.start();
		} catch (java.io.IOException e) {
			// An I/O failure starting the server fails the test, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	/** Position of the first row whose key holds the value, -1 if none. */
	private static int rowWith(ListAdapter adapter, String key, Object value) {
		// This returns the first match only. Both sides are compared as strings, and a missing key
		// compares as "null".
		for (int i = 0; i < adapter.getCount(); i++)
			if (String.valueOf(value).equals(String.valueOf(((Map) adapter.getItem(i)).get(key))))
				return i;
		return -1;
	}
}
