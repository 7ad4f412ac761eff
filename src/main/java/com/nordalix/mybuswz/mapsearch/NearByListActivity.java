/*
 * Shows a paged list of places near a chosen point, keeping its results in static fields and in
 * MapSearchState so that helper threads, handlers and later instances see the same data.
 * loadSearchParams copies intent extras into MapSearchState, may start a reverse geocode for a
 * map-center point, then creates searchHandler and starts LoadNearByThread. The search methods
 * fill the static poiItems or busStops lists from the map search library, an HTTP request or a
 * saved XML file, and merge with earlier results while the type and keyword stay the same.
 * updatePoiPage or updateBusStopPage then turns one list into row maps in
 * MapSearchState.displayList, which getPage slices by pageIndex and refreshPage posts to
 * searchHandler.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PoiItem;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybus.ReverseGeocodeThread;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.LineDetailList;
import com.nordalix.mybuswz.defines.RouteQueryParams;
import com.nordalix.mybuswz.account.HttpRequestTask;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

////////////////////////////////////////////////////////////////////////
/// 描叙:近点搜索的列表显示界面
////////////////////////////////////////////////////////////////////////
public class NearByListActivity extends BaseActivity
{
	/**
	 * Created and registered in onCreate only after the login check passes, and unregistered in
	 * onDestroy.
	 */
	private NearByListActivity$BroadcastReceiverHelper receiverHelper = null;
	// ListView列表
	ListView placeListView;
	/**
	 * Points at the latest activity each time loadSearchParams runs.
	 */
	public static NearByListActivity instance = null;
	// 公交站点列表的页索引
	static int pageIndex = 0;
	
	/**************************************************/
	Handler messageHandler = new NearByListHandler(this);

	/**
	 * Shown by loadSearchParams; its cancel button is handled by ExitDialogClickListener.
	 */
	AlertDialogBuilder progressDialog;
	// Handler
	NearByResultHandler searchHandler;
	// TextView – 搜索关键字输出
	private TextView resultText;
	
	/**
	 * The true default is always overwritten by loadSearchParams, which reads the intent extra
	 * with false as its default.
	 */
	boolean usePreSearchResult = true;
	// 用户取消了读取
	boolean exiting = false;
	
	/**
	 * Both buttons are looked up and wired by setupPageButtons.
	 */
	ImageButton prevButton = null;
	ImageButton nextButton = null;

	/**
	 * PoiItem objects from the map search, accumulated across calls while the type and keyword are
	 * unchanged, and sorted by distance to the search point.
	 */
	private static List poiItems = null;
	/**
	 * NearbyPoi objects from the server query or from the saved file.
	 */
	private static List busStops = null;

	/**************************************************/
	
	public static int searchPoiNearby(Context context, String anLatStr, String anLngStr) {
		// Result codes are -1 on a map search error, 0 when nothing was found, 1 when a repeat
		// search merged in nothing new, and 2 when the list was replaced or grew.
		int result = 0;
		try {
			double lat = Double.parseDouble(anLatStr);
			double lng = Double.parseDouble(anLngStr);

			// GeoPoint takes microdegrees, so a latitude of 30.5 becomes 30500000.
			GeoPoint start = new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6));

			com.amap.mapapi.c.c param = new com.amap.mapapi.c.c(MapSearchState.keyword,
					MapSearchState.searchType, AppUtils.cityCode);
			com.amap.mapapi.c.b amap = new com.amap.mapapi.c.b(context, param);

			com.amap.mapapi.c.d bound = new com.amap.mapapi.c.d(start,
					AppUtils.getRadiusForLevel(AppUtils.pageSizeSmall));
			amap.a(bound);

			com.amap.mapapi.c.a aRst = amap.a();
			if (aRst != null) {
				List items = aRst.a(1);
				if (items == null) {
					return result;
				}

				int pc = aRst.a();
				// Page two is fetched and appended only when page one holds fewer than
				// pageSizeLarge items and the result reports more than one page, so at most two
				// pages are combined.
				if (items.size() < AppUtils.pageSizeLarge) {
					if (pc > 1) {
						List items2 = aRst.a(2);
						if (items2 != null) {
							Iterator it = items2.iterator();
							while (it.hasNext()) {
								items.add(it.next());
							}
						}
					}
				}
				AppUtils.dedupPoiItems(items);
				int size = items.size();
				if (size > 0) {
					boolean news = true;
					// A changed type or keyword replaces the list outright and records it as the
					// last search; otherwise the new items are merged into the previous list, and
					// the result is 1 when mergePoiItems returns false.
					if (!MapSearchState.searchType.equals(MapSearchState.lastSearchType)
							|| !MapSearchState.keyword.equals(MapSearchState.lastKeyword)) {
						poiItems = items;
						MapSearchState.lastSearchType = MapSearchState.searchType;
						MapSearchState.lastKeyword = MapSearchState.keyword;
						result = 2;
						news = true;
					} else {
						if (poiItems == null) {
							poiItems = items;
							news = true;
						}
						else {
							news = AppUtils.mergePoiItems(poiItems, items);
						}

						if (news == false) {
							result = 1;
						} else {
							result = 2;
						}
					}

					// Sorting follows every non-empty fetch and uses MapSearchState.lat and lng
					// rather than the strings passed in.
					AppUtils.sortPoiByDistance(poiItems, Double.valueOf(MapSearchState.lat).doubleValue(),
							Double.valueOf(MapSearchState.lng).doubleValue());
				}
			}
		} catch (com.amap.mapapi.core.a ex) {
			ex.printStackTrace();
			result = -1;
		}

		return result;
	}

	/**
	 * Builds one list row from a PoiItem; coordinates come back in microdegrees and are divided by
	 * 1e6 for the x and y strings.
	 */
	private static HashMap poiToMap(PoiItem item, int index) {
		HashMap map = new HashMap();

		try {
			map.put("address", item.c());
			map.put("name", item.b());
			map.put("x", String.valueOf(item.d().a() / 1e6));
			map.put("y", String.valueOf(item.d().b() / 1e6));
			map.put("tel", item.e());
			map.put("image", "2130837827");
			try {
				// A missing type field throws, so only this field falls back to empty instead of
				// the whole row being dropped.
				map.put("poi_typename", item.f());
			} catch (Exception ex) { // 不能有字段则会出错
				map.put("poi_typename", "");
			}
			map.put("item_index", index + "");

			putDistance(item.d().b() / 1e6, item.d().a() / 1e6, map);
		} catch (Exception ex) {
			// A null map makes updatePoiPage drop this item from poiItems.
			map = null;
		}

		return map;
	}

	/**
	 * Same row layout as poiToMap, but x and y keep the strings stored on the stop; y is parsed as
	 * latitude and x as longitude for the distance, and a non-numeric value makes the method
	 * return null.
	 */
	private static HashMap busStopToMap(NearbyPoi stop, int index) {
		HashMap map = new HashMap();

		try {
			map.put("address", stop.getAddress());
			map.put("name", stop.getName());
			map.put("x", stop.getX());
			map.put("y", stop.getY());
			map.put("tel", stop.getTel());
			map.put("image", "2130837827");
			if (stop.getPoiTypeName() != null) {
				map.put("poi_typename", stop.getPoiTypeName());
			} else {
				map.put("poi_typename", "");
			}
			map.put("item_index", index + "");

			putDistance(Double.valueOf(stop.getY()).doubleValue(), Double.valueOf(stop.getX())
					.doubleValue(), map);
		} catch (Exception ex) {
			map = null;
		}
		
		return map;
	}
	
	/**
	 * Returns zero-based page pn of at most pageSizeMin rows. Every row first gets the default
	 * image, then each row on the page gets an image value offset by its position on the page, so
	 * rows from earlier pages lose their numbered image. If pageSizeMin were 10 and pn were 1,
	 * items 10 to 19 would be taken with showIndex 0 to 9.
	 */
	public static List getPage(List items, int pn) {
		List pageItems = new ArrayList();
		// Empty when no item reaches the page start: with 20 items and a pageSizeMin of 10, pn 2
		// yields an empty list.
		if (items == null || items.size() <= AppUtils.pageSizeMin * pn) {
			return pageItems;
		}
		
		for (int i = 0; i < items.size(); ++i) {
			((HashMap)items.get(i)).put("image", "2130837827");
		}
		
		int itemIndex = 0;
		for (int i = 0, showIndex = 0; i < items.size(); ++i) {
			HashMap hash = (HashMap)items.get(i);
			if (AppUtils.pageSizeMin * pn <= itemIndex
					&& itemIndex < (pn + 1) * AppUtils.pageSizeMin) {
				hash.put("image", (2130837817 + showIndex) + "");
				pageItems.add(hash);
				showIndex++;
				if (showIndex == AppUtils.pageSizeMin) {
					break;
				}
			}
			
			itemIndex++;
		}
		
		return pageItems;
	}
	
	/**
	 * Stores a distance text under "distance": kilometres to the device when
	 * RTMapActivity.myLocation is known, and to the search point when an address other than
	 * my-location and both coordinates are set. When both exist, the search-point distance comes
	 * first with the device distance in parentheses; with neither, an unknown text is stored. An
	 * exception keeps whatever text was built before it.
	 */
	private static void putDistance(double anLat, double anLng, HashMap map) {
		String distanceToMe = "";
		String distance = "";
		try {
			if (RTMapActivity.myLocation != null) {
				float[] results = new float[1];
				Location.distanceBetween(anLat, anLng,
						RTMapActivity.myLocation.getLatitude(),
						RTMapActivity.myLocation.getLongitude(), results);

				DecimalFormat format = new DecimalFormat("##0.00");
				// results[0] is in metres, so 2500 m becomes 2.5 km and formats as "2.50".
				float dInMeter = results[0] / 1000; // in KM
				distanceToMe = "距我" + format.format(dInMeter);
			}

			if (MapSearchState.address != null && !MapSearchState.address.equals("")) {
				if (!MapSearchState.address.equals("我的位置") && MapSearchState.lat != null
						&& !MapSearchState.lat.equals("") && MapSearchState.lng != null
						&& !MapSearchState.lng.equals("")) {
					float[] results2 = new float[1];
					Location.distanceBetween(anLat, anLng, Double
							.parseDouble(MapSearchState.lat), Double.parseDouble(MapSearchState.lng),
							results2);

					DecimalFormat format = new DecimalFormat("##0.00");
					float dInMeter = results2[0] / 1000; // in KM
					distance = "距离" + format.format(dInMeter);
				}
			}
		} catch (Exception ex) {
		}

		if (!distanceToMe.equals("") && !distance.equals("")) {
			distance = distance + "(" + distanceToMe + ")公里";
		} else if (!distanceToMe.equals("") && distance.equals("")) {
			distance = distanceToMe + "公里";
		} else if (distanceToMe.equals("") && !distance.equals("")) {
			distance = distance + "公里";
		} else {
			distance = "距离:未知";
		}

		map.put("distance", distance);
	}

	// Load data according to the navigation parameters.
	private void loadSearchParams(Intent intent) {
		// Every call builds a new progress dialog and a new handler and loading thread, on first
		// creation and again for each new intent.
		instance = this;
		progressDialog = new AlertDialogBuilder(this)
			.setMessage(getResources().getString(R.string.is_reading_data))
			.setPositiveButton(R.string.cancel, new ExitDialogClickListener(this))
			.setCancelable(true).show();

		placeListView = (ListView) findViewById(R.id.ListView01);
		resultText = (TextView) findViewById(R.id.ItemPOIRst);
		usePreSearchResult = intent.getBooleanExtra("UsePreSearchResult", false);
		String str1 = intent.getStringExtra("nearby_path");
		String str2 = intent.getStringExtra("address");
		// Empty or absent extras leave the earlier MapSearchState values in place, so a new intent
		// only overrides what it carries.
		if (str2 != null && !str2.equals("")) {
			MapSearchState.address = str2;
		}
		if (str1 != null && !str1.equals("")) {
			MapSearchState.nearbyPath = str1;
		}
		// Runs before lat and lng are read, showing the address from this intent or from earlier
		// state.
		updateTitle();
		String lat = intent.getStringExtra("lat");
		String lng = intent.getStringExtra("lng");
		String keyword = intent.getStringExtra("keyword");
		String str = intent.getStringExtra("searchtype");

		if (lat != null && !lat.equals("")) {
			MapSearchState.lat = lat;
		}
		if (lng != null && !lng.equals("")) {
			MapSearchState.lng = lng;
		}
		if (keyword != null) {
			MapSearchState.keyword = keyword.trim();
		}
		if (str != null) {
			MapSearchState.searchType = str;
		}
		// The reverse geocode starts only for a map-center address with both coordinates set; the
		// receiver later matches its reply against these same lat and lng strings.
		if (MapSearchState.address.equals("地图中心")
				&& MapSearchState.lat != null
				&& MapSearchState.lng != null
				&& !"".equals(MapSearchState.lat)
				&& !"".equals(MapSearchState.lng)) {
			Location tmpLocation = new Location("MapCenter");
			tmpLocation.setLatitude(Double.parseDouble(MapSearchState.lat));
			tmpLocation.setLongitude(Double.parseDouble(MapSearchState.lng));
			ReverseGeocodeThread pointSearch = new ReverseGeocodeThread(this, tmpLocation);
			pointSearch.start();
		}

		Looper looper = Looper.myLooper();
		// The handler is built on the current thread's looper, the main thread when called from
		// onCreate or onNewIntent, and must exist before the loading thread starts, because
		// refreshPage posts to it.
		searchHandler = new NearByResultHandler(this, looper);
		LoadNearByThread t = new LoadNearByThread(this);
		t.start();
	}

	// Sends the current page (or null) to the result handler.
	static void refreshPage(NearByListActivity activity, boolean withData) {
		// With withData false the message carries a null obj; searchHandler must already have been
		// created by loadSearchParams.
		List list = withData ? getPage(MapSearchState.displayList, pageIndex) : null;
		Message message = Message.obtain();
		message.obj = list;
		activity.searchHandler.sendMessage(message);
	}

	public static int searchBusStops(String aLat, String aLng) {
		// Uses the same result codes as searchPoiNearby; any exception, including a failed request
		// or parse, gives -1, and a null response gives 0.
		int result = 0;

		try {
			int radius = AppUtils.getRadiusForLevel(AppUtils.pageSizeSmall);
			RouteQueryParams palParams10 = new RouteQueryParams();
			palParams10.setCityCode(AppUtils.cityCode);
			palParams10.setLatitude(aLat); // lat
			palParams10.setLongitude(aLng); // lng
			palParams10.setRadius(String.valueOf(radius));
			palParams10.setKeyword(MapSearchState.keyword);
			palParams10.setSearchType(3);
			palParams10.setPageSize(30);
			palParams10.setPageIndex(0);

			// request by url.
			HttpRequestTask task = new HttpRequestTask(AppUtils.deviceTag, 201,
					palParams10, null);
			byte datas[] = task.sendRequest();
			if (datas != null) {
				LineDetailList detailList = LineDetailList.fromBytes(datas);

				List items = new ArrayList();
				for (int i = 0; i < detailList.getItems().size(); i++) {
					LineDetail detail = (LineDetail) detailList.getItems().elementAt(i);

					NearbyPoi stop = new NearbyPoi();
					stop.setName(detail.getLineName());
					stop.setAddress(detail.getAddress());
					// LineDetail fields carry the stop data here: ticket info holds x, website
					// holds y, and company holds the type name.
					stop.setX(detail.getTicketInfo());
					stop.setY(detail.getWebsite());
					stop.setTel(detail.getPhone());
					stop.setPoiTypeName(detail.getCompany());

					items.add(stop);
				}

				AppUtils.dedupBusStops(items);
				int size = items.size();
				if (size > 0) {
					boolean news = true;
					// Unlike searchPoiNearby, sorting is done inside each branch, again against
					// MapSearchState.lat and lng rather than aLat and aLng.
					if (!MapSearchState.searchType.equals(MapSearchState.lastSearchType)
							|| !MapSearchState.keyword.equals(MapSearchState.lastKeyword)) {
						busStops = items;
						AppUtils.sortStopsByDistance(busStops, Double.valueOf(
								MapSearchState.lat).doubleValue(), Double
								.valueOf(MapSearchState.lng).doubleValue());
						MapSearchState.lastSearchType = MapSearchState.searchType;
						MapSearchState.lastKeyword = MapSearchState.keyword;
						result = 2;
						news = true;
					} else {
						if (busStops == null) {
							busStops = items;
							news = true;
						} else {
							news = AppUtils.mergeBusStops(busStops, items);
						}
						if (news == false) {
							result = 1;
						} else {
							result = 2;
						}

						AppUtils.sortStopsByDistance(busStops, Double
								.valueOf(MapSearchState.lat).doubleValue(), Double
								.valueOf(MapSearchState.lng).doubleValue());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = -1;
		}

		return result;
	}

	// Sets up the previous/next page buttons for the current page index.
	static void setupPageButtons(NearByListActivity activity) {
		// Listeners are created again on each call. Prev is enabled only past page zero, and next
		// only when displayList holds more than (pageIndex + 1) * pageSizeMin rows; with 25 rows,
		// page 1 and a pageSizeMin of 10, 25 > 20 enables next.
		activity.prevButton = (ImageButton) activity.findViewById(R.id.preservedView1);
		activity.nextButton = (ImageButton) activity.findViewById(R.id.preservedView2);
		activity.prevButton.setOnClickListener(new PagePrevClickListener(activity, (byte) 0));
		activity.nextButton.setOnClickListener(new PageNextClickListener(activity, (byte) 0));
		activity.prevButton.setVisibility(View.VISIBLE);
		if (pageIndex > 0) {
			activity.prevButton.setImageResource(R.drawable.prepage);
			activity.prevButton.setClickable(true);
		} else {
			activity.prevButton.setImageResource(R.drawable.prepage_gray);
			activity.prevButton.setClickable(false);
		}
		activity.nextButton.setVisibility(View.VISIBLE);
		if (MapSearchState.displayList != null
				&& MapSearchState.displayList.size() > (pageIndex + 1) * AppUtils.pageSizeMin) {
			activity.nextButton.setImageResource(R.drawable.nextpage);
			activity.nextButton.setClickable(true);
		} else {
			activity.nextButton.setImageResource(R.drawable.nextpage_gray);
			activity.nextButton.setClickable(false);
		}
	}

	// Opens the map search screen centered on the current search point.
	static void openMapSearch(NearByListActivity activity) {
		// The search point is handed over through MapSearchActivity's static fields rather than
		// intent extras, and this screen then finishes.
		MapSearchActivity.pendingLat = MapSearchState.lat;
		MapSearchActivity.pendingLng = MapSearchState.lng;
		Intent intent = new Intent(activity, MapSearchActivity.class);
		intent.addFlags(131072);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Rebuilds displayList from every PoiItem. Items whose row fails are removed only after the
	 * loop, because removing during iteration would throw ConcurrentModificationException.
	 * item_index counts only successful rows, so it stays contiguous.
	 */
	public static void updatePoiPage() {
		List items = poiItems;
		List pageItems = new ArrayList();

		List errItems = new ArrayList();
		if (items != null) {
			int index = 0;
			for (Iterator it = items.iterator(); it.hasNext();) {
				PoiItem item = (PoiItem) it.next();
				HashMap map = NearByListActivity.poiToMap(item, index);
				if (map != null) {
					pageItems.add(map);
					index++;
				} else {
					errItems.add(item);
				}
			}

			// 清除出错项目
			for (int i = 0; i < errItems.size(); i++) {
				items.remove((PoiItem) errItems.get(i));
			}
		}

		MapSearchState.displayList = pageItems;
	}

	/**
	 * Same steps as updatePoiPage, applied to busStops.
	 */
	public static void updateBusStopPage() {
		List items = busStops;
		List pageItems = new ArrayList();

		List<NearbyPoi> errItems = new ArrayList<NearbyPoi>();
		if (items != null) {
			int index = 0;
			for (Iterator it = items.iterator(); it.hasNext();) {
				NearbyPoi item = (NearbyPoi) it.next();
				HashMap map = NearByListActivity.busStopToMap(item, index);
				if (map != null) {
					pageItems.add(map);
					index++;
				} else {
					errItems.add(item);
				}
			}

			// 清除出错项目
			for (int i = 0; i < errItems.size(); i++) {
				items.remove(errItems.get(i));
			}
		}

		MapSearchState.displayList = pageItems;
	}

	/**
	 * Empty type and keyword make onResume finish the activity until loadSearchParams sets new
	 * values; the lists become empty rather than null.
	 */
	public static void resetSearchState() {
		MapSearchState.address = "";
		MapSearchState.searchType = "";
		MapSearchState.keyword = "";
		pageIndex = 0;
		poiItems = new ArrayList();
		busStops = new ArrayList();
		MapSearchState.displayList = new ArrayList();
		MapSearchState.allItems = new ArrayList();
	}

	/**
	 * Reads stops from the XML file at MapSearchState.nearbyPath, sorts them by distance, replaces
	 * busStops and returns to page zero. Returns 1 on success, 0 for a null or empty result and -1
	 * on any error, and leaves lastSearchType and lastKeyword unchanged.
	 */
	public static int loadSavedBusStops() {
		int result = 0;

		try {
			List<NearbyPoi> pois = NearbyXmlParser.fetchPois(MapSearchState.nearbyPath);
			if (pois != null && pois.size() > 0) {
				AppUtils.sortStopsByDistance(pois, Double.valueOf(
					MapSearchState.lat).doubleValue(), Double.valueOf(
					MapSearchState.lng).doubleValue());
				busStops = pois;
				pageIndex = 0;
				result = 1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = -1;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			result = -1;
		} catch (Throwable t) {
			t.printStackTrace();
			result = -1;
		}

		return result;
	}

	///////////////////////////////////////////
	// 「Activity生命周期」
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nearbylist);

		// When the login check fails, the receiver is never registered and loadSearchParams never
		// runs.
		if (!AppUtils.ensureLoggedIn(this)) { // 登录
			return;
		}

		hideTopNotifyBar();

		// 注册需要接收的信息
		receiverHelper = new NearByListActivity$BroadcastReceiverHelper(this, this);
		// Registered before loadSearchParams can start the reverse geocode, so its broadcast reply
		// cannot arrive before the receiver exists.
		receiverHelper.registerAction(AppUtils.addressByPointBroadcast);

		loadSearchParams(getIntent());

		try {
			TextView titleView = (TextView) findViewById(R.id.title);
			titleView.setText("");
		} catch (Exception ignoredException) {
			// Ignored.
		}

		findViewById(R.id.btn_map).setOnClickListener(
				new NearByRetryClickListener(this));
	}

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws for a receiver that was never registered, as happens after
			// an early return from onCreate.
			unregisterReceiver(receiverHelper);
		} catch (Exception ignoredException) {
			// Ignored.
		}

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Load data according to the new navigation parameters.
		loadSearchParams(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Both empty means no search is pending, as after resetSearchState.
		if (MapSearchState.searchType.equals("") && MapSearchState.keyword.equals("")) {
			this.finish();
		}

		super.onResume();
	}

	/**
	 * A null or empty address falls back to the my-location wording.
	 */
	public final void updateTitle() {
		if (MapSearchState.address == null || MapSearchState.address.equals("")) {
			resultText.setText("在\"我的位置\"附近找");
		} else {
			resultText.setText("在\"" + MapSearchState.address + "\"附近找");
		}
	}
}
