package com.nordalix.mybus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import mybusserver.MyGoServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.CityConfig;
import com.nordalix.mybuswz.utils.StationDbHelper;

/** Shared set-up of the app's tests: the server replacement runs on 127.0.0.1, the app's static state is fresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws java.io.IOException {
		MyGoServer.start();
		// opened on this test's application now: a thread left over from an earlier test can't open the old one
		AppUtils.dbCache = new StationDbHelper(RuntimeEnvironment.getApplication());
	}

	/** The phone is on a wifi network (Robolectric's default has no active network: the app would wait at the splash). */
	@Before
	public void connectNetwork() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
				0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(network).setActiveNetworkInfo(wifi);
		HttpRequestTask.connectivityManager = network;
	}

	/** Chooses a city as SelectCityActivity does, which saves and reloads the configuration. */
	static void chooseCity(String city) {
		CityConfig.selectCity(org.robolectric.RuntimeEnvironment.getApplication(), city);
	}

	/** Idles the main looper until the condition holds (the app answers on its own threads), at most 20 s. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the screen");
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
	}

	/** The alpha of each circle the view draws. */
	static java.util.List<Integer> circleAlphas(android.view.View view) {
		java.util.List<Integer> alphas = new java.util.ArrayList<>();
		view.draw(new android.graphics.Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, android.graphics.Paint paint) {
				alphas.add(paint.getColor() >>> 24);
			}
		});
		return alphas;
	}
}
