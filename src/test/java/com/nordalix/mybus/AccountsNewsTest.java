/*
 * Robolectric tests that drive the account, feedback, news and advert screens through their views
 * against MyGoServer. They check HttpRequestTask's static session fields, toasts, dialogs and
 * started intents. Each test picks a city with chooseCity, acts by clicking and typing, and uses
 * waitFor to poll until an asynchronous reply has changed the screen or the state. The @Before
 * method resets the static login and news state, and tests that change RegisterActivity.loginMode
 * restore it in finally, because these statics outlive a single test.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import mybusserver.AccountCommands;
import mybusserver.MyGoServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.IdRecord;
import com.nordalix.mybuswz.defines.MyGallery;
import com.nordalix.mybuswz.defines.MyListView;
import com.nordalix.mybuswz.defines.NewsItem;

/** Login, SMS login, registration, password reset, account menu; feedback and replies; news and ad clicks. */
public class AccountsNewsTest extends AppTest {

	private Application app;

	@Before
	public void loggedOut() {
		app = RuntimeEnvironment.getApplication();
		// Statics survive between tests, so each test starts logged out, with no unread replies,
		// no login prompt shown and no cached news titles.
		HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
		HttpRequestTask.phoneNumber = "";
		AdviceAndReplyActivity.newTipCount = 0;
		AdviceActivity.loginPromptShown = false;
		NewsTitleService.newsList = null;
	}

	private static MyGoServer server() {
		// Turns the checked IOException into an AssertionError, so a server that cannot be started
		// fails the test.
		try {
			return MyGoServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static String dialogMessage() {
		// Returns an empty string when there is no dialog or no message view, so waitFor
		// conditions can compare the result without null checks.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.message);
		return message == null ? "" : message.getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The login screen as AppUtils.openRegister opens it from the "more" page's account row. */
	private RegisterActivity openLogin() {
		// Clicks the account row of the more page and returns the RegisterActivity that
		// StartTest.open yields for the activity this starts.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.zhgl).performClick();
		return StartTest.open(RegisterActivity.class);
	}

	@Test
	public void loginWithUserNameStoresTheAccountAndCloses() {
		chooseCity("厦门市");
		RegisterActivity login = openLogin();
		type(login, R.id.phone, "xmbus");
		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		waitFor(() -> login.isFinishing());
		// A user-name login puts the account's phone number in phoneId, the user name in
		// phoneNumber and the password in uid.
		assertEquals("13900000001", HttpRequestTask.phoneId);
		assertEquals("xmbus", HttpRequestTask.phoneNumber);
		assertEquals("123456", HttpRequestTask.uid);
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void panelAccountButtonOpensTheLoginScreenWhenNoOneIsLoggedIn() {
		chooseCity("厦门市");
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		host.rightSettingLayout.findViewById(R.id.btn_account).performClick();
		StartTest.open(RegisterActivity.class);
	}

	@Test
	public void loginWithWrongPasswordShowsTheRefusalAndStaysLoggedOut() {
		chooseCity("厦门市");
		RegisterActivity login = openLogin();
		type(login, R.id.phone, "13900000001");
		type(login, R.id.password, "654321");
		login.findViewById(R.id.login).performClick();
		waitFor(() -> dialogMessage().equals("密码错误"));
		// A refused login leaves phoneId at UNKNOWN_ID and keeps the login screen open.
		assertEquals(HttpRequestTask.UNKNOWN_ID, HttpRequestTask.phoneId);
		assertTrue(!login.isFinishing());
	}

	@Test
	public void savedAccountIsLoggedInAgainWhenTheHomeTabStarts() {
		HttpRequestTask.phoneId = "13900000001";
		HttpRequestTask.uid = "123456";
		// A stored id and password with an empty token is the state from which the home tab logs
		// in again; the test waits until a token appears.
		HttpRequestTask.token = "";
		chooseCity("厦门市");
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		StartTest.tab(host, "home", MainActivity.class);
		waitFor(() -> !HttpRequestTask.token.isEmpty());
		assertEquals("13900000001", HttpRequestTask.phoneId);
		assertEquals("xmbus", HttpRequestTask.phoneNumber);
		String session = HttpRequestTask.token;
		// Clearing the token and reloading the stored parameters must bring back the same session,
		// which shows that the new token was saved.
		HttpRequestTask.token = "";
		com.nordalix.mybuswz.defines.PreParamStore.loadPreParams(app);
		assertEquals(session, HttpRequestTask.token);
	}

	@Test
	public void busCompanyLoginOfTheSecondRadioButtonRefusesAWrongPasswordAndLogsIn() {
		chooseCity("厦门市");
		RegisterActivity.loginMode = 1;
		try {
			RegisterActivity login = openLogin();
			// With loginMode 1 the radio group is visible, and choosing the second button disables
			// registration.
			assertEquals(View.VISIBLE, login.findViewById(R.id.mRadioGroup).getVisibility());
			login.findViewById(R.id.radioButton_mybus).performClick();
			assertTrue(!login.findViewById(R.id.register).isEnabled());
			type(login, R.id.phone, "13900000001");
			type(login, R.id.password, "654321");
			login.findViewById(R.id.login).performClick();
			waitFor(() -> dialogMessage().equals("登录失败!"));
			// The same screen is reused: the wrong password leaves it open, and a second try with
			// the right one logs in.
			assertEquals(HttpRequestTask.UNKNOWN_ID, HttpRequestTask.phoneId);

			type(login, R.id.password, "123456");
			login.findViewById(R.id.login).performClick();
			waitFor(() -> login.isFinishing());
			assertEquals("13900000001", HttpRequestTask.phoneId);
			assertEquals("xmbus", HttpRequestTask.phoneNumber);
			assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		} finally {
			RegisterActivity.loginMode = 0;
		}
	}

	@Test
	public void passwordWithFormCharactersLogsInOnBothLogins() {
		chooseCity("厦门市");
		RegisterActivity login = openLogin();
		type(login, R.id.phone, "xmform");
		// The '&' and '+' in the password must reach the server intact on both the user-name login
		// and the loginMode 1 login.
		type(login, R.id.password, "ab&c+12");
		login.findViewById(R.id.login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("13900000003", HttpRequestTask.phoneId);

		// Logs out between the two logins so that the second assertion can only pass through the
		// second login.
		HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
		RegisterActivity.loginMode = 1;
		try {
			RegisterActivity company = openLogin();
			company.findViewById(R.id.radioButton_mybus).performClick();
			type(company, R.id.phone, "13900000003");
			type(company, R.id.password, "ab&c+12");
			company.findViewById(R.id.login).performClick();
			waitFor(() -> company.isFinishing());
			assertEquals("13900000003", HttpRequestTask.phoneId);
		} finally {
			RegisterActivity.loginMode = 0;
		}
	}

	/** The SMS inbox of the phone (content://sms), where the SMS gateway's answer arrives. */
	public static final class SmsInbox extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// In-memory database, created with a null path, that lives as long as the provider;
			// only query and insert do anything, while delete and update report zero rows.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table inbox (_id integer primary key, address text, person text, body text, date integer, type integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			return db.query("inbox", columns, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			db.insert("inbox", null, values);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void quickLoginSendsTheSmsAndLogsInWithTheNumberOfTheReply() {
		chooseCity("厦门市");
		SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
		RegisterActivity login = openLogin();
		login.findViewById(R.id.quicklogin).performClick();

		String sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		// The quick login sends one SMS to the gateway number, and its text ends with '#' followed
		// by the app name.
		assertEquals("10690000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		String appName = app.getString(R.string.app_name);
		assertTrue(sent.endsWith("#" + appName));
		// the gateway answers with the sender's number
		ContentValues reply = new ContentValues();
		reply.put("address", "10690000000");
		// The reply repeats the first '#'-separated field of the sent text, followed by the phone
		// number to log in with and the app name, each ending in '#'. It is dated one second after
		// now, and type 1 is the inbox type of Android's SMS table.
		reply.put("body", sent.split("#")[0] + "#13900000009#" + appName + "#");
		reply.put("date", System.currentTimeMillis() + 1000);
		reply.put("type", 1);
		inbox.insert(Uri.parse("content://sms/inbox"), reply);

		waitFor(() -> login.isFinishing());
		assertEquals("13900000009", HttpRequestTask.phoneId);
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationWithTheSmsCodeReturnsToLoginWhichLogsIn() {
		chooseCity("厦门市");
		RegisterActivity login = openLogin();
		login.findViewById(R.id.register).performClick();
		// The registration screen is started for a result; its intent is used to build that screen
		// and later to deliver the result back.
		Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
		RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class, intent).setup().get();
		type(register, R.id.reg_phone, "13900000005");
		register.findViewById(R.id.reg_getcode).performClick();
		waitFor(() -> "验证码已发送，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));

		type(register, R.id.reg_username, "xmnew");
		type(register, R.id.reg_password, "888888");
		// Picks whichever of the two codes differs from the one really sent, so the first attempt
		// is certain to be wrong.
		type(register, R.id.reg_randcode, "000000".equals(AccountCommands.lastSms("13900000005")) ? "111111" : "000000");
		register.findViewById(R.id.reg_ok).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(register, R.id.reg_randcode, AccountCommands.lastSms("13900000005"));
		register.findViewById(R.id.reg_ok).performClick();
		waitFor(() -> register.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

		// Hands the registration result back to the login screen, which must then log in as the
		// new account.
		shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
		waitFor(() -> login.isFinishing());
		assertEquals("13900000005", HttpRequestTask.phoneId);
		assertEquals("xmnew", HttpRequestTask.phoneNumber);
	}

	@Test
	public void passwordResetWithTheSmsCodeChangesThePassword() {
		chooseCity("厦门市");
		RegisterActivity login = openLogin();
		login.findViewById(R.id.repass).performClick();
		FindPWDActivity reset = StartTest.open(FindPWDActivity.class);
		type(reset, R.id.findpwd_phone, "13900000002");
		reset.findViewById(R.id.findpwd_getcode).performClick();
		waitFor(() -> "发送成功，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));

		type(reset, R.id.findpwd_randcode, AccountCommands.lastSms("13900000002"));
		type(reset, R.id.findpwd_password, "abc");
		type(reset, R.id.findpwd_password2, "abc");
		reset.findViewById(R.id.findpwd_ok).performClick();
		// A three-character password is refused with the six-character minimum, and six characters
		// are then accepted.
		waitFor(() -> "密码不能小于6位".equals(ShadowToast.getTextOfLatestToast()));

		type(reset, R.id.findpwd_password, "abcdef");
		type(reset, R.id.findpwd_password2, "abcdef");
		reset.findViewById(R.id.findpwd_ok).performClick();
		waitFor(() -> reset.isFinishing());
		assertEquals("修改成功，下次请使用新密码登录!", ShadowToast.getTextOfLatestToast());

		// The login screen, still open underneath, now logs in with the new password.
		type(login, R.id.phone, "xmreset");
		type(login, R.id.password, "abcdef");
		login.findViewById(R.id.login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("13900000002", HttpRequestTask.phoneId);
	}

	/**
	 * Opens the account menu dialog and clicks the row at index item; below, 3 shows the account,
	 * 2 opens the password change, 1 asks to log in again, and 0 logs out.
	 */
	private static void accountMenu(MoreActivity more, int item) {
		more.findViewById(R.id.zhgl).performClick();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_way);
		items.performItemClick(null, item, item);
	}

	@Test
	public void accountMenuShowsTheAccountOpensPasswordChangeAndReloginAndLogsOut() {
		chooseCity("厦门市");
		HttpRequestTask.phoneId = "13900000001";
		HttpRequestTask.phoneNumber = "xmbus";
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

		accountMenu(more, 3);
		// The phone number is shown with its middle four digits masked.
		assertEquals("手机号：139****0001\n用户名：xmbus", dialogMessage());
		accountMenu(more, 2);
		StartTest.open(FindPWDActivity.class);
		accountMenu(more, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		StartTest.open(RegisterActivity.class);

		// The unread reply count is set before logout to check that logout clears it.
		AdviceAndReplyActivity.newTipCount = 3;
		accountMenu(more, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(HttpRequestTask.UNKNOWN_ID, HttpRequestTask.phoneId);
		assertEquals(0, AdviceAndReplyActivity.newTipCount);
	}

	@Test
	public void feedbackWithoutLoginAfterThePromptIsSentAndThanked() {
		chooseCity("厦门市");
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		type(advice, R.id.adviceContent, "1路站牌位置不对");
		advice.findViewById(R.id.button_ok).performClick();
		assertTrue(dialogMessage().startsWith("尊敬的用户"));
		// When not logged in, a prompt appears first, and its negative button sends the feedback
		// without logging in.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		waitFor(() -> advice.isFinishing());
		assertEquals("您的意见已经上传，谢谢", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackWithAnEmptyTextAsksForIt() {
		chooseCity("厦门市");
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		// Text of spaces only counts as empty: only a toast appears, and the screen stays open.
		type(advice, R.id.adviceContent, "   ");
		advice.findViewById(R.id.button_ok).performClick();
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog()); // neither the login prompt nor the upload
		assertTrue(!advice.isFinishing());
	}

	@Test
	public void repliesAreListedTenAtATimeAndClearTheUnreadCount() {
		chooseCity("厦门市");
		HttpRequestTask.phoneId = "13900000001";
		AdviceAndReplyActivity.newTipCount = 2;
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		advice.findViewById(R.id.button_reply).performClick();
		AdviceAndReplyActivity replies = StartTest.open(AdviceAndReplyActivity.class);
		// The first page holds ten replies, newest first, and opening the list clears the unread
		// count.
		waitFor(() -> replies.items.size() == 10);
		assertEquals(0, AdviceAndReplyActivity.newTipCount);
		Map<?, ?> newest = (Map<?, ?>) replies.items.get(0);
		assertEquals("留言类型：其他  2012-06-11 08:10", newest.get("advice_title"));
		assertEquals("暂无", newest.get("reply_content"));
		assertEquals("已更换站牌", ((Map<?, ?>) replies.items.get(9)).get("reply_content"));

		MyListView list = (MyListView) replies.findViewById(R.id.poll_listview);
		// Reports a scroll position past the last row and then an idle state, which should load
		// the next page; one more reply arrives.
		list.onScroll(list, 0, list.getCount() + 2, list.getCount() + 3);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> replies.items.size() == 11);
		assertEquals("已增开区间车", ((Map<?, ?>) replies.items.get(10)).get("reply_content"));
	}

	/** Runs the news service as the tab host does at start, until its titles are read. */
	private void readNewsTitles() {
		// Starts the service as ServiceController does, with no flags and start id 1, then waits
		// for the four titles.
		Robolectric.buildService(NewsTitleService.class, new Intent(app, NewsTitleService.class)).create().startCommand(0, 1);
		waitFor(() -> NewsTitleService.newsList != null && NewsTitleService.newsList.size() == 4);
	}

	private static Map<?, ?> row(ListView list, int i) {
		return (Map<?, ?>) list.getAdapter().getItem(i);
	}

	@Test
	public void newsListShowsTitlesWithUnreadMarksAndOpensEachKind() {
		chooseCity("南昌市");
		readNewsTitles();
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.textLV);
		// All four titles are shown and each carries the unread icon.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("1路、2路夏季首末班时间调整", row(list, 0).get("NewsTitle"));
		assertEquals("公交动态", row(list, 0).get("NewsType"));
		for (int i = 0; i < 4; i++)
			assertEquals(R.drawable.ic_new, row(list, i).get("NewTipIcon"));

		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The first item opens the details screen with id 1101, packed as IdRecord bytes in
		// CommonParam; once opened, its unread mark turns transparent.
		assertEquals(1101, IdRecord.fromBytes(details.getByteArrayExtra("CommonParam")).getValue());
		waitFor(() -> row((ListView) news.findViewById(R.id.textLV), 0).get("NewTipIcon").equals(R.drawable.transparent));

		list = (ListView) news.findViewById(R.id.textLV);
		// Items 2 and 3 open the browser and the dialler instead of the details screen.
		list.performItemClick(null, 2, 2);
		Intent browser = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://nanchang.wap.cityportal.example/m/", browser.getDataString());
		list.performItemClick(null, 3, 3);
		Intent dial = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:00000", dial.getDataString());

		// Menu item 1 reloads the list; after the started services run and the progress dialog is
		// gone, four titles remain.
		shadowOf(news).clickMenuItem(1);
		StartTest.runServices();
		waitFor(() -> news.progressDialog == null);
		assertEquals(4, ((ListView) news.findViewById(R.id.textLV)).getAdapter().getCount());
	}

	@Test
	public void newsNeedingLoginAsksForIt() {
		chooseCity("厦门市");
		Robolectric.buildService(NewsTitleService.class, new Intent(app, NewsTitleService.class)).create().startCommand(0, 1);
		waitFor(() -> NewsTitleService.newsList != null && NewsTitleService.newsList.size() >= 2);
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.textLV);
		int needsLogin = -1;
		// Picks the last row whose NewsItem distance field equals "1", the mark this test treats
		// as news that needs a login; it stays -1 if there is none.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((NewsItem) row(list, i).get("NewsItem")).getDistance().equals("1"))
				needsLogin = i;
		list.performItemClick(null, needsLogin, needsLogin);
		assertEquals(app.getString(R.string.action_need_login), ShadowToast.getTextOfLatestToast());
		StartTest.open(RegisterActivity.class);
	}

	@Test
	public void newsDetailsShowTheItemOfCommand1011AndShareIt() {
		chooseCity("南昌市");
		readNewsTitles();
		IdRecord id = new IdRecord();
		id.setValue(1101);
		// Opens the details screen directly with the same IdRecord the list sends for the first
		// item.
		Intent intent = new Intent(app, NewsDetailsActivity.class).putExtra("CommonParam", id.toBytes());
		NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
		TextView title = (TextView) details.findViewById(R.id.newsTitle_Details);
		waitFor(() -> title.getText().toString().equals("1路、2路夏季首末班时间调整"));
		assertEquals("自6月1日起，1路、2路末班车各延后30分钟，首班车时间不变。",
				((TextView) details.findViewById(R.id.news_Details)).getText().toString());
		ImageView image = (ImageView) details.findViewById(R.id.news_image);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getDrawable());
		image.performLongClick(); // the news link in the in-app browser
		Intent browser = shadowOf(details).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://nanchang.wap.cityportal.example/m/", browser.getStringExtra("HomeUrl"));

		// Menu item 2 opens a dialog whose first entry shares the text through a chooser intent.
		shadowOf(details).clickMenuItem(2);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_way)).performItemClick(null, 0, 0); // 分享文字
		Intent share = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("自6月1日起，1路、2路末班车各延后30分钟，首班车时间不变。",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adBannerClickIsCountedAndOpensTheAdsTarget() {
		chooseCity("南昌市");
		HttpRequestTask.phoneId = "13907910002";
		// Empties the ads list, so only ads read by this service run are counted.
		GuangGaoReadService.ads = new Vector();
		Robolectric.buildService(GuangGaoReadService.class, new Intent(app, GuangGaoReadService.class)
				.putExtra("GeneralParamVector", StartTest.homeAds().toBytes())).create().startCommand(0, 1);
		// Waits until both home ads have been read.
		waitFor(() -> GuangGaoReadService.matchAds(StartTest.homeAds()).size() == 2);

		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		MyGallery gallery = (MyGallery) advice.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// A set is used because the test does not fix the order of the two gallery items.
		Set<String> opened = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			gallery.performItemClick(null, i, i);
			Intent target = shadowOf(advice).getNextStartedActivity();
			opened.add(target.getAction() + " " + target.getDataString());
		}
		assertTrue(opened.contains(Intent.ACTION_VIEW + " http://nanchang.wap.cityportal.example/m/"));
		assertTrue(opened.contains(Intent.ACTION_DIAL + " tel:00000"));
		MyGoServer server = server();
		// Each click is reported to the server and counted per phone id and ad; the counts for ad
		// 1 and ad 2 must each reach one.
		waitFor(() -> AccountCommands.clicks(server, "13907910002", 1) == 1 && AccountCommands.clicks(server, "13907910002", 2) == 1);
	}
}
