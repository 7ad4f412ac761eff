/*
 * Drives the app's start-up and city flows end to end under Robolectric. Each test launches real
 * activities, follows the intents they queue with open and tab, and runs queued services with
 * runServices. Asynchronous results are polled for with waitFor. The tests share static state in
 * AppUtils and other classes, so each one sets or clears the statics it relies on before launching
 * anything.
 */
package com.nordalix.mybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MyGallery;
import com.nordalix.mybuswz.defines.StringList;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;

/** The program's start: splash, city choice, tab host with the home grid, news and ads; city switch; station sync; exit. */
public class StartTest extends AppTest {

	/** Opens the next activity of that type that the app has asked to start, as Android would. */
	static <T extends Activity> T open(Class<T> type) {
		// getNextStartedActivity removes each intent it returns, so intents for other classes that
		// come before the wanted one are dropped for good. setup runs create, start and resume, so
		// the returned activity already has its views.
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (next.getComponent().getClassName().equals(type.getName()))
				return Robolectric.buildActivity(type, next).setup().get();
		throw new AssertionError(type.getSimpleName() + " was not started");
	}

	/** Opens the activity of a tab as the TabHost would (Robolectric's TabHost keeps the tabs but starts no activity). */
	static <T extends Activity> T tab(MainTabHostActivity host, String tag, Class<T> type) {
		// The tab's content intent is what a real TabHost would launch. The assertion catches a
		// tag bound to another class before anything is built.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the services the app has asked to start since the last call (Android would run them). */
	@SuppressWarnings("unchecked")
	static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started;
		// The loop empties the started-service queue, so a service started while another one runs
		// is picked up in the same call. startCommand with flags 0 and start id 1 delivers the
		// intent as onStartCommand would.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
				Robolectric.buildService(type, started).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void clickCity(SelectCityActivity select, String city) {
		ListView cities = (ListView) select.findViewById(R.id.textLV);
		for (int i = 0; i < cities.getAdapter().getCount(); i++)
			if (city.equals(((HashMap<?, ?>) cities.getAdapter().getItem(i)).get("CityName"))) {
				cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
				return;
			}
		throw new AssertionError(city + " not in the city list");
	}

	static StringPairList homeAds() {
		StringPairList home = new StringPairList();
		StringPairRecord record = new StringPairRecord();
		record.setFlag(1);
		home.getItems().addElement(record);
		return home;
	}

	@Test
	public void chosenCityIsSavedAndLoadingItRebuildsTheServerUrl() {
		chooseCity("赣州市");
		// Both statics are cleared before loading. The asserted values can then only come from
		// what choosing the city stored.
		AppUtils.deviceTag = "";
		AppUtils.cityCode = "";
		com.nordalix.mybuswz.defines.PreParamStore.loadPreParams(RuntimeEnvironment.getApplication());
		assertEquals("0797", AppUtils.cityCode);
		assertEquals("http://0797.busvendor.example:8081/MyBusServer/servlet/MyGoServer.HttpPool.HttpHandlerServlet",
				AppUtils.deviceTag);
	}

	@Test
	public void firstRunChoosesCityAndReachesHomeTab() {
		// An empty city name and device tag make the app act as on a first run. Clearing the news
		// cache and ads makes the galleries fill from fresh service results.
		AppUtils.cityName = "";
		AppUtils.deviceTag = "";
		NewsTitleService.cachedNews = null;
		GuangGaoReadService.ads = new Vector();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> login.isFinishing());

		// With no city stored, the first tab host finishes at once and starts the city chooser
		// with MustSelect set to true.
		MainTabHostActivity first = open(MainTabHostActivity.class);
		assertTrue(first.isFinishing());
		SelectCityActivity select = open(SelectCityActivity.class);
		assertTrue(select.getIntent().getBooleanExtra("MustSelect", false));
		clickCity(select, "南昌市");

		MainTabHostActivity host = open(MainTabHostActivity.class);
		assertEquals("0791", AppUtils.cityCode);
		MainActivity home = tab(host, "home", MainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		assertEquals(7, grid.getAdapter().getCount());

		// the news pictures of 1010 (the two items with an image and a picture action) replace the default picture
		MyGallery gallery = (MyGallery) home.findViewById(R.id.gallery);
		// The home screen starts its services in the background. Each poll therefore runs whatever
		// is queued before it checks for the two pictures.
		waitFor(() -> {
			runServices();
			return gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2;
		});
		// the home ads of 155 show in the banner of the screens, e.g. the news list of the slide-out panel
		waitFor(() -> host.menuShown);
		host.findViewById(R.id.btn_news).performClick();
		NewsListActivity news = open(NewsListActivity.class);
		MyGallery banner = (MyGallery) news.findViewById(R.id.gallery);
		waitFor(() -> {
			runServices();
			return banner.getAdapter() != null && banner.getAdapter().getCount() == 2;
		});
	}

	/** Whether the station autocompletion holds the name. */
	private static boolean offers(ListAdapter adapter, String name) {
		for (int i = 0; i < adapter.getCount(); i++)
			if (name.equals(adapter.getItem(i))) return true;
		return false;
	}

	@Test
	public void switchCityFromMorePageLoadsNewStations() {
		chooseCity("南昌市");
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		MoreActivity more = tab(host, "more", MoreActivity.class);
		// Opened from the More page, the chooser gets MustSelect false, unlike on the first run.
		more.findViewById(R.id.qhcs).performClick();
		SelectCityActivity select = open(SelectCityActivity.class);
		assertFalse(select.getIntent().getBooleanExtra("MustSelect", false));
		clickCity(select, "赣州市");

		assertEquals("0797", AppUtils.cityCode);
		// The station cache is refilled in the background after the switch. The test waits for a
		// station of the new city, then checks that one of the old city is gone.
		waitFor(() -> AppUtils.getDataCache(select) != null && offers(AppUtils.getDataCache(select), "八境台"));
		assertFalse(offers(AppUtils.getDataCache(select), "滕王阁"));
		assertTrue(select.isFinishing());
	}

	@Test
	public void stationSyncStoresStationsOnlyWhenServerVersionDiffers() {
		chooseCity("南昌市");
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(MainTabHostActivity.class).setup();
		// The first start fetches both versions from the server, and ten station names are stored.
		waitFor(() -> "2012.0602".equals(AppUtils.loadAllRoutesVersion(app)) && "2012.0601".equals(AppUtils.loadRouteVersion(app)));
		assertEquals(10, AppUtils.loadStationNames(app).size());

		// same version as the server: the stored names stay
		Vector<String> local = new Vector<String>();
		// A one-name blob replaces the stored stations, and the route version is reset so the next
		// start asks again. Clearing cachedStationNames makes the next read go to storage.
		local.addElement("本地站");
		StringList names = new StringList();
		names.setElements(local);
		AppUtils.saveStationBlob(app, names.toBytes());
		AppUtils.saveRouteVersion(app, "0.0");
		AppUtils.cachedStationNames = null;
		Robolectric.buildActivity(MainTabHostActivity.class).setup();
		// its answer to 88 is applied (the names are read again) before the next version is set
		waitFor(() -> "2012.0602".equals(AppUtils.loadAllRoutesVersion(app)) && AppUtils.cachedStationNames != null);
		// The single name survives, because the stored version still matched the server's.
		assertEquals(1, AppUtils.loadStationNames(app).size());

		// another version: the server's names replace them
		AppUtils.saveVersion(app, "2011.0101");
		AppUtils.saveRouteVersion(app, "0.0");
		Robolectric.buildActivity(MainTabHostActivity.class).setup();
		waitFor(() -> {
			// The cache is cleared on every poll, so each check reads the names now in storage and
			// not a list read before the sync ended.
			AppUtils.cachedStationNames = null;
			return AppUtils.loadStationNames(app).size() == 10;
		});
		List<String> synced = AppUtils.loadStationNames(app);
		assertTrue(synced.contains("八一广场"));
		assertEquals("2012.0601", AppUtils.loadRouteVersion(app));
	}

	@Test
	public void exitFromTabHostClosesOpenScreens() {
		chooseCity("南昌市");
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		waitFor(() -> host.menuShown);
		host.findViewById(R.id.btn_select_city).performClick();
		SelectCityActivity select = open(SelectCityActivity.class);

		// Back on the tab host brings up the exit dialog. Confirming it must finish the chooser
		// opened from the panel as well as the host.
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitFor(() -> select.isFinishing());
		assertTrue(host.isFinishing());
	}

	@Test
	public void locationInAnotherCityBringsThePromptAndYesSwitchesToThatCity() {
		chooseCity("南昌市");
		Application app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled so the map can register for updates. The statics reset below ensure no
		// earlier location, address or shown prompt suppresses the prompt.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		RTMapActivity.running = false;
		RTMapActivity.myLocation = null;
		LocationUpdater.lastAddress = null;
		LocationUpdater.addressFetched = false;
		MainTabHostActivity.gpsPromptShown = false;
		Robolectric.buildActivity(MainTabHostActivity.class).setup();
		// the transfer screen's "pick on the map" opens the real-time map, which starts locating
		Robolectric.buildActivity(HcParamActivity.class).setup().get().findViewById(R.id.sel_station_map1).performClick();
		open(RTMapActivity.class);

		Location ganzhou = new Location(LocationManager.GPS_PROVIDER);
		ganzhou.setLatitude(25.8510); // by 文清路, 赣州市
		ganzhou.setLongitude(114.9300);
		waitFor(() -> {
			// The location is simulated again on every poll, because the listener and the address
			// lookup may only be ready after earlier polls.
			shadowOf(lm).simulateLocation(ganzhou);
			TextView message = ShadowDialog.getLatestDialog() == null ? null
					: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
			return message != null && message.getText().toString().equals("是否切换到GPS定位的赣州市？");
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

		// Confirming the prompt opens the city chooser. The chooser shows the located city, and
		// the app has already switched to it.
		SelectCityActivity select = open(SelectCityActivity.class);
		TextView located = (TextView) select.findViewById(R.id.location_city);
		assertTrue(located.isShown());
		assertEquals("点这里可选择定位到的城市：赣州市", located.getText().toString());
		assertEquals("0797", AppUtils.cityCode);
	}
}
