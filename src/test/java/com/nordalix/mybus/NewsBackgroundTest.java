/*
 * Tests the news jobs that run with no news list open, under Robolectric. The tests cover a
 * boot-started service that posts an unread-count notification, a Xiamen load that appends a
 * pushed item, and a load that gives up when the server is down. The @Before method clears the
 * static NewsTitleService.newsList and the ticker flag. Each test can then wait for a fresh load
 * by polling that static list, or the service state, with waitFor. Work runs through broadcasts,
 * service start commands and idled loopers rather than direct calls.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.Map;

import mybusserver.MyGoServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.NewsTickerView;

/** The news jobs that run without the news list: background unread-news notice, Xiamen news push, no server. */
public class NewsBackgroundTest extends AppTest {

	private Application app;

	@Before
	public void noNewsYet() {
		// Static fields survive between tests in one JVM. Resetting newsList to null keeps an
		// earlier test's three-item list from satisfying a later waitFor at once.
		app = RuntimeEnvironment.getApplication();
		NewsTitleService.newsList = null;
		NewsTickerView.updating = false;
	}

	@Test
	public void bootWithTheNewsToggleOnStartsTheServiceWhichNotifiesTheUnreadNewsInTheBackground() {
		chooseCity("南昌市");
		// the user switches "开机自动启动资讯服务" on in the settings
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView rows = (ListView) settings.findViewById(R.id.textLV);
		ListAdapter adapter = rows.getAdapter();
		// This walks the settings rows until the row map's "SettingItem" key names the boot
		// toggle. If no row matches, getItem runs past the end and the test fails with an
		// exception.
		int row = 0;
		while (!"AutoStartNewsServiceOnBootup".equals(((Map<?, ?>) adapter.getItem(row)).get("SettingItem")))
			row++;
		// A click flips the flag. If it was already on, the first click turns it off and the
		// second click turns it back on. For example, true goes to false and then to true, so the
		// flag always ends on.
		boolean before = AppUtils.autoStartNewsServiceOnBootup;
		rows.performItemClick(adapter.getView(row, null, rows), row, row);
		assertEquals(!before, AppUtils.autoStartNewsServiceOnBootup);
		if (before)
			rows.performItemClick(adapter.getView(row, null, rows), row, row);
		assertTrue(AppUtils.autoStartNewsServiceOnBootup);
		settings.finish();

		// one news item has been read; the app is not in the foreground
		NewsItem read = new NewsItem();
		read.setId(1101);
		// Putting id 1101 in the history table marks that item as read, which is why the notice
		// later counts five unread items, not six.
		AppUtils.addFavorite(app, read, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable());
		// With the app's only process at cached importance, isAppInForeground reports false, and
		// the service takes the notification path instead of updating a visible screen.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = app.getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		assertTrue(!AppUtils.isAppInForeground(app));

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the boot broadcast to its receiver, which starts the
		// service. StartTest.runServices then brings that started service up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		StartTest.runServices();

		// the service's first poll (after 10 s) sends 1012 with the read id: the five other news items are unread
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notices).getAllNotifications().size() == 1);
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		String appName = app.getString(R.string.app_name);
		assertEquals("提示", shadowOf(notice).getContentTitle().toString());
		assertEquals(appName + "共有5条未读消息资讯...", shadowOf(notice).getContentText().toString());
		assertEquals(appName + "有新消息", notice.tickerText.toString());
	}

	@Test
	public void xiamenNewsServiceEndsWithTheItemsOfTheNewsPush() {
		chooseCity("厦门市");
		// This gives start flags 0 and start id 1, so the service is created and started as if
		// through startService.
		Robolectric.buildService(NewsTitleService.class, new Intent(app, NewsTitleService.class)).create().startCommand(0, 1);
		// 1010 gives the city's two items, the portal's news push (JSON at AppUtils.apiUrl) the one with a link
		waitFor(() -> NewsTitleService.newsList != null && NewsTitleService.newsList.size() == 3);
		// Index 2 is the item after the two city items, so the pushed item is appended after the
		// 1010 results.
		NewsItem pushed = (NewsItem) NewsTitleService.newsList.elementAt(2);
		assertEquals(2102, pushed.getAdId());
		assertEquals("3", pushed.getActionType());
		assertEquals("http://wap.provider-b.example/hd/", pushed.getContact());

		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		assertEquals(3, ((ListView) news.findViewById(R.id.textLV)).getAdapter().getCount());
	}

	@Test
	public void newsListOpenedWhileTheServerIsUnreachableSaysThereIsNoNews() {
		chooseCity("南昌市");
		// With the local server stopped, every request the service makes fails, which drives its
		// retry-then-stop path.
		MyGoServer.stop();
		NewsTitleService service = Robolectric.buildService(NewsTitleService.class, new Intent(app, NewsTitleService.class))
				.create().startCommand(0, 1).get();
		// 1010 fails, is tried once more, fails again: the service gives up
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		// After giving up, the list is empty rather than null, so the news screen opened next sees
		// zero items.
		assertEquals(0, NewsTitleService.newsList.size());

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.hdzx).performClick();
		NewsListActivity news = StartTest.open(NewsListActivity.class);
		// An empty news list makes the screen show a toast and never set an adapter on its
		// ListView.
		assertEquals("暂无" + app.getString(R.string.news), ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) news.findViewById(R.id.textLV)).getAdapter());
	}
}
