/*
 * Process-wide static state and helpers shared by the screens: broadcast action names, city and
 * server settings, saved preferences, caches and utility methods. All storage goes through one
 * SQLite helper kept in dbCache. The station, route and news-history table names end in cityCode,
 * so changing cityCode moves every later read and write to that city's tables. The caches keep the
 * earlier city's data until they are cleared. The realtime helpers share one ordering of buses
 * along a line, busPosition, used both to pick the nearest buses and to sort them.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.map.MapView;
import com.nordalix.mybus.BroadcastSender;
import com.nordalix.mybus.R;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.mapsearch.NearbyPoi;
import com.nordalix.mybuswz.utils.FilterableListAdapter;
import com.nordalix.mybuswz.utils.StationDbHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * 全局参数、广播名称、缓存及工具函数
 */
public final class AppUtils {

	// ---------------- 广播 ----------------
	public static final String adReadBroadcast = "com.nordalix.mybus.AdRead";
	public static final String addressByPointBroadcast = "com.nordalix.mybus.AddressByPoint";
	public static final String alertTypeBroadcast = "com.nordalix.mybus.AlertType";
	public static final String allRoutesOkAction = "com.nordalix.mybus.AllRoutesOk";
	public static final String appCloseBroadcast = "com.nordalix.mybus.AppClose";
	public static final String beginSyncAction = "com.nordalix.mybus.BeginSync";
	public static final String dataExceptionBroadcast = "com.nordalix.mybus.DataException";
	public static final String fanxiangMapAction = "com.nordalix.mybus.FanxiangMap";
	public static final String gpsUpdateAction = "com.nordalix.mybus.GpsUpdate";
	public static final String hasUserIdBroadcast = "com.nordalix.mybus.HasUserId";
	public static final String lockBusNumberBroadcast = "com.nordalix.mybus.LockBusNumber";
	public static final String lockGuiBroadcast = "com.nordalix.mybus.LockGui";
	public static final String newTipCheckedBroadcast = "com.nordalix.mybus.NewTipChecked";
	// NewsListActivity 直接注册 "NewsTitleService"
	public static final String newsTitleAction = "NewsTitleService";
	public static final String realTimeCloseBroadcast = "com.nordalix.mybus.RealTimeClose";
	public static final String refreshRealTimeBroadcast = "com.nordalix.mybus.RefreshRealTime";
	public static final String resetCollectionAction = "com.nordalix.mybus.ResetCollection";
	public static final String setWaitingStationBroadcast = "com.nordalix.mybus.SetWaitingStation";
	public static final String setWaitingStationOkBroadcast = "com.nordalix.mybus.SetWaitingStationOk";
	public static final String srRefreshRealTimeBroadcast = "com.nordalix.mybus.SrRefreshRealTime";
	public static final String stationAdapterOkAction = "com.nordalix.mybus.StationAdapterOk";
	public static final String taxiSearchedAction = "com.nordalix.mybus.TaxiSearched";

	// ---------------- 城市及服务器配置（CityConfig.selectCity 设置，PreParamStore 保存/读取） ----------------
	public static String cityName = "";
	public static String cityAlias = "";
	/**
	 * Suffix of the per-city table names, and the value tested by isXiamenCode and
	 * isXiamenOrFujian.
	 */
	public static String cityCode = "";
	public static String cityKey = "";
	public static String userCity = "";
	public static String appName = "";
	public static String servicePhone = "";
	public static String serverHost = "";
	public static String appVersionTag = "";
	public static String versionTag = "";
	public static String busGroupName = "";
	public static String shareSuffix = "";
	public static String sinaWeiboTag = "";
	public static String wechatTag = "";
	public static String qqTag = "";
	public static String appUrlTag = "";
	public static String apiPort = "8081";
	public static String weiboUrl = "";
	public static String appDisplayName = "";
	public static String supportPhone = "";
	public static String developerName = "";
	public static String operatorName = "";
	public static Double userLatitude = null;
	public static Double userLongitude = null;

	// 服务器地址，由 PreParamStore.loadPreParams 生成
	public static String deviceTag = "";
	public static String sessionTag = "";
	public static String tokenTag = "";
	public static String servicePort = "8081";
	/**
	 * The endpoint RegisterUserActivity.postForm posts its forms to.
	 */
	public static String apiUrl = "";
	public static String loginPortalUrl = "";
	public static String baseDownloadUrl = "";
	public static String appPackageFile = "MyBus.apk";
	public static String officialWeiboUrl = "";
	// SD 卡上的图片缓存目录
	public static String sharedFolderName = "mybus";
	public static String databaseFileName = "mybus.db";

	// ---------------- 保存的参数 ----------------
	public static int maxSearchCount = 14; // 地图缩放级别
	public static int modeThree = 0;
	public static int statusCodeA = 0; // 启动时登录提示次数
	public static int statusCodeC = 0; // 实时站牌提醒方式
	public static int modeCodeA = 1; // 提前几站提醒
	public static int modeCodeB = 0;
	public static int loginStateA = 0;
	public static int loginStateC = 0; // 收藏时登录提示次数
	public static int pageSizeSmall = 1; // 周边搜索半径级别
	public static int syncStateA = 0;
	public static int syncStateB = 0;
	/**
	 * ReloadTask also uses this as the delay before the next realtime poll.
	 */
	public static int toastTimeout = 10000; // 实时刷新间隔（毫秒）
	public static double defaultZoomFactor = 1.0; // 提醒距离（公里）
	public static boolean isFlagAj = true; // 收藏时提示登录
	public static boolean isSyncRunning = false; // 已同意法律声明
	public static boolean isTipEnabled = true; // GPS 关闭时提示
	public static String emptyDefaultText = ""; // 提醒铃声，空为默认

	// ---------------- 运行时标志（设置项由 PreParamStore 保存） ----------------
	public static boolean isFlagAd = true; // false：服务器有新版本
	public static boolean isFlagAe = true; // false：版本名已改变
	public static boolean isMapReady = true;
	public static boolean beginGpsOnStartApp = true;
	public static boolean autoStartOnBootup = false;
	public static boolean autoStartNewsServiceOnBootup = false;
	public static boolean checkStationOnStartApp = true;
	public static boolean autoUseRemoteCollection = true;
	public static boolean showAccuracyCircle = true;
	public static boolean mapModeVector = true;
	public static boolean drawConnectionLine = true;
	public static int distanceLevel = 0;
	public static int loginStateB = 3;
	public static int statusCodeB = 3;
	public static int pageSizeMin = 10;
	public static int pageSizeMedium = 20;
	public static int pageSizeLarge = 30;
	public static final int modeOne = 1;
	public static final int modeSelectedPoint = 2;
	public static float mapScale = 1.0f;
	public static String favoriteLoginHint = "登录后收藏将保存到服务器，更换手机也不会丢失。是否现在登录？";

	// ---------------- 缓存（切换城市时清空） ----------------
	public static List<String> cachedStationNames = null;
	public static FilterableListAdapter routeDataCache = null;
	/**
	 * Index-aligned with cachedRouteList: entry i is the display name of route i.
	 */
	public static String[] cachedRouteNames = null;
	public static Vector cachedRouteList = null;
	/**
	 * Created on first open and reused for every later database call.
	 */
	public static StationDbHelper dbCache = null;

	/**
	 * Radii in metres for levels 0 to 4. getRadiusForLevel clamps out-of-range levels to the first
	 * or last entry.
	 */
	private static final int[] radiusLevels = { 500, 1000, 2000, 3000, 5000 };

	// ================ 数据库 ================

	private static synchronized SQLiteDatabase openDatabase(Context context) {
		// The helper is created once from the application context, so the static field does not
		// hold the Activity that was passed in.
		if (dbCache == null) {
			dbCache = new StationDbHelper(context.getApplicationContext());
		}
		return dbCache.getWritableDatabase();
	}

	// 打开数据库，并确保当前城市的站点表和线路表存在
	private static synchronized SQLiteDatabase openStationDatabase(Context context) {
		SQLiteDatabase db = openDatabase(context);
		// Checked on every open because the table names follow cityCode, and a city switch can
		// point at tables that do not exist yet.
		if (!hasTable(db, getAllStationsTable())) {
			StationDbHelper.resetStationNames(db);
		}
		if (!hasTable(db, getAllRoutesTable())) {
			StationDbHelper.resetRouteTable(db);
		}
		return db;
	}

	private static boolean hasTable(SQLiteDatabase db, String table) {
		Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?",
				new String[] { table });
		try {
			// Counts the entries in sqlite_master named exactly table. A missing table gives 0,
			// and so false.
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	public static String getAllStationsTable() {
		return "allstations" + cityCode;
	}

	public static String getAllRoutesTable() {
		return "allroutes" + cityCode;
	}

	public static byte[] loadBlob(Context context, String table, String key) {
		byte[] data = null;
		try {
			SQLiteDatabase db = openDatabase(context);
			// The key-value table is created on demand with name as primary key, so each key has
			// at most one row.
			db.execSQL("create table if not exists " + table + "(name varchar(40) primary key, bytearray BLOB)");
			// data stays null when the key has no row or when any step throws.
			Cursor cursor = db.query(table, new String[] { "bytearray" }, "name=?", new String[] { key }, null, null, null);
			if (cursor.moveToFirst()) {
				data = cursor.getBlob(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void saveBlobTable(Context context, String table, String key, byte[] data) {
		try {
			SQLiteDatabase db = openDatabase(context);
			db.execSQL("create table if not exists " + table + "(name varchar(40) primary key, bytearray BLOB)");
			ContentValues cv = new ContentValues();
			cv.put("name", key);
			cv.put("bytearray", data);
			// replace inserts a new row or overwrites the existing row with the same name.
			db.replace(table, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 站点表和线路表都只有一行 (version, bytearray)
	private static void saveTableValue(Context context, String table, ContentValues cv) {
		try {
			SQLiteDatabase db = openStationDatabase(context);
			// An update with no where clause rewrites every row, which here is the single row. On
			// an empty table it returns 0 and the values are inserted instead. Saving the version
			// and the blob separately therefore fills two columns of one row. For example,
			// saveVersion on an empty table inserts (version, null), and a later saveStationBlob
			// sets bytearray on that same row.
			if (db.update(table, cv, null, null) == 0) {
				db.insert(table, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String loadTableVersion(Context context, String table) {
		// "0.0" is returned when the table has no row, the column is null or the query fails.
		String version = "0.0";
		try {
			Cursor cursor = openStationDatabase(context).query(table, new String[] { "version" }, null, null, null, null, null);
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				version = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Reads bytearray from the table's first row; the result is null when there is no row or the
	 * query fails.
	 */
	private static byte[] loadTableBlob(Context context, String table) {
		byte[] data = null;
		try {
			Cursor cursor = openStationDatabase(context).query(table, new String[] { "bytearray" }, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				data = cursor.getBlob(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 站点数据版本（cmd 88）
	public static void saveVersion(Context context, String version) {
		ContentValues cv = new ContentValues();
		cv.put("version", version);
		saveTableValue(context, getAllStationsTable(), cv);
	}

	public static String loadRouteVersion(Context context) {
		// Reads the version written by saveVersion, which is kept in the stations table.
		return loadTableVersion(context, getAllStationsTable());
	}

	// 站名列表（StringList）
	public static void saveStationBlob(Context context, byte[] data) {
		ContentValues cv = new ContentValues();
		cv.put("bytearray", data);
		saveTableValue(context, getAllStationsTable(), cv);
	}

	// 线路数据版本（cmd 141）
	public static void saveRouteVersion(Context context, String version) {
		ContentValues cv = new ContentValues();
		cv.put("version", version);
		saveTableValue(context, getAllRoutesTable(), cv);
	}

	public static String loadAllRoutesVersion(Context context) {
		// Reads the version written by saveRouteVersion in the routes table.
		return loadTableVersion(context, getAllRoutesTable());
	}

	// 线路列表（EntryListPacket）
	public static void saveAllRoutesBlob(Context context, byte[] data) {
		ContentValues cv = new ContentValues();
		cv.put("bytearray", data);
		saveTableValue(context, getAllRoutesTable(), cv);
	}

	// 读取本地线路表（EntryListPacket）到线路缓存
	public static void loadStationArray(Context context) {
		byte[] data = loadTableBlob(context, getAllRoutesTable());
		Vector routes = new Vector();
		// With no stored blob, routes stays empty, so both caches become empty rather than null.
		if (data != null) {
			routes = EntryListPacket.fromBytes(data).getEntries();
		}
		String[] names = new String[routes.size()];
		for (int i = 0; i < routes.size(); i++) {
			StringRecord rec = (StringRecord) routes.elementAt(i);
			names[i] = rec.getLineCode();
			// If either end station is present, both are appended. Line code 12 running from A to
			// B becomes "12(A -> B)", and a record with neither end stays "12".
			if (!rec.getStartStation().equals("") || !rec.getEndStation().equals("")) {
				names[i] = names[i] + "(" + rec.getStartStation() + " -> " + rec.getEndStation() + ")";
			}
		}
		// Both caches are replaced together so their indexes stay aligned.
		cachedRouteList = routes;
		cachedRouteNames = names;
	}

	// 本地站名列表
	public static List<String> loadStationNames(Context context) {
		if (cachedStationNames == null) {
			Vector<String> names = new Vector<String>();
			byte[] data = loadTableBlob(context, getAllStationsTable());
			// An empty vector is cached when nothing is stored, so a later save is not seen until
			// the cache is cleared.
			if (data != null) {
				names = StringList.fromBytes(data).elements;
			}
			cachedStationNames = names;
		}
		return cachedStationNames;
	}

	// 重新读取站名并建立站名自动完成适配器，完成后广播 stationAdapterOkAction
	public static void initStationCache(Context context) {
		// Clearing first forces loadStationNames to reread the table for the current city.
		cachedStationNames = null;
		List<String> names = loadStationNames(context);
		routeDataCache = new FilterableListAdapter(context, names.toArray());
		// The broadcast goes out after routeDataCache is assigned, so receivers that call
		// getDataCache get the new adapter.
		new BroadcastSender(context).broadcast(stationAdapterOkAction);
	}

	public static FilterableListAdapter getDataCache(Context context) {
		// Null until initStationCache has run.
		return routeDataCache;
	}

	// 换乘查询的起点和终点
	public static String[] loadHcStations(Context context) {
		// Defaults to two empty names. A blob that ends early keeps the remaining entries empty,
		// and the read error is printed.
		String[] stations = { "", "" };
		byte[] data = loadBlob(context, "hcstations", "hcstations");
		if (data != null) {
			try {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
				stations[0] = dis.readUTF();
				stations[1] = dis.readUTF();
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stations;
	}

	public static void saveHcStations(Context context, String[] stations) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// stations must hold at least two entries. They are written as two UTF strings in the
			// order loadHcStations reads them back.
			dos.writeUTF(stations[0]);
			dos.writeUTF(stations[1]);
			dos.close();
			saveBlobTable(context, "hcstations", "hcstations", baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 记录锁定的车牌号码
	public static void saveBusNumber(Context context, String busNumber) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(busNumber);
			dos.close();
			// Uses the same key-value scheme as the transfer stations, with both the table and the
			// row named busnumber.
			saveBlobTable(context, "busnumber", "busnumber", baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ================ 资讯已读记录 ================

	public static String getNewsTable() {
		return "newsrecord";
	}

	public static String getNewsHistoryTable() {
		// A read-record table per city, unlike getNewsTable, which is one table for all cities.
		return "read" + cityCode;
	}

	public static String getNewsTipTable() {
		return "newstiprecord";
	}

	public static String getNewsTipHistoryTable() {
		return "tip" + cityCode;
	}

	private static SQLiteDatabase openFavoriteTable(Context context, String table) {
		SQLiteDatabase db = openDatabase(context);
		// Each row is tagged with a history value, so one table holds separate lists selected by
		// that value.
		db.execSQL("create table if not exists " + table + "(history varchar(40), id integer, title varchar(200))");
		return db;
	}

	public static Vector loadFavorites(Context context, String table, String history) {
		Vector items = new Vector();
		try {
			Cursor cursor = openFavoriteTable(context, table).query(table, new String[] { "id", "title" },
					"history=?", new String[] { history }, null, null, null);
			while (cursor.moveToNext()) {
				NewsItem item = new NewsItem();
				item.setId(cursor.getInt(0));
				item.setTitle(cursor.getString(1));
				items.addElement(item);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	public static void addFavorite(Context context, AdDisplayable item, String table, String history) {
		// Duplicates are detected by ad id alone, so a second item with the same id but another
		// title is not stored.
		if (containsFavorite(loadFavorites(context, table, history), item)) {
			return;
		}
		try {
			ContentValues cv = new ContentValues();
			cv.put("history", history);
			cv.put("id", item.getAdId());
			cv.put("title", item.getTitle());
			openFavoriteTable(context, table).insert(table, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 列表中是否有尚未记录的资讯
	public static boolean hasNewFavorites(Context context, List items, String table, String history) {
		// A null list has nothing new. Otherwise the scan stops at the first item whose id is not
		// recorded.
		if (items == null) {
			return false;
		}
		Vector recorded = loadFavorites(context, table, history);
		for (int i = 0; i < items.size(); i++) {
			if (!containsFavorite(recorded, (AdDisplayable) items.get(i))) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsFavorite(List items, AdDisplayable item) {
		for (int i = 0; i < items.size(); i++) {
			if (((AdDisplayable) items.get(i)).getAdId() == item.getAdId()) {
				return true;
			}
		}
		return false;
	}

	// ================ 界面 ================

	// 程序状态丢失（进程被重启）时重新从启动页进入
	public static boolean ensureLoggedIn(Activity activity) {
		// A non-empty deviceTag counts as a live session. Otherwise the login screen opens with
		// FLAG_ACTIVITY_CLEAR_TOP and the caller is finished; the false result tells the caller to
		// stop its setup.
		if (deviceTag != null && !deviceTag.equals("")) {
			return true;
		}
		Intent intent = new Intent();
		intent.setClassName(activity, "com.nordalix.mybus.LoginActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
		return false;
	}

	public static void openRegister(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.nordalix.mybus.RegisterActivity");
		context.startActivity(intent);
	}

	// 把站点存入站点查询历史，打开经过该站点的线路
	public static void saveSearchedStation(Context context, String stationName, boolean oneKeySearch) {
		HistoryItem item = new HistoryItem();
		item.setHomeUrl(stationName);
		HistoryManager.save(context, item, HistoryManager.stationType);
		// For this packet the station name goes in the phone field and the address stays empty,
		// the reverse of the route query in RouteParamActivity.searchRoute.
		UserInfoPacket param = new UserInfoPacket();
		param.setPhone(stationName);
		param.setAddress("");
		Intent intent = new Intent();
		intent.setClassName(context, "com.nordalix.mybus.RouteResultActivity");
		intent.putExtra("BusLineQueryParam", param.toBytes());
		intent.putExtra("title", "经过" + stationName + "的线路");
		// The oneKeySearch flag is passed through unchanged under bOneKeySearch.
		intent.putExtra("bOneKeySearch", oneKeySearch);
		context.startActivity(intent);
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showNetworkDialog(Activity activity, String message) {
		// The caller's message is followed directly by a fixed hint to check the network settings.
		new AlertDialogBuilder(activity).setTitle("提示").setMessage(message + "请检查网络设置")
				.setPositiveButton("设置", new SettingsClickListener(activity))
				.setNegativeButton("取消", null).create().show();
	}

	// GPS 未开启时提示（可选择不再提示）
	public static void checkGpsTip(Context context) {
		// Nothing is shown when the tip has been turned off or the GPS provider is already on.
		if (!isTipEnabled || isGpsEnabled(context)) {
			return;
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText("GPS未开启，开启GPS可以更准确地定位您的位置，是否现在设置？");
		layout.addView(message);
		CheckBox noTip = new CheckBox(context);
		noTip.setText("不再提示");
		noTip.setOnCheckedChangeListener(new CheckedChangeListener(context));
		layout.addView(noTip);
		new AlertDialogBuilder(context).setTitle("提示").setCustomView(layout)
				.setPositiveButton("设置", new LocationSettingsClickListener(context))
				.setNegativeButton("取消", null).create().show();
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: with density 1.5, 3 dp gives
		// 4.5 + 0.5 = 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is treated as not being in the foreground.
		if (processes == null) {
			return false;
		}
		for (int i = 0; i < processes.size(); i++) {
			ActivityManager.RunningAppProcessInfo process = processes.get(i);
			// Only the process named after the package counts, and only when its importance is
			// foreground.
			if (process.processName.equals(context.getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetworkEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static boolean isXiamenCode() {
		return cityCode.equals("0592");
	}

	public static boolean isXiamenOrFujian() {
		// Any code beginning with 059 passes, including 0592, which isXiamenCode also accepts.
		return cityCode.startsWith("059");
	}

	public static String loadAboutText(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The whole asset is buffered and then decoded as UTF-8. An I/O error gives an empty
			// string.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	// ================ 分享 ================

	public static void shareText(String title, String text, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static void shareImage(String title, Uri imageUri, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		context.startActivity(Intent.createChooser(intent, title));
	}

	// 分享方式选择：分享文字或分享截图（ShareItemClickListener）
	public static void showShareDialog(Activity activity, String title, String content) {
		View view = LayoutInflater.from(activity).inflate(R.layout.select_way, null);
		// The dialog is shown before its list is filled. The item listener receives the dialog
		// together with the title and content.
		AlertDialogBuilder dialog = new AlertDialogBuilder(activity).setCustomView(view).setTitle("分享方式").show();
		ListView list = (ListView) view.findViewById(R.id.lv_select_way);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "分享文字", "分享截图" }));
		list.setOnItemClickListener(new ShareItemClickListener(dialog, title, content, activity));
	}

	public static String buildInviteText(Context context, String cityCode) {
		return "我正在使用" + appDisplayName + "查询公交车实时到站信息，推荐你也试试！下载地址：" + shareSuffix;
	}

	public static Uri buildShareUri(String url) {
		return Uri.parse(url);
	}

	// 号码中间用 mask 遮住，如 139****5678
	public static String padString(String text, String mask) {
		// Null text, or text of seven characters or fewer, is returned unchanged. Otherwise the
		// first three and last four characters stay and each hidden character becomes one mask, so
		// "12345678" with "*" gives "123*5678".
		if (text == null || text.length() <= 7) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.substring(0, 3));
		for (int i = 3; i < text.length() - 4; i++) {
			sb.append(mask);
		}
		sb.append(text.substring(text.length() - 4));
		return sb.toString();
	}

	public static String randomDigits() {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		// Six independent digits from 0 to 9, returned as a string so leading zeros are kept.
		for (int i = 0; i < 6; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	// ================ 图片 ================

	public static Bitmap loadBitmap(String path, boolean fromNet) {
		try {
			// A network path is fetched over HTTP and decoded from the stream, and a local path
			// that does not exist gives null. Any exception also gives null, as does data that
			// BitmapFactory cannot decode.
			if (fromNet) {
				HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
				InputStream in = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
			if (!new File(path).exists()) {
				return null;
			}
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) throws IOException {
		File file = new File(path);
		// Missing parent directories are created; a path with no parent skips this step.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value has no effect. The result is compress's
			// success flag, and the stream is closed even when compress throws.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	// ================ 字符串与列表 ================

	// 按分隔符拆分，各段去掉首尾空格
	public static Vector<String> splitTrimmed(String text, String separator) {
		Vector<String> parts = new Vector<String>();
		// Null or empty text gives an empty vector, and the separator must be non-empty. Empty
		// pieces are kept: "a , b,,c" split on "," gives a, b, an empty string and c.
		if (text == null || text.equals("")) {
			return parts;
		}
		int start = 0;
		int index;
		while ((index = text.indexOf(separator, start)) != -1) {
			parts.addElement(text.substring(start, index).trim());
			start = index + separator.length();
		}
		// The text after the last separator is always added, so a trailing separator yields a
		// final empty piece.
		parts.addElement(text.substring(start).trim());
		return parts;
	}

	// 0：没有该站点，1：有相近的站点，2：站名完全相同
	public static int indexOfStation(String name, List<String> stations) {
		int result = 0;
		for (int i = 0; i < stations.size(); i++) {
			String station = stations.get(i);
			// An exact match returns 2 at once. A partial match only records 1 and the scan goes
			// on, so for name A and stations [AB, A] the result is 2.
			if (station.equals(name)) {
				return 2;
			}
			if (station.indexOf(name) != -1) {
				result = 1;
			}
		}
		return result;
	}

	public static boolean containsExact(String text, String[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(text)) {
				return true;
			}
		}
		return false;
	}

	// 经过站点的线路名称（去掉重复的方向）
	public static String joinRouteNames(Vector routes) {
		Vector names = new Vector();
		for (int i = 0; i < routes.size(); i++) {
			String name = ((StringRecord) routes.elementAt(i)).getLineCode();
			// Codes keep the order of their first appearance: 1, 1, 3 gives "1,3".
			if (!names.contains(name)) {
				names.addElement(name);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(names.elementAt(i));
		}
		return sb.toString();
	}

	// 线路查询结果（StringRecord）转为列表行（ExtendedInfo）
	public static void copyRouteStations(Vector records, Vector routes) {
		for (int i = 0; i < records.size(); i++) {
			StringRecord rec = (StringRecord) records.elementAt(i);
			ExtendedInfo route = new ExtendedInfo();
			// Fields are mapped as written: the record's start station goes to setEndStation and
			// its end station to setLineName. New items are appended to routes; existing items are
			// left in place.
			route.setCode(rec.getLineCode());
			route.setEndStation(rec.getStartStation());
			route.setLineName(rec.getEndStation());
			route.setDirection(rec.getDirection());
			route.setTime(rec.getFirstTime());
			route.setEndTime(rec.getLastTime());
			route.setExtra(rec.getPrice());
			routes.addElement(route);
		}
	}

	public static int indexOfRoute(ExtendedInfo route, List routes) {
		for (int i = 0; i < routes.size(); i++) {
			ExtendedInfo item = (ExtendedInfo) routes.get(i);
			// The same object matches at once. Otherwise code, direction, end station and line
			// name must all be equal.
			if (item == route || (item.getCode().equals(route.getCode())
					&& item.getDirection().equals(route.getDirection())
					&& item.getEndStation().equals(route.getEndStation())
					&& item.getLineName().equals(route.getLineName()))) {
				return i;
			}
		}
		return -1;
	}

	// 实时查询（cmd 145）：每条线路一项，key 为线路，value 为方向，tag 为站名
	public static PacketList buildRouteList(Vector routes, String stationName) {
		PacketList list = new PacketList();
		for (int i = 0; i < routes.size(); i++) {
			ExtendedInfo route = (ExtendedInfo) routes.elementAt(i);
			KeyValuePacket kvp = new KeyValuePacket();
			kvp.setKey(route.getCode());
			kvp.setValue(route.getDirection());
			// Entries keep the order of routes and each starts disabled. The station name is set
			// once, as the list's tag.
			kvp.setEnabled(false);
			list.getItems().addElement(kvp);
		}
		list.setTag(stationName);
		return list;
	}

	// ================ 线路实时信息 ================
	// BusLineInfo.getStops() 为线路上的车辆：order 为站序（0 起），code 为 "2" 时车辆开往该站，否则已到达该站；
	// startName 为等车站的站序（由 setStartName 设置）

	public static BusLineInfo findRouteByNames(BusLineList lines, String code, String direction) {
		if (lines == null) {
			return null;
		}
		for (int i = 0; i < lines.getLines().size(); i++) {
			BusLineInfo line = (BusLineInfo) lines.getLines().elementAt(i);
			// Both the line id and the line name must match exactly, and the first match wins.
			if (line.getLineId().equals(code) && line.getLineName().equals(direction)) {
				return line;
			}
		}
		return null;
	}

	// 车辆在线路上的位置，越大越靠近终点
	private static int busPosition(StopInfo2 bus) {
		// Each station gets two slots: a bus coming to station n ranks 2n, and one already at n
		// ranks 2n + 1. Order 3 gives 6 when coming and 7 when arrived, and both outrank anything
		// at station 2, whose highest rank is 5.
		return bus.getOrder() * 2 + (bus.getCode().equals("2") ? 0 : 1);
	}

	private static String stopsAwayText(int stops, StopInfo2 bus) {
		// A negative count means the bus is already past the waiting station. Zero is split into
		// coming and arrived by the bus code.
		if (stops < 0) {
			return "已过站";
		}
		if (stops == 0) {
			return bus.getCode().equals("2") ? "即将到站" : "已到站";
		}
		return stops + "站";
	}

	// [0] 最近车辆距等车站，[1] 下一车辆，[2]/[3] 其站数，[4]/[5] 其车牌，[6]/[7] 偏差（无）
	public static String[] findNearestStations(BusLineInfo info, String busNumber) {
		String[] result = { "", "", "", "", "", "", "", "" };
		// startName must hold the waiting station's index as an integer; otherwise parseInt throws
		// out of this method.
		int waiting = Integer.parseInt(info.getStartName());
		Vector buses = info.getStops().getItems();
		StopInfo2 first = null;
		StopInfo2 second = null;
		for (int i = 0; i < buses.size(); i++) {
			StopInfo2 bus = (StopInfo2) buses.elementAt(i);
			// With a plate given, the first bus with that plate (case ignored) becomes first
			// wherever it is, and no second bus is chosen.
			if (busNumber != null && !busNumber.equals("")) {
				if (bus.getPinyin().equalsIgnoreCase(busNumber)) {
					first = bus;
					break;
				}
			} else if (bus.getOrder() <= waiting) {
				if (first == null || busPosition(bus) > busPosition(first)) {
					second = first;
					first = bus;
				} else if (second == null || busPosition(bus) > busPosition(second)) {
					second = bus;
				}
			}
		}
		// Example: with waiting station 5, a bus coming to 4 (rank 8) and a bus arrived at 2 (rank
		// 5), first is 5 - 4 = 1 stop away and second 3 stops away, giving "1站" and "3站".
		if (first != null) {
			int stops = waiting - first.getOrder();
			result[0] = stopsAwayText(stops, first);
			result[2] = String.valueOf(stops);
			result[4] = first.getPinyin();
		}
		if (second != null) {
			int stops = waiting - second.getOrder();
			result[1] = stopsAwayText(stops, second);
			result[3] = String.valueOf(stops);
			result[5] = second.getPinyin();
		}
		return result;
	}

	public static StopInfo2 findStationByName(BusLineInfo info, String busNumber) {
		// A null line gives null, and so does a plate that no bus carries; plates are compared
		// ignoring case.
		if (info == null) {
			return null;
		}
		Vector buses = info.getStops().getItems();
		for (int i = 0; i < buses.size(); i++) {
			StopInfo2 bus = (StopInfo2) buses.elementAt(i);
			if (bus.getPinyin().equalsIgnoreCase(busNumber)) {
				return bus;
			}
		}
		return null;
	}

	// [0] 该车距等车站，[1] 站数
	public static String[] buildStationHint(BusLineInfo info, StopInfo2 bus) {
		// Uses the same stop count and text as findNearestStations, so a bus already past gives a
		// negative count and the passed text.
		int stops = Integer.parseInt(info.getStartName()) - bus.getOrder();
		return new String[] { stopsAwayText(stops, bus), String.valueOf(stops) };
	}

	// 该站的 {开往车辆数, 到达车辆数}
	public static int[] countByType(StopList stops, int station) {
		int[] counts = { 0, 0 };
		Vector buses = stops.getItems();
		for (int i = 0; i < buses.size(); i++) {
			StopInfo2 bus = (StopInfo2) buses.elementAt(i);
			// Only buses exactly at that station count. Code "2" goes to the first slot and any
			// other code to the second.
			if (bus.getOrder() == station) {
				if (bus.getCode().equals("2")) {
					counts[0]++;
				} else {
					counts[1]++;
				}
			}
		}
		return counts;
	}

	// 该站之前有车辆（显示车辆标记）的站数
	public static int countSpecialStations(StopList stops, int station) {
		int count = 0;
		// Checks stations 0 to station - 1 and counts each station that has at least one bus, so a
		// station holding several buses still adds one. The work grows with station times the
		// number of buses.
		for (int i = 0; i < station; i++) {
			int[] counts = countByType(stops, i);
			if (counts[0] + counts[1] > 0) {
				count++;
			}
		}
		return count;
	}

	// 开往该站的车辆车牌，逗号分隔
	public static String joinStationNames(StopList stops, int station) {
		return joinBusNumbers(stops, station, true);
	}

	// 已到达该站的车辆车牌，逗号分隔
	public static String joinNonTransferNames(StopList stops, int station) {
		return joinBusNumbers(stops, station, false);
	}

	private static String joinBusNumbers(StopList stops, int station, boolean coming) {
		StringBuilder sb = new StringBuilder();
		Vector buses = stops.getItems();
		for (int i = 0; i < buses.size(); i++) {
			StopInfo2 bus = (StopInfo2) buses.elementAt(i);
			// coming true selects buses with code "2" and false selects all others, the same split
			// as the two slots of countByType.
			if (bus.getOrder() == station && bus.getCode().equals("2") == coming) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(bus.getPinyin());
			}
		}
		return sb.toString();
	}

	// 车辆按在线路上的位置排序，最靠近终点的在前
	public static void sortStationsByDistance(List buses) {
		// Insertion sort in place by descending busPosition. The strict comparison keeps buses
		// with equal positions in their original order, and the list must support set.
		for (int i = 1; i < buses.size(); i++) {
			Object bus = buses.get(i);
			int j = i - 1;
			while (j >= 0 && busPosition((StopInfo2) buses.get(j)) < busPosition((StopInfo2) bus)) {
				buses.set(j + 1, buses.get(j));
				j--;
			}
			buses.set(j + 1, bus);
		}
	}

	// ================ 距离与地图 ================

	public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		// distanceBetween puts metres in results[0]; dividing by 1000 gives kilometres.
		return results[0] / 1000.0;
	}

	public static String formatDistance(double km) {
		// Always two decimals and at least one integer digit: 0.5 gives "0.50" and 12.3 gives
		// "12.30".
		return new DecimalFormat("##0.00").format(km);
	}

	// 周边搜索半径（米）
	public static int getRadiusForLevel(int level) {
		// Out-of-range levels are clamped: -1 gives 500 and 7 gives 5000, while 2 gives 2000.
		if (level < 0) {
			level = 0;
		}
		if (level >= radiusLevels.length) {
			level = radiusLevels.length - 1;
		}
		return radiusLevels[level];
	}

	// 地图上 meters 米对应的像素数
	public static int metersToPixels(float meters, MapView mapView, double latitude) {
		int latE6 = (int) (latitude * 1E6);
		int lngE6 = mapView.g().a();
		// One degree of longitude spans about 111320 m times cos(latitude), so meters becomes a
		// longitude offset in millionths of a degree. At latitude 0, 1113.2 m gives 0.01 degrees,
		// which is 10000.
		int dLngE6 = (int) (meters / (111320.0 * Math.cos(Math.toRadians(latitude))) * 1E6);
		Point p1 = mapView.o().a(new GeoPoint(latE6, lngE6), new Point());
		Point p2 = mapView.o().a(new GeoPoint(latE6, lngE6 + dLngE6), new Point());
		// The two points differ only in longitude, so the horizontal gap between their points is
		// the returned length.
		return Math.abs(p2.x - p1.x);
	}

	private static double stopDistance(NearbyPoi stop, double lat, double lng) {
		try {
			// y is read as latitude and x as longitude. Text that does not parse gives
			// Double.MAX_VALUE, so such stops sort last.
			return distanceKm(lat, lng, Double.parseDouble(stop.getY()), Double.parseDouble(stop.getX()));
		} catch (Exception e) {
			return Double.MAX_VALUE;
		}
	}

	private static double poiDistance(PoiItem poi, double lat, double lng) {
		// Both coordinates are divided by 1E6 and passed as latitude and longitude.
		return distanceKm(lat, lng, poi.d().b() / 1E6, poi.d().a() / 1E6);
	}

	// 周边站点（NearbyPoi，x 为经度，y 为纬度）按距离排序
	public static void sortStopsByDistance(List stops, double lat, double lng) {
		for (int i = 1; i < stops.size(); i++) {
			Object stop = stops.get(i);
			double d = stopDistance((NearbyPoi) stop, lat, lng);
			int j = i - 1;
			// Ascending insertion sort. The moved stop's distance is computed once, but each
			// compared stop's distance is recomputed; equal distances keep their order.
			while (j >= 0 && stopDistance((NearbyPoi) stops.get(j), lat, lng) > d) {
				stops.set(j + 1, stops.get(j));
				j--;
			}
			stops.set(j + 1, stop);
		}
	}

	public static void sortPoiByDistance(List pois, double lat, double lng) {
		for (int i = 1; i < pois.size(); i++) {
			Object poi = pois.get(i);
			double d = poiDistance((PoiItem) poi, lat, lng);
			int j = i - 1;
			// The same ascending, order-keeping insertion sort as sortStopsByDistance, applied to
			// PoiItem distances.
			while (j >= 0 && poiDistance((PoiItem) pois.get(j), lat, lng) > d) {
				pois.set(j + 1, pois.get(j));
				j--;
			}
			pois.set(j + 1, poi);
		}
	}

	private static boolean sameStop(NearbyPoi a, NearbyPoi b) {
		// String.valueOf turns null into "null", so null fields compare without throwing and two
		// nulls count as equal.
		return String.valueOf(a.getName()).equals(String.valueOf(b.getName()))
				&& String.valueOf(a.getX()).equals(String.valueOf(b.getX()))
				&& String.valueOf(a.getY()).equals(String.valueOf(b.getY()));
	}

	private static boolean samePoi(PoiItem a, PoiItem b) {
		// The text field goes through String.valueOf, and the coordinates are compared as exact
		// values.
		return String.valueOf(a.b()).equals(String.valueOf(b.b()))
				&& a.d().a() == b.d().a() && a.d().b() == b.d().b();
	}

	private static boolean containsStop(List stops, NearbyPoi stop) {
		for (int i = 0; i < stops.size(); i++) {
			if (sameStop((NearbyPoi) stops.get(i), stop)) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsPoi(List pois, PoiItem poi) {
		for (int i = 0; i < pois.size(); i++) {
			if (samePoi((PoiItem) pois.get(i), poi)) {
				return true;
			}
		}
		return false;
	}

	public static void dedupBusStops(List stops) {
		// Scanning from the end removes an item only when an equal one sits earlier. The first
		// copy survives, and removals never shift items not yet checked: [A, B, A] becomes [A, B].
		for (int i = stops.size() - 1; i > 0; i--) {
			if (containsStop(stops.subList(0, i), (NearbyPoi) stops.get(i))) {
				stops.remove(i);
			}
		}
	}

	public static void dedupPoiItems(List pois) {
		// The same first-copy-wins removal as dedupBusStops, for PoiItem.
		for (int i = pois.size() - 1; i > 0; i--) {
			if (containsPoi(pois.subList(0, i), (PoiItem) pois.get(i))) {
				pois.remove(i);
			}
		}
	}

	// 把新结果中没有的站点加入已有结果，有新站点时返回 true
	public static boolean mergeBusStops(List stops, List items) {
		boolean added = false;
		for (int i = 0; i < items.size(); i++) {
			NearbyPoi stop = (NearbyPoi) items.get(i);
			// Each item is checked against the list as it grows, so duplicates within items are
			// appended only once.
			if (!containsStop(stops, stop)) {
				stops.add(stop);
				added = true;
			}
		}
		return added;
	}

	public static boolean mergePoiItems(List pois, List items) {
		boolean added = false;
		for (int i = 0; i < items.size(); i++) {
			PoiItem poi = (PoiItem) items.get(i);
			if (!containsPoi(pois, poi)) {
				// The same merge as mergeBusStops. The result is true only if at least one item
				// was appended.
				pois.add(poi);
				added = true;
			}
		}
		return added;
	}
}
