/*
 * Shows a map screen and rebuilds its overlays from shared static search state each time it
 * resumes. The overlays are nearby POIs, a numbered result list, a single mark and the GPS
 * position, plus boarding, alighting, start, end and per-station markers for a bus-transfer or car
 * route. handleIntent reads launch extras on create and on every new intent, starts route lookups
 * through HttpRequestTask and helper threads, and positions the map. Network callbacks store their
 * status and bytes in fields and post refreshRunnable to uiHandler, so the result is processed
 * later through that handler. Static fields such as selectPointMode, the pending* values and
 * busRouteList carry requests between this screen and others. onClear copies the map's current
 * values into AppUtils so the next launch can reuse them.
 */
package com.nordalix.mybuswz.mapsearch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.e;
import com.amap.mapapi.map.t;
import com.amap.mapapi.map.u;
import com.nordalix.mybus.GeneralHelpActivity;
import com.nordalix.mybus.HcResultActivity;
import com.nordalix.mybus.MainTabHostActivity;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybus.ReverseGeocodeThread;
import com.nordalix.mybus.RouteList;
import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.CategoryInfo;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.StationInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.TextInputListener;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.MapCollectionItem;
import com.nordalix.mybuswz.history.MyAllCollectionActivity;
import com.nordalix.mybuswz.utils.PointD;

import dalvik.system.VMRuntime;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MapSearchActivity extends MapActivity implements
                                            GestureDetector.OnGestureListener,
                                            View.OnClickListener,
                                            t,
                                            StatusPayloadListener,
                                            TextInputListener {
    /**
     * Built with this activity as its listener. Every gesture callback below either does nothing
     * or returns false.
     */
    GestureDetector         gestureDetector     = new GestureDetector(this);
    OverlayItem             item                = null;
    private PoiOverlay      poiOverlay;
    private PoiOverlay      poiOverlay2;
    PoiOverlay              singleMarkOverlay;
    /**
     * The map view's own overlay list, taken from mapView.i() in onCreate. onResume clears it and
     * re-adds every layer, so anything added elsewhere lasts only until the next resume.
     */
    List                    overlays;                                                            // 覆盖物集合
    GeoPoint                touchPoint;
    MapView                 mapView;
    e                       mapController;
    /**
     * Created on each single tap in point-select mode and anchored at touchPoint. removeBubble
     * takes it out of mapView again.
     */
    ImageButton             bubbleButton;
    /**
     * Both popups are re-inflated by initOverlays. popupView2 belongs only to myLocationOverlay;
     * every other PoiOverlay shares popupView1.
     */
    View                    popupView1;
    View                    popupView2;

    private Drawable               startIcon;
    private Drawable               endIcon;
    private Drawable               poiIcon;
    private Drawable               poiIconDrawable;

    Drawable                       gpsIcon;
    Drawable                       singleMarkIcon;

    private ImageButton    locationButton;
    private Button         searchButton;

    private View           zoomInTopView;
    private View           voiceTopView;
    private Drawable       popupBackground;
    private ImageButton    roadConditionButton;
    private View           clearPoisView;
    private View           moreFunctionsView;
    private View           carNaviView;
    private ImageButton    zoomOutButton;
    private ImageButton    zoomInButton;

    // bottom bar
    private View           bottomMenuBar;
    
    //Top bar
    private View           homeView, backView, menuView;

    private View                   switchListTvView;
    /**
     * Registered for AppUtils.gpsUpdateAction in onCreate and unregistered in onDestroy.
     */
    private MapSearchActivity$BroadcastReceiverHelper broadcastHelper = null;
    /**
     * Set back to false just before each car-route task starts, in both handleIntent and
     * onActivityResult.
     */
    boolean                         carRouteSearched = false;

    /**
     * Holds the dialog from showLoadingDialog until dismissLoadingDialog cancels it and sets the
     * field to null.
     */
    private AlertDialogBuilder      loadingDialog;
    private RouteList               busInfoObserver = null;
    /**
     * Read from the IsInActivityGroup extra. The value 1 makes the Back key ask for confirmation
     * before exiting.
     */
    private int                     activityGroupIndex = 0;
    /**
     * Set from the bDrawBusRoute extra. Together with carRouteMode, it decides whether onResume
     * draws the route layers.
     */
    private boolean                 drawBusRoute = false;
    /**
     * Cached route legs found in busRouteList. Leg 1 is keyed by the stripped first line name; leg
     * 2 is keyed by the stripped getCity() value.
     */
    CategoryInfo                    busRouteLeg1 = null;
    CategoryInfo                    busRouteLeg2 = null;
    /**
     * One request object shared by every runSearch call, so each call overwrites the address and
     * city of the previous one.
     */
    UserInfoPacket                  searchParam = new UserInfoPacket();
    HttpRequestTask                 searchTask = null;
    /**
     * Starts at 1. handleIntent sets it to 2 only right before it searches for the second leg of a
     * transfer.
     */
    int                             searchStage = 1;
    private boolean                 carRouteMode = false;
    private boolean                 stationSearchMode = false;
    public final int requestCodeRoute = 10001;
    public final int requestCodeZhanZhan = 10002;
    public final int requestCodeCollection = 10004;
    public final int requestCodeBusSearch = 10003;
    public final int requestCodeHelp = 10005;
    public final int requestCodeSettings = 10006;
    public final int requestCodeLocation = 10007;
    public final int requestCodeExtra1 = 10008;
    public final int requestCodeExtra2 = 10009;

    // 选项菜单项ID
    private static final int ID_MI_NEARBY_LIST = 3;
    /**
     * Menu item IDs passed to menu.add and matched in onOptionsItemSelected.
     */
    private static final int ID_MI_OPEN_MY_LOCATION = 4;
    private static final int ID_MI_SET_GPS = 5;
    private static final int ID_MI_ADD_TO_FAV = 7;
    private static final int ID_MI_SHARE_MY_MAP = 8;
    private static final int ID_MI_SAVE_MAP = 9;
    private static final int ID_MI_HELP =  10;
    private static final int ID_MI_OPEN_HISTORY = 11;
    private static final int ID_MI_BUSROUTE = 13;
    private static final int ID_MI_NEARBY = 14;
    private static final int ID_MI_EXIT_SOFTWARE = 15;
    private static final int ID_MI_USE_FAVOR = 16;
    private static final int ID_MI_GOTO_HOME = 17;
    /**
     * onResume calls b(0) on this overlay once and then clears the field. It is set from
     * pendingSelectIndex during the nearby-POI loop.
     */
    public static PoiOverlay selectedOverlay = null;
    /**
     * Position in MapSearchState.nearbyPois whose overlay onResume should mark as selected. It is
     * reset to -1 as soon as that overlay is built.
     */
    public static int pendingSelectIndex = -1;
    /**
     * When true, the next onResume calls singleMarkOverlay.b(0) and clears the flag.
     */
    public static boolean pendingRefreshFlag = false;
    /**
     * A pan request that the next onResume carries out only when both strings are non-empty. After
     * passing the point to mapController.a, it resets both strings to "".
     */
    public static String pendingLat ="";
    public static String pendingLng = "";
    /**
     * Any non-zero value makes the next onResume open ZhanZhanParamActivity for result code
     * DisplayConfig.size30, after first resetting the value to 0.
     */
    public static int pendingRouteRequest = 0;
    // 0: 普通模式; 8001/8002: 在地图上选取起点或终点
    public static int selectPointMode = 0;
    public boolean mapCollectionMode = false;
    /**
     * When this is set in select mode, Back finishes the activity with RESULT_CANCELED instead of
     * leaving the mode in place.
     */
    public boolean zhanZhanSelPos = false;
    public boolean enterRouterPlan = false;
    public boolean enterLuKuang = false;
    public boolean addTransferLegend = true;
    public boolean roadConditionOn = false;

    public int                     zoomLevel = 0;
    public GeoPoint                geoPoint;
    /**
     * Only element 0 is used. onResume casts it to com.amap.mapapi.d.d and builds a u overlay from
     * it.
     */
    public static List                    busRouteItems           = null;
    public static GeoPoint                lastGeoPoint = null;

    /**
     * Cache of route legs (CategoryInfo) that findRouteSegment scans, in order, before any network
     * search.
     */
    static Vector                  busRouteList               = new Vector();
    private Drawable               pinRedIcon;
    private Drawable               busStationIcon;

    private PoiOverlay             transferOverlay;
    private PoiOverlay             transferOverlay2;
    private PoiOverlay             myLocationOverlay;
    private PoiOverlay             startOverlay, endOverlay;

    private Drawable               upStationIcon, downStationIcon;
    private PoiOverlay             upStationOverlay, downStationOverlay;
    private View                   diminHistoryButton;
    public GeoPoint pendingPoint;
    // 长按地图时不在查询地址中
    boolean initialCenterPending = true;
    private View layerView;
    private View layerIbView;
    private View layerTvView;
    private View listButtonView;
    private View pointWhatView;
    private View listButtonIbView;
    private View listButtonTvView;
    private View pointWhatIbView;
    private View pointWhatTvView;
    private View switchListView;
    private View switchListIbView;

    /**
     * onMapMoved starts a NearbyListThread only while this is true and sets it to false at that
     * moment. No second thread starts until something sets it back to true.
     */
    boolean                readPoisAllowed = true;
    /**
     * onMapMoved checks POI density only when mapView.l() is strictly greater than this value, so
     * with 12 the check starts at 13.
     */
    public int minZoomForPoi =12;
    /**
     * A new POI fetch is allowed only when fewer than this many nearby POIs fall inside the
     * screen.
     */
    public int maxPoiCount = 30;
    /**
     * Written by onStatus and onPayload just before refreshRunnable is posted. A second callback
     * arriving before the runnable runs overwrites both fields.
     */
    int pendingStatus;
    byte[] pendingData;
    /**
     * Line width for drawRouteLine. It is static, so every instance shares it.
     */
    public static int             strokeWidth = 4;
    /**
     * The values seen on the previous onMapMoved call. Movement is measured from that call, not
     * from the last fetch.
     */
    public   int lastZoomLevel = 0;
    public  GeoPoint lastCenter = new GeoPoint(0, 0);
    /**
     * Compared with the per-component change in GeoPoint units. This file builds GeoPoints as
     * degrees times 1E6, so 100 units is 0.0001 degree.
     */
    public int moveThreshold = 100;
    private Bitmap pinRedBitmap;
    private Bitmap busStationBitmap;
    /**
     * Posted to uiHandler by onStatus and onPayload to handle pendingStatus and pendingData.
     */
    Runnable refreshRunnable = new RouteResultTask(this);
    Runnable searchRunnable = new ThreadStarter(this);
    View.OnTouchListener mapTouchListener = new MapTouchListener(this);
    /**
     * Every deferred step is posted here: search starts and the handling of results.
     */
    Handler uiHandler = new SearchMessageHandler(this);
    /**
     * Attached to each bubble created in onSingleTapUp.
     */
    View.OnClickListener bubbleClickListener = new ConfirmClickListener(this);

    /**
     * Returns 0 when there is no result or its kind is not 1, 2 or 3. Returns 1 for kind 1 and
     * leaves the next screen to the caller. For kind 2 or 3 it returns 2 after starting
     * HcResultActivity with the result and lastRecord serialized as bytes.
     */
    public static int openBusSearchResult(Context context) {
    	int result = 0;
        if (MapSearchState.zhanZhanResult != null) {
        	if (MapSearchState.zhanZhanResult.getKind() == 2
                    || MapSearchState.zhanZhanResult.getKind() == 3) {
        		Intent intent = new Intent();
        		intent.putExtra("ZhanZhanSearchResult", MapSearchState.zhanZhanResult.toBytes());
        		intent.putExtra("ZhanZhanSearchParam", MapSearchState.lastRecord.toBytes());
        		intent.putExtra("bSearchTwoStationHcFrmMap", true);
        		intent.addFlags(
            		    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        		intent.setClass(context, HcResultActivity.class);
        		context.startActivity(intent);
        		result = 2;
            }
        	else if (MapSearchState.zhanZhanResult.getKind() == 1) {
        		result = 1;
        	}
        }
        return result;
    }
    
    /**
     * Linear scan in which the first match wins. An item matches when its title equals city, its
     * URL equals firstStation and its item list is non-null. Returns null when nothing matches,
     * which sends handleIntent to the network.
     */
    private static CategoryInfo findRouteSegment(String city,String firstStation, Vector items){
        for (int i = 0; i < items.size(); i++) {
          CategoryInfo item =    (CategoryInfo) items.elementAt(i);

            if (item.getTitle().equals(city)
                    && item.getUrl().equals(firstStation) && item.getItems()!=null) {
                return item;
            }

        }
        
        return null;
    		
    }

    /**
     * Stores mapView.l() as the type and the two parts of mapView.g() as X and Y.
     * restoreCollectionItem rebuilds GeoPoint(X, Y) in the same order.
     */
    public static void saveMapToCollection(Context context, MapView v) {
        MapCollectionItem item = new MapCollectionItem();
        item.setType(v.l());
        item.setX(v.g().b());
        item.setY(v.g().a());
        HistoryManager.saveMapItem(context, item);
    }

    /**
     * Shows an informational dialog with the directory and file name. Its button's listener does
     * nothing, so the dialog just closes.
     */
    public static void showSaveResultDialog(Context context, String theFilePath, String theFileName) {
        DialogInterface.OnClickListener listener = new NoOpClickListener();

        new AlertDialogBuilder(context).setTitle("提示").setMessage(
            "地图文件已保存到" + theFilePath + "目录,文件名为:\n" + theFileName).setPositiveButton("知道了",
                listener).create().show();
    }

    /**
     * Called from onCreate and from onNewIntent, so every flag it reads is re-evaluated for each
     * delivered intent. Extras that are missing fall back to false.
     */
    private void handleIntent(Intent i) {
        drawBusRoute = i.getBooleanExtra("bDrawBusRoute", false);

        carRouteMode = i.getBooleanExtra("bCarRouteSearch", false);

        // 如果是公交换乘方案
        if (drawBusRoute) {
        	try {
            	// Looks in the cache first; a network search runs only for a leg that is missing.
            	// An exception anywhere in this block is swallowed, so the rest of handleIntent
            	// still runs.
            	busRouteLeg1 = findRouteSegment(stripParenthesis(MapSearchState.busLine.getFirstLineName()), MapSearchState.busLine.getFirstStationName(), busRouteList);
            	
            	//  如果是直达的情况
	            if ((MapSearchState.busLine != null)
	                    && (MapSearchState.busLine.getId() == 0)) {
	            	if (busRouteLeg1 == null) {
	                    runSearch(stripParenthesis(MapSearchState.busLine.getFirstLineName()), MapSearchState.busLine.getFirstStationName());
	            	} 
	            }
	            // 非直达的情况
	            else if ((MapSearchState.busLine != null)
	                    && (MapSearchState.busLine.getId() == 1)) {
	            	if (busRouteLeg1 == null) {
	                    runSearch(stripParenthesis(MapSearchState.busLine.getFirstLineName()), MapSearchState.busLine.getFirstStationName());
	            	}
	            	else {
	            		// The second leg is looked up only when the first was cached, so at most
	            		// one runSearch is issued per intent.
	            		busRouteLeg2 = findRouteSegment(stripParenthesis(MapSearchState.busLine.getCity()), MapSearchState.busLine.getSecondStationName(), busRouteList);
	                    if (busRouteLeg2 == null) {
	                    	searchStage = 2;
	                        runSearch(stripParenthesis(MapSearchState.busLine.getCity()), MapSearchState.busLine.getSecondStationName());
	                    }
	            	}
	            }
	            // Started for every bus-route intent, whether or not the legs came from the cache.
	            new NearbySearchThread(this).start();
            }
        	catch (Exception e) {
        	}
        }

        // 如果是车辆路线搜索
        if (this.carRouteMode) {
            // The loading dialog cannot be cancelled, so it stays until dismissLoadingDialog runs
            // or its button is pressed.
            this.showLoadingDialog();
            carRouteSearched = false;
            this.startBusRouteTask();
        }

        // A saved map item takes priority. Otherwise the map goes to the last GPS fix once, when
        // locateOnOpen is set, or else to the values stored in AppUtils by onClear.
        mapCollectionMode = i.getBooleanExtra("MapCollection", false);

        if (mapCollectionMode) {
            this.restoreCollectionItem(MapCollectionItem.fromBytes(i.getByteArrayExtra("MapCollectionItem")));
        } else {
            if (RTMapActivity.getLastLocation(this) != null && RTMapActivity.locateOnOpen) {
                // Clearing the flag means later intents stop jumping back to the GPS position.
                RTMapActivity.locateOnOpen = false;
                addMyLocationOverlay();
                GeoPoint point = new GeoPoint((int) (RTMapActivity.myLocation.getLatitude() * 1E6),
                		(int) (RTMapActivity.myLocation.getLongitude() * 1E6));
                mapController.a(point);
            } else {
                GeoPoint point = new GeoPoint(AppUtils.userLatitude.intValue(), AppUtils.userLongitude.intValue());
                mapController.a(point);
            }

            mapController.a(AppUtils.maxSearchCount);
        }

        // Station search resets the nearby-list state only when the search type changes, then
        // records type, address, keyword and the current map center. The center is stored as two
        // strings, each a GeoPoint part divided by 1E6.
        stationSearchMode = i.getBooleanExtra("bSearchStation", false);

        if (stationSearchMode) {
            String sSearchType = i.getStringExtra("SearchType");

            if (!sSearchType.equals(MapSearchState.searchType)) {
                NearByListActivity.resetSearchState();
            }

            MapSearchState.searchType = sSearchType;
            MapSearchState.address = i.getStringExtra("AddressName");
            MapSearchState.keyword = i.getStringExtra("KeyWord");

            GeoPoint point = mapView.g();
            String latStr = String.valueOf(point.b() / 1E6);
            String lngStr = String.valueOf(point.a() / 1E6);

            MapSearchState.lat = latStr;
            MapSearchState.lng = lngStr;
        }
    }

    /**
     * Adds markers for the in-range stations of one leg. Stations at the boarding or alighting
     * index are skipped. The transfer station is drawn with the bus-station icon on
     * transferOverlay2; every other station goes on transferOverlay with the red pin.
     */
    private void drawStationOverlays( CategoryInfo leg, LineInfo2 route) {
		transferOverlay= new PoiOverlay(pinRedIcon, this, mapView, popupView1, mapController, "公交站");
		transferOverlay.clickable = true;
		transferOverlay.detailEnabled = false;
		transferOverlay2= new PoiOverlay(busStationIcon, this, mapView, popupView1, mapController, "公交站");
		transferOverlay2.clickable = true;
		transferOverlay2.detailEnabled = false;
		boolean reverse = false;
		// reverse is false only when the leg's title equals the stripped route.getCity(), which is
		// how busRouteLeg2 is keyed. busRouteLeg1 is keyed by the first line name, and a null leg
		// or route also gives true.
		if ((route == null)
			|| (leg == null)
			|| (!stripParenthesis(route.getCity()).equals(leg.getTitle()))) {
		    reverse = true;
		}
		    if (leg != null) {
		    	// Nothing is drawn when the leg is null, the route is null, or the leg has no
		    	// station list.
		    	if ((route == null)||(leg.getItems() == null)) {
		    		return;
		        }
		        for (int i = 0; i < leg.getItems().size(); i++) {
					// All positions on LineInfo2 are 1-based, hence the -1 when they are compared
					// with the 0-based index i.
					boolean inRange = isInRouteRange(i, route, reverse);
		            if (!inRange) {
		                continue;
		            }

		            // 上车站和下车站单独绘制
		            boolean startOrEnd = false;

		            // Which index to skip depends on the route. ID 0 skips both its start and end
		            // indices. ID 1 skips only the start on the reverse leg and only the end on
		            // the forward leg.
		            if ((route.getId() == 0)
		                    && ((i == route.getStartTime() - 1)
		                    || (i == route.getEndTime() - 1))) {
		                startOrEnd = true;
		            }
		            else if (
		            			(reverse)
		            		    &&(route.getId() == 1)
		                        && (i == route.getStartTime() - 1)) {
		                startOrEnd = true;
		            }
		            else if (
		            		(!reverse)&&(route.getId() == 1)
		                        && (i == route.getEndTime() - 1)) {
		                startOrEnd = true;
		            }
		            if (!startOrEnd) {
		                StationInfo station = (StationInfo)leg.getItems().elementAt(i);

		                PointD pd = new PointD(station.getLat(), station.getLng());
		            
		                GeoPoint geoPoint = new GeoPoint((int) (pd.latitude*1E6), (int) (pd.longitude*1E6));
		            	
		            	// The transfer index is getCapacity()-1 on the reverse leg and
		            	// getInterval()-1 on the forward leg.
		            	boolean changePt = false;
		            	if (reverse) {
		                    // 判断是否是换乘点
		                    if ((route.getId() == 1)
		                    		&&(i == route.getCapacity() - 1)){
		                        changePt = true;
		                    }
		            	}
		            	else {
		                    // 判断是否是换乘点
		                    if (route.getId() == 1
		                        && i == route.getInterval() - 1) {
		                        changePt = true;
		                    }
		            	}
		                if (changePt) {
		                    item = new OverlayItem(geoPoint, station.getName(), "换乘站");
		                    
		            		transferOverlay2.addItem(item);
		            		
		            		overlays.add(transferOverlay2);
		                }
		                else {
		            		item = new OverlayItem(geoPoint, station.getName(), "");
		            		transferOverlay.addItem(item);
		            		overlays.add(transferOverlay);
		                }
		            }
		        }
		    }
    }

	/**
	 * A type of -1 means no value was saved, so the level falls back to AppUtils.maxSearchCount.
	 * Any exception, for example from a null item, is ignored and the map stays where it was.
	 */
	private void restoreCollectionItem(MapCollectionItem item) {
        try {
            GeoPoint g1 = new GeoPoint(item.getX(), item.getY());

            mapController.a(g1);

            int zoom = AppUtils.maxSearchCount;

            int itemZoom = item.getType();

            if (itemZoom != -1) {
                zoom = itemZoom;
            }

            mapController.a(zoom);
        }
        catch (Exception e) {
        }
    }

    // 绘制换乘线路
    static void drawRouteLine(MapSearchActivity activity, Canvas canvas, CategoryInfo leg, LineInfo2 route) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(activity.getResources().getColorStateList(R.color.topgreen).getDefaultColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        boolean reverse = false;
        if ((route == null)
            || (leg == null)
            || (!stripParenthesis(route.getCity()).equals(leg.getTitle()))) {
            reverse = true;
        }
        if ((leg != null) && (route != null) && (leg.getItems() != null)) {
            GeoPoint lastPoint = new GeoPoint();
            Point fromPixel = new Point();
            Point toPixel = new Point();
            // Starts at -1, so the first in-range station gets 0. Its segment runs from the point
            // to itself and only sets lastPoint. For in-range indices 2, 3 and 4, the segments are
            // 2–2, 2–3 and 3–4.
            int drawnCount = -1;
            for (int i = 0; i < leg.getItems().size(); i++) {
                if (!isInRouteRange(i, route, reverse)) {
                    continue;
                }
                drawnCount++;
                StationInfo station = (StationInfo) leg.getItems().elementAt(i);
                PointD pd = new PointD(station.getLat(), station.getLng());
                GeoPoint current = new GeoPoint((int) (pd.latitude * 1E6), (int) (pd.longitude * 1E6));
                // 线路起点用上车站坐标
                if (drawnCount == 0 && (reverse || route.getId() == 0) && MapSearchState.rideInfo != null) {
                    // The first drawn point is replaced by the boarding-station coordinates from
                    // rideInfo when reverse is true or the route ID is 0.
                    Double upStationLat = Double.parseDouble(MapSearchState.rideInfo.getUpStationLat());
                    Double upStationLng = Double.parseDouble(MapSearchState.rideInfo.getUpStationLng());
                    current = new GeoPoint((int) (upStationLat.doubleValue() * 1E6), (int) (upStationLng.doubleValue() * 1E6));
                }
                // 线路终点用下车站坐标
                if ((route.getId() == 0 && i == route.getEndTime() - 1
                        || !reverse && route.getId() == 1 && i == route.getEndTime() - 1)
                        && MapSearchState.rideInfo != null) {
                    // The end index (getEndTime()-1) is replaced by the alighting coordinates for
                    // ID 0, and for ID 1 only when reverse is false.
                    Double downStationLat = Double.parseDouble(MapSearchState.rideInfo.getDownStationLat());
                    Double downStationLng = Double.parseDouble(MapSearchState.rideInfo.getDownStationLng());
                    current = new GeoPoint((int) (downStationLat.doubleValue() * 1E6), (int) (downStationLng.doubleValue() * 1E6));
                }
                GeoPoint from = (drawnCount == 0) ? current : lastPoint;
                // Both endpoints are converted to screen pixels through mapView.o().a on every
                // draw, so the line follows the current map view.
                activity.mapView.o().a(from, fromPixel);
                activity.mapView.o().a(current, toPixel);
                canvas.drawLine(fromPixel.x, fromPixel.y, toPixel.x, toPixel.y, paint);
                lastPoint = current;
            }
        }
    }

    /**
     * Fills the shared searchParam, builds an HttpRequestTask with request code 26 and this
     * activity as listener, and posts searchRunnable instead of running anything directly.
     */
    void runSearch(String stationName, String cityName) {
		searchParam.setAddress(stationName);
		searchParam.setCity(cityName);
        searchTask = new HttpRequestTask(AppUtils.deviceTag,
            26, searchParam, this);
        uiHandler.post(searchRunnable);
    }
    
    /**
     * ID 0 covers getStartTime()-1 through getEndTime()-1. For ID 1, the reverse leg covers
     * getStartTime()-1 through getCapacity()-1 and the forward leg covers getInterval()-1 through
     * getEndTime()-1. Example: ID 1, reverse, start 3, capacity 7 gives indices 2 to 6.
     */
    private static boolean isInRouteRange(int i, LineInfo2 route, boolean reverse) {
		return route.getId() == 0
            && i >= route.getStartTime() - 1
            && i <= route.getEndTime() - 1 || reverse
            && route.getId() == 1
            && i >= route.getStartTime() - 1
            && i <= route.getCapacity() - 1 
            || !reverse
            && route.getId() == 1
            && i >= route.getInterval() - 1
            && i <= route.getEndTime() - 1;

    }  
    
    /**
     * Writes a PNG named "map" plus a "yyyy-MM-dd-kk-mm-ss" timestamp into the shared folder on
     * external storage. It returns {directory, file name} on success and null when saveBitmap
     * returns false or throws IOException.
     */
    public static String[] saveMapScreenshot(MapView mapView) {
        String theFileName = "map";

        String theDirName = Environment.getExternalStorageDirectory() + "/"
                + AppUtils.sharedFolderName + "/";

        boolean found = false;
        try {
            String dateStr = new SimpleDateFormat("yyyy-MM-dd-kk-mm-ss").format(new Date());

            theFileName = theFileName + dateStr + ".png";
            String fullPath = theDirName + theFileName;

            mapView.setDrawingCacheEnabled(true);
            // The cache is copied with createBitmap before caching is turned off, because
            // disabling the drawing cache releases the cached bitmap.
            Bitmap original = Bitmap.createBitmap(mapView.getDrawingCache());
            mapView.setDrawingCacheEnabled(false);

            found = AppUtils.saveBitmap(original, fullPath);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        String[] screenshotPath = null;

        if (found) {
            screenshotPath = new String[2];
            screenshotPath[0] = theDirName;
            screenshotPath[1] = theFileName;
        }

        return screenshotPath;
    }

    String reverseGeocode(GeoPoint p) {
        String result = "";
        com.amap.mapapi.a.a locator = new com.amap.mapapi.a.a(this.getBaseContext());
		try {
			List results = locator.a(p.b()/1E6, p.a()/1E6);
			if ((results != null) && (results.size() > 0)) {
				Address firstResult = (Address) results.get(0);
			    int addrCount = firstResult.getMaxAddressLineIndex();
			    if (addrCount < 2) {
			        result = firstResult.getAddressLine(1);
			    }
			    else {
				    String addressLine1 = firstResult.getAddressLine(1);
				    String addressLine2 = firstResult.getAddressLine(2);
				    result = addressLine1 + addressLine2;
			    }
			}
		} catch (com.amap.mapapi.core.a e) {
			result = "";
			e.printStackTrace();
		}
        return result;
    }
    
	/**
	 * Reuses saveMapScreenshot. Only when a file was written does it hand the file's Uri to
	 * AppUtils.shareImage; otherwise it shows a toast.
	 */
	public static void shareMap(Context context, MapView mapView) {
        String[] fileNameArray = saveMapScreenshot(mapView);

        if (fileNameArray != null) {
            AppUtils.shareImage("分享地图", Uri.fromFile(new File(
                    fileNameArray[0], fileNameArray[1])), context);
        } else {
            Toast.makeText(context, "地图保存失败，不能进行好友分享，请检查SD卡", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Does nothing if no bubble was ever created. The field is not cleared, so a later call
     * removes the same view again.
     */
    void removeBubble(MapView mapView) {
    	if (bubbleButton != null) {
    		mapView.removeView(bubbleButton);
    	}
    }

    /**
     * Tries each place category in order, asking NearbyXmlParser for POIs around pd1, and keeps
     * the name of the first POI returned. The loop stops at the first non-empty name. Any failure,
     * including errors that are not exceptions, gives "".
     */
    static String queryAddressInfo(GeoPoint pd1) {
        String stationAddress = "";

        final String[] sTypeNames = { "地名地址信息",
            "行政地名",
            "自然地名",
            "交通地名",
            "门牌信息",
            "市中心",
            "路牌信息" };

        try {
            System.out.println("开始一次查询地址信息的线程");

            for (int i = 0; i < sTypeNames.length; i++) {
                // The category name is URL-encoded with the single-argument URLEncoder.encode,
                // which uses the platform's default charset.
                List results = NearbyXmlParser.fetchPois(NearByActivity.buildNearbyPath("", URLEncoder.encode(sTypeNames[i]),
                                 String.valueOf(pd1.b() / 1E6),
                                 String.valueOf(pd1.a() / 1E6),
                                 1, 500));

                if (results != null) {
                    // 取第一个POI点
                    Iterator iter = results.iterator();

                    if (iter.hasNext()) {
                        NearbyPoi poi = (NearbyPoi) iter.next();

                        stationAddress = poi.getName();
                    }
                }

                if (!stationAddress.equals("")) {
                    break;
                }
            }
        }
        catch (IOException e) {
            stationAddress = "";
            e.printStackTrace();
        }
        catch (Throwable e) {
            stationAddress = "";
            e.printStackTrace();
        }

        return stationAddress;
    }
    
    /**
     * Keeps the first piece that AppUtils.splitTrimmed yields for "(" and returns "" when it
     * yields none. Route lookups and reverse tests compare names only after this step.
     */
    static String stripParenthesis(String fullName) {
		Vector components = AppUtils.splitTrimmed(fullName, "(");
		if (components.isEmpty()) {
	    	return "";
		}
		else {
			return (String) components.elementAt(0);
		}
    }
    
    /**
     * Removes any existing popups from mapView before inflating fresh ones, so repeated calls from
     * onResume do not stack popup views. Both new popups start hidden.
     */
    private void initOverlays() {
    	if (popupView1!=null) {
	    	mapView.removeView(popupView1);
			mapView.invalidate();
	    	popupView1.setVisibility(View.GONE);
    	}
    	if (popupView2!=null) {
	    	mapView.removeView(popupView2);
			mapView.invalidate();
	    	popupView2.setVisibility(View.GONE);
    	}
        popupView1 = getLayoutInflater().inflate(R.layout.popup, null);
        popupView2 = getLayoutInflater().inflate(R.layout.popup, null);
        mapView.addView(popupView1, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, null));
        mapView.addView(popupView2, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, null));
        
        popupView1.setVisibility(View.GONE);
        popupView2.setVisibility(View.GONE);
        
        gpsIcon = getResources().getDrawable(R.drawable.gps);
        // The GPS overlay is the only one bound to popupView2, so its popup can stay open while
        // popupView1 serves the other layers.
        myLocationOverlay = new PoiOverlay(gpsIcon, this, mapView, popupView2, mapController);
        myLocationOverlay.detailEnabled = false;


        singleMarkIcon = getResources().getDrawable(R.drawable.icon_mark_single);
        singleMarkOverlay = new PoiOverlay(singleMarkIcon, this, mapView, popupView1, mapController);
        singleMarkOverlay.detailEnabled = false;
        startIcon = getResources().getDrawable(R.drawable.icon_nav_start);

        startOverlay = new PoiOverlay(startIcon, this, mapView, popupView1, mapController);
		startOverlay.detailEnabled = false;
		startOverlay.clickable = true;
        endIcon = getResources().getDrawable(R.drawable.icon_nav_end);
        
		endOverlay = new PoiOverlay(endIcon, this, mapView, popupView1, mapController);
		endOverlay.detailEnabled = false;
		endOverlay.clickable = true;
        
        upStationIcon = getResources().getDrawable(R.drawable.upstation);
		upStationOverlay = new PoiOverlay(upStationIcon, this, mapView, popupView1, mapController, "公交站");
		upStationOverlay.detailEnabled = false;
		upStationOverlay.clickable = true;
		
        downStationIcon = getResources().getDrawable(R.drawable.downstation);
		downStationOverlay = new PoiOverlay(downStationIcon, this, mapView, popupView1, mapController, "公交站");
		downStationOverlay.detailEnabled = false;
		downStationOverlay.clickable = true;

		// These two icons are not used here; drawStationOverlays builds its overlays from them.
		pinRedIcon = getResources().getDrawable(R.drawable.pin_red);

        busStationIcon = getResources().getDrawable(R.drawable.busstation_hc);
    }
    
    
    /**
     * Sends the map center to NearByActivity as lat and lng strings. It also starts a
     * ReverseGeocodeThread for the same point without waiting for it to finish.
     */
    private void openNearBy() {
    	Intent i = new Intent(this, NearByActivity.class);

		Bundle extras = new Bundle();
		String mapCenterLat = String.valueOf(mapView.g().b() / 1E6);
		String mapCenterLng = String.valueOf(mapView.g().a() / 1E6);
		extras.putString("lat", mapCenterLat);
		extras.putString("lng", mapCenterLng);
		extras.putString("address_name", "地图中心");
		i.putExtras(extras);
		
		Location location = new Location("MapCenter");
		location.setLatitude(Double.parseDouble(mapCenterLat));
		location.setLongitude(Double.parseDouble(mapCenterLng));

		ReverseGeocodeThread thread = new ReverseGeocodeThread(this, location);
		thread.start();

		this.startActivity(i);
    }
    
    private void openZhiDaHistory() {
        // A result of 2 needs nothing more because openBusSearchResult already started
        // HcResultActivity. A result of 1 opens the parameter screen in history mode, and 0 shows
        // a toast.
        int result = openBusSearchResult(this);
        if (result == 1){//nearby
        	Intent i = new Intent(this, ZhanZhanParamActivity.class);
        	
            Bundle extras = new Bundle();
            extras.putBoolean("OpenZhiDaHistory", true);
            i.putExtras(extras);
    		i.addFlags(
    			    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		
            startActivity(i);
        }
        else if (result == 0){
        	Toast.makeText(this, "还没有公交指引搜索历史", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Flips roadConditionOn and keeps three things in step with it: the value passed to mapView.b,
     * the visibility of the color tip, and the button icon.
     */
    private void toggleRoadCondition() {
    	if (roadConditionOn) {
    		roadConditionOn=false;
            mapView.b(false);
            findViewById(R.id.layout_lukuangcolor_tip).setVisibility(View.GONE);
            roadConditionButton.setImageResource(R.drawable.icon_roadcondition_off);
        }
        else {
    		roadConditionOn=true;
            mapView.b(true);
            findViewById(R.id.layout_lukuangcolor_tip).setVisibility(View.VISIBLE);
            roadConditionButton.setImageResource(R.drawable.icon_roadcondition_on);
        }
    }

    private void openNearByList() {
    	// Needs a non-empty stored address. When resultList exists, the list reopens with
    	// UsePreSearchResult; otherwise every stored search field is passed so the list can search
    	// again.
    	if ((MapSearchState.address != null) && !MapSearchState.address.equals("")) {
    		if (MapSearchState.resultList != null) {
    			Intent i = new Intent();
    			i.setClass(this, NearByListActivity.class);
    			i.addFlags(
    				    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    			i.putExtra("UsePreSearchResult", true);
    			startActivity(i);    			
    		}
    		else {
    	        Intent i = new Intent(this, NearByListActivity.class);
    	        Bundle extras = new Bundle();
    	        
    	        extras.putString("nearby_path", MapSearchState.nearbyPath);
    	        extras.putString("address", MapSearchState.address);
    	        i.putExtras(extras);
    	        i.putExtra("lat", MapSearchState.lat);
            	i.putExtra("lng", MapSearchState.lng);
            	i.putExtra("keyword", MapSearchState.keyword);
            	i.putExtra("searchtype", MapSearchState.searchType);
    			i.addFlags(
    				    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	        startActivity(i);
    		}
        } else {
        	Toast.makeText(this, "还没有分类搜索历史", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing without a last known location. Otherwise it refreshes the GPS marker and passes
     * the point to mapController.a.
     */
    private void locateMe() {
    	if (RTMapActivity.getLastLocation(this) != null) {
            addMyLocationOverlay();
            GeoPoint point = new GeoPoint((int) (RTMapActivity.myLocation.getLatitude() * 1E6),
            		(int) (RTMapActivity.myLocation.getLongitude() * 1E6));
            mapController.a(point);
    	}
    }
    
	/**
	 * Keeps exactly one item on myLocationOverlay by removing the first one whenever a() returns
	 * more than zero. The overlay is then re-added to the shared list. Returns early when
	 * RTMapActivity.myLocation is null.
	 */
	final void addMyLocationOverlay() {
            if (RTMapActivity.myLocation == null) {
                return;
            }

            // 更新MyLocation图层的位置
            GeoPoint gps = new GeoPoint((int) (RTMapActivity.myLocation
                    .getLatitude() * 1E6), (int) (RTMapActivity.myLocation
                    .getLongitude() * 1E6));

            item = new OverlayItem(gps, "我的位置", "");

            if (myLocationOverlay.a() > 0) {
                myLocationOverlay.removeFirstItem();
            }

            myLocationOverlay.addItem(item);
            overlays.add(myLocationOverlay);
            
            // If the popup was open, it is re-shown for the new item so it follows the position.
            if (popupView2.getVisibility() == View.VISIBLE) {
            	myLocationOverlay.showFirstItem();
            }
            else {
        		popupView2.setVisibility(View.GONE);
            }
    }

    /**
     * Shows a yes/no dialog owned by the parent activity when one exists; otherwise this activity
     * owns it. The two listeners decide what happens next.
     */
    private void confirmExit() {
        DialogInterface.OnClickListener listener = new ReturnToTabHostListener(this);

        DialogInterface.OnClickListener busCanclOnClickListener = new DismissClickListener(this);

        new AlertDialogBuilder((getParent() == null ? this :
                getParent())).setMessage("是否退出" + getResources().getString(R.string.app_name) + "？").setPositiveButton("是",
                    listener).setNegativeButton("否", busCanclOnClickListener).create().show();
    }
    
    /**
     * The dialog cannot be dismissed with Back. It closes only through its button, whose listener
     * is RetryClickListener, or through dismissLoadingDialog.
     */
    private void showLoadingDialog() {
        DialogInterface.OnClickListener listener = new RetryClickListener(this);

        loadingDialog = new AlertDialogBuilder((getParent() == null ?
                this : getParent())).setMessage(getResources().getString(R.string.is_reading_data)).setPositiveButton(R.string.cancel,
                                              listener).setCancelable(false).show();
    }

    /**
     * Runs inside onCreate's retry block, so a failure here triggers a second attempt at
     * setContentView.
     */
    private void bindButtons() {
        homeView = findViewById(R.id.home);
        backView = findViewById(R.id.back);
        menuView = findViewById(R.id.menu);

        bottomMenuBar = findViewById(R.id.layout_bottom_menu_bar);
        
        homeView.setOnClickListener(new ActionClickListener(this, (byte) 0));
        backView.setOnClickListener(new BackClickListener(this, (byte) 0));
        menuView.setOnClickListener(new OptionsMenuClickListener(this, (byte) 0));
    }

    private void showMenuButton() {
        menuView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a RouteSearchThread bound to this activity; all results come back through the
     * activity's callbacks.
     */
    void startBusRouteTask() {
        RouteSearchThread thread = new RouteSearchThread(MapSearchActivity.this);

        thread.start();
    }

    // 路线已画出，起点不再等待
    static void resetRouteState() {
        lastGeoPoint = null;
    }

    @Override
    public final void onStatus(int arg0) {
    	pendingStatus = arg0;
    	pendingData = null;
        uiHandler.post(refreshRunnable);
    }

    @Override
    public final void onPayload(int status, byte[] payload) {
    	pendingStatus = status;
    	pendingData = payload;
        uiHandler.post(refreshRunnable);
    }

    @Override
    public final void a(MapView arg0, u arg1, int arg2, GeoPoint arg3) {
    }

    /**
     * 设置候车站
     */
    @Override
    public final void onInput(String station) {
        // After broadcasting the station name, it calls onResume directly so the overlays are
        // rebuilt at once.
        Intent broadIntent = new Intent(AppUtils.setWaitingStationBroadcast);

        broadIntent.putExtra("WaitingStationName", station);

        this.sendBroadcast(broadIntent);
        onResume();
    }

    @Override
    public final boolean a(MapView arg0, u arg1, int screenX, int screenY) {
        return false;
    }

    /**
     * Starts a nearby-POI fetch only when all of these hold: mapView.l() has not dropped since the
     * last call and is above minZoomForPoi; fewer than maxPoiCount POIs project strictly inside
     * the screen; a search type or keyword exists; the center has moved more than moveThreshold on
     * either part; and readPoisAllowed is true.
     */
    public final void onMapMoved() {
        int zoomLevel = mapView.l();
        GeoPoint center = mapView.g();
        if ((zoomLevel >= lastZoomLevel)&& (zoomLevel > minZoomForPoi)) {
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
        	HashMap item;
        	int visibleCount = 0;
	        for (Iterator i = MapSearchState.nearbyPois.iterator(); i.hasNext(); ) {
	            item = (HashMap) i.next();
	            // Each POI map stores "y" and "x" as decimal strings, scaled here by 1E6 in the
	            // same way as every other GeoPoint in this file.
	            double lat = Double.parseDouble(item.get("y").toString());
	            double lng = Double.parseDouble(item.get("x").toString());
	            GeoPoint gp = new GeoPoint((int) (lat*1E6), (int) (lng*1E6));
	            Point p = new Point();
	            
        	    mapView.o().a(gp, p);

        	    if ((p.x>0)&&(p.x<screenWidth)) {
            	    if ((p.y>0)&&(p.y<screenHeight)) {
	                    visibleCount++;
            	    }
        	    }
	        }
	        if (visibleCount<maxPoiCount) {
		        if ((!MapSearchState.searchType.equals(""))||(!MapSearchState.keyword.trim().equals(""))) {
			        // Example: a previous b() of 30000000 and a current b() of 30000150 differ by
			        // 150, which is above 100, so a fetch starts when the other conditions hold.
			        if ((Math.abs(center.b()-lastCenter.b())>moveThreshold)
			        		||(Math.abs(center.a()-lastCenter.a())>moveThreshold)) {
		            	if (readPoisAllowed) {
		            		readPoisAllowed = false;
		            		GeoPoint gp = mapView.g();
		                    String lat =  String.valueOf(gp.b() / 1E6);
		                    String lng =  String.valueOf(gp.a() / 1E6);
		            		new NearbyListThread(this, lat, lng).start();
		                    System.out.println("trigReadPoisThread");
		            	}
			        }
		        }
	        }
        }
        // Updated on every call, including calls that start no fetch.
        lastZoomLevel = zoomLevel;
        lastCenter = center;
    }

    @Override
    public final void b(MapView arg0, u arg1, int arg2, GeoPoint arg3) {
    }

    /**
     * Safe to call twice: the null check and the reset to null make later calls do nothing.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void c(MapView arg0, u arg1, int arg2, GeoPoint arg3) {
    }

    /**
     * Adds a LocationOverlay to the shared list. A failure while building it is ignored.
     */
    public final void addTrafficOverlay() {
        try {
            LocationOverlay gpsOverlay = new LocationOverlay(this);

            overlays.add(gpsOverlay);
        }
        catch (Exception e) {
        }
    }

    public final void goHome() {
        // onClear runs first so the current map values are saved before the home screen is brought
        // to the front.
        this.onClear();

        Intent i = new Intent(this, MainTabHostActivity.class);
		i.addFlags(
			    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    /**
     * 保存当前地图的缩放级别和中心点
     */
    @Override
    public final void onClear() {
        // Copies mapView.l() and the two parts of mapView.g() into AppUtils. handleIntent and
        // restoreCollectionItem pass these back to mapController.a.
        AppUtils.maxSearchCount = mapView.l();
        AppUtils.userLatitude = (double) mapView.g().b();
        AppUtils.userLongitude = (double) mapView.g().a();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // DisplayConfig.size30 comes from the route screens; a result with CarRouteSearch set
        // starts the route task. DisplayConfig.size30+1 comes from the collection list and
        // restores the chosen map. Other codes, such as size30+3 from GPS settings, are only
        // passed to the superclass.
        if (requestCode == DisplayConfig.size30) {
            switch (resultCode) {
            case RESULT_OK:
                Bundle extras = data.getExtras();

                if (Boolean.valueOf(extras.getBoolean("CarRouteSearch"))) {
                    this.showLoadingDialog();

                    carRouteSearched = false;
                    this.startBusRouteTask();
                }
                break;
            default:
                break;
            }
        } else if (requestCode == DisplayConfig.size30 + 1) {
            switch (resultCode) {
            case RESULT_OK:
                restoreCollectionItem(MapCollectionItem.fromBytes(data.getByteArrayExtra("MapCollectionItem")));
                break;
            default:
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View targetView) {
        // Each control has a container, image and text view, and all three lead to the same
        // action.
        if ((targetView.getId() == R.id.layer
             || (targetView.getId() == R.id.layer_ib)
             || (targetView.getId() == R.id.layer_tv))) {
        	openNearBy();
        } else if (targetView.getId() == R.id.search) {
        	startActivity(new Intent(this, PoiSearchActivity.class));
        } else if (targetView.getId() == R.id.top_fangdajing) {
        	startActivity(new Intent(this, PoiSearchActivity.class));
        } else if (targetView.getId() == R.id.top_yuyin) {
            Intent i = new Intent(this, PoiSearchActivity.class);
            i.putExtra("OpenVoiceReg", true);
        	startActivity(i);
        } else if ((targetView.getId() == R.id.pointwhat
                    || (targetView.getId() == R.id.pointwhat_ib)
                    || (targetView.getId() == R.id.pointwhat_tv))) {
            Activity activity = (getParent() == null ? this : getParent());
            Intent i = new Intent(activity, ZhanZhanParamActivity.class);
    		i.addFlags(
    			    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(i, DisplayConfig.size30);
        } else if ((targetView.getId() == R.id.ImageButtonList
                    || (targetView.getId() == R.id.ImageButtonList_ib)
                    || (targetView.getId() == R.id.ImageButtonList_tv))) {
        	openNearByList();
        } else if (targetView.getId() == R.id.btn_clear_pois) {
        	NearByListActivity.resetSearchState();
        	onResume();
        } else if (targetView.getId() == R.id.morefunctions_Button) {
        	openOptionsMenu();
        } else if ((targetView.getId() == R.id.switch_ImageButtonList
                    || (targetView.getId() == R.id.switch_ImageButtonList_ib)
                    || (targetView.getId() == R.id.switch_ImageButtonList_tv))) {
        	openZhiDaHistory();
        } else if (targetView.getId() == R.id.lukuang_Button) {
            toggleRoadCondition();
        } else if (targetView.getId() == R.id.car_navi_ImageButtonList) {
        } else if (targetView.getId() == R.id.ImageButtonLocation) {
            locateMe();
        } else if (targetView.getId() == R.id.btn_zoom_out) {
        	zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_zoom_in_v));
            if (!mapController.f()) {
            	zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout_pressed));
            }
        } else if (targetView.getId() == R.id.btn_zoom_in) {
        	zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_zoom_out_v));
            if (!mapController.e()) {
            	zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin_pressed));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();
        activityGroupIndex = i.getIntExtra("IsInActivityGroup", 0);
        enterLuKuang = i.getBooleanExtra("EnterLuKuang", false);
        if (AppUtils.mapModeVector) {
            // Which of b and c goes to a_ depends on AppUtils.mapModeVector. The call is made
            // before super.onCreate.
            a_(b);
        } else {
            a_(c);
        }
        super.onCreate(savedInstanceState);
        // Raises the target heap utilization before the layout is inflated.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.7F);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.mainsearch);
            bindButtons();
            showMenuButton();
        }
        catch (Exception e) {
            // 失败时回收内存后重试一次
            try {
                // If inflating or binding fails, it asks for garbage collection and tries the same
                // steps once more. A second failure is ignored.
                System.gc();
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.mainsearch);
                bindButtons();
                showMenuButton();
            }
            catch (Exception e2) {
            }
        }
        ((TextView) findViewById(R.id.title))
                .setText(getResources().getString(R.string.ditu_shenbian));
        // All map setup depends on the login check. Without it, mapView and the other views stay
        // null, and the try block in onResume absorbs the resulting failures.
        if (AppUtils.ensureLoggedIn(this)) {
            mapView = (MapView) findViewById(R.id.map_view);
            zhanZhanSelPos = i.getBooleanExtra("ZhanZhanSelPos", false);
            selectPointMode = i.getIntExtra("SelectPointOnMap", 0);
            layerView = findViewById(R.id.layer);
            layerIbView = findViewById(R.id.layer_ib);
            layerTvView = findViewById(R.id.layer_tv);
            layerView.setOnClickListener(this);
            layerIbView.setOnClickListener(this);
            layerTvView.setOnClickListener(this);
            listButtonView = findViewById(R.id.ImageButtonList);
            listButtonIbView = findViewById(R.id.ImageButtonList_ib);
            listButtonTvView = findViewById(R.id.ImageButtonList_tv);
            listButtonView.setOnClickListener(this);
            listButtonIbView.setOnClickListener(this);
            listButtonTvView.setOnClickListener(this);
            pointWhatView = findViewById(R.id.pointwhat);
            pointWhatIbView = findViewById(R.id.pointwhat_ib);
            pointWhatTvView = findViewById(R.id.pointwhat_tv);
            pointWhatView.setOnClickListener(this);
            pointWhatIbView.setOnClickListener(this);
            pointWhatTvView.setOnClickListener(this);
            switchListView = findViewById(R.id.switch_ImageButtonList);
            switchListIbView = findViewById(R.id.switch_ImageButtonList_ib);
            switchListTvView = findViewById(R.id.switch_ImageButtonList_tv);
            switchListView.setOnClickListener(this);
            switchListIbView.setOnClickListener(this);
            switchListTvView.setOnClickListener(this);
            locationButton = (ImageButton) findViewById(R.id.ImageButtonLocation);
            roadConditionButton = (ImageButton) findViewById(R.id.lukuang_Button);
            diminHistoryButton = findViewById(R.id.btn_diming_history);
            diminHistoryButton.setOnClickListener(new SearchHistoryClickListener(this, (byte) 0));
            searchButton = (Button) findViewById(R.id.search);
            zoomInTopView = findViewById(R.id.top_fangdajing);
            voiceTopView = findViewById(R.id.top_yuyin);
            clearPoisView = findViewById(R.id.btn_clear_pois);
            moreFunctionsView = findViewById(R.id.morefunctions_Button);
            carNaviView = findViewById(R.id.car_navi_ImageButtonList);
            searchButton.setOnClickListener(this);
            zoomInTopView.setOnClickListener(this);
            voiceTopView.setOnClickListener(this);
            roadConditionButton.setOnClickListener(this);
            locationButton.setOnClickListener(this);
            clearPoisView.setOnClickListener(this);
            moreFunctionsView.setOnClickListener(this);
            carNaviView.setOnClickListener(this);
            zoomOutButton = (ImageButton) findViewById(R.id.btn_zoom_out);
            zoomInButton = (ImageButton) findViewById(R.id.btn_zoom_in);
            zoomOutButton.setOnClickListener(this);
            zoomInButton.setOnClickListener(this);
            mapView.setClickable(true);
            initOverlays();
            mapController = mapView.h();
            // overlays must be set before handleIntent, because that call can add layers.
            overlays = mapView.i();
            enterRouterPlan = i.getBooleanExtra("EnterRouterPlan", false);
            if (enterRouterPlan) {
                // Route planning is started from the parent activity when one exists, with request
                // code DisplayConfig.size30.
                Activity activity = (getParent() == null ? this : getParent());
                activity.startActivityForResult(new Intent(activity, BusSearchActivity.class),
                        DisplayConfig.size30);
            }
            if (enterLuKuang) {
                toggleRoadCondition();
            }
            broadcastHelper = new MapSearchActivity$BroadcastReceiverHelper(this, this);
            broadcastHelper.registerAction(AppUtils.gpsUpdateAction);
            pinRedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pin_red);
            busStationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.busstation_hc);
            // Runs last, after every view, overlay and receiver is ready.
            handleIntent(getIntent());
        }
    }

    /**
     * 创建选项菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds eight items, all in group 1 with order 0, so they appear in the order they are
        // added.
        super.onCreateOptionsMenu(menu);

        int groupId = 1;
        menu.add(groupId, ID_MI_SET_GPS, 0, "设置GPS");
        menu.add(groupId, ID_MI_ADD_TO_FAV, 0, "收藏地图");

        menu.add(groupId, ID_MI_USE_FAVOR, 0, "使用收藏");
        menu.add(groupId, ID_MI_SHARE_MY_MAP, 0, "分享地图");
        menu.add(groupId, ID_MI_SAVE_MAP, 0, "保存地图");
        
        menu.add(groupId, ID_MI_HELP, 0, "小贴士");
    	
    	menu.add(groupId, ID_MI_GOTO_HOME, 0, "首页");
    	menu.add(groupId, ID_MI_EXIT_SOFTWARE, 0, "退出");

        return true;
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver was never registered, which happens when
        // onCreate stopped at the login check. That exception is ignored.
        try {
            unregisterReceiver(broadcastHelper);
        }
        catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1,
                           MotionEvent e2,
                           float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The map values are saved before any Back handling, so they are kept even when the
            // activity finishes.
            onClear();

            boolean ret = false;

            // In select mode, Back leaves the mode instead of leaving the screen. From a
            // ZhanZhanParam request it finishes as cancelled; otherwise it removes the bubble and
            // rebuilds the layers.
            if (selectPointMode != 0) {
                selectPointMode = 0;
                if (zhanZhanSelPos) {
                	zhanZhanSelPos = false;
                	setResult(RESULT_CANCELED, new Intent());
                    this.finish();
                    
                    ret = true;
                }
                else {
                	removeBubble(mapView);
                	onResume();
                	
                	ret = true;
                }
            } else if (this.activityGroupIndex == 1) {
                this.confirmExit();
                	
                ret = true;
            }

            if (ret) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // The Menu key opens the options menu itself and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            super.openOptionsMenu();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * 当前Activity再次被调用
     */
    @Override
    protected void onNewIntent(Intent i) {
        // getIntent() still returns the first intent here, so the new one is passed straight to
        // handleIntent.
        super.onNewIntent(i);
        handleIntent(i);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case ID_MI_NEARBY_LIST:
            openNearByList();
        	break;
        case ID_MI_OPEN_MY_LOCATION:
            locateMe();
        	break;
        case ID_MI_SET_GPS:
        	// Opens the system location settings for result code DisplayConfig.size30+3.
        	startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
        			DisplayConfig.size30 + 3);
	        break;
        case ID_MI_ADD_TO_FAV:
        	saveMapToCollection(this, mapView);
            break;
        case ID_MI_SHARE_MY_MAP:
        	shareMap(this, mapView);
            break;
        case ID_MI_SAVE_MAP:
            String[] fileNameArray = saveMapScreenshot(mapView);

            if (fileNameArray != null) {
                MapSearchActivity.showSaveResultDialog((getParent() !=
                        null ? getParent() : this), fileNameArray[0],
                        fileNameArray[1]);
            } else {
                Toast.makeText(this, "地图保存失败，请检查SD卡", Toast.LENGTH_SHORT).show();
            }
            break;
        case ID_MI_HELP:
            Intent i1 = new Intent();
            
            // Seven help texts and seven icons are built in matching order and sent as two
            // parallel extras.
            i1.putExtra("HelpInfo",
                            new String[] { 
            				"可在地图上长按以便确定一个地点，然后可查询该地点周边的分类信息，也可将该地点作为终点或起点查询公交换乘",
                            "可在编辑框中输入地名或站名关键字，查询出相关地名或站名列表，选择一个地点后，可查询该地点周边的分类信息，也可将该地点作为终点或起点查询公交换乘",
                            "点击兴趣点可进一步查看其详细信息，也可查询该兴趣点周边的其它分类信息，以及将该兴趣点作为终点或起点查询公交换乘",
                            "当兴趣点类型为公交站时，点击该图标可直接查看经过该站点的所有公交线路的实时信息",
                            "点击该图标将相应点设置为起点",
                            "点击该图标将相应点设置为终点",
                            "地名或站名搜索历史列表"
                            });

            int[] images = new int[] {
                R.drawable.icon_mark_single,
                R.drawable.icon_mark_single,
                R.drawable.icon_mark,
                R.drawable.btn_icon_bus_route_normal,
                R.drawable.pop_btn_come,
                R.drawable.pop_btn_go,
                R.drawable.search_history 

            };
            
            i1.putExtra("HelpIcon",images);
            i1.setClass(this, GeneralHelpActivity.class);
    		startActivity(i1);
        	break;
        case ID_MI_OPEN_HISTORY:
        	openZhiDaHistory();
        	break;
        case ID_MI_BUSROUTE: {
            Intent routeIntent = new Intent(this, ZhanZhanParamActivity.class);
            routeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(routeIntent, DisplayConfig.size30);
            break;
        }
        case ID_MI_NEARBY:
            openNearBy();
        	break;
        case ID_MI_EXIT_SOFTWARE:
            confirmExit();
            break;
        case ID_MI_USE_FAVOR:
        	Intent i = new Intent();
            i.setClass(this, MyAllCollectionActivity.class);
    		i.addFlags(
    			    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = new Bundle();
            extras.putInt("BusOrMapFlag", 1);
            i.putExtras(extras);
            // Sends BusOrMapFlag 1 with request code DisplayConfig.size30+1, so the pick returns
            // through onActivityResult and restoreCollectionItem.
            startActivityForResult(i, DisplayConfig.size30 + 1);
        	break;
        case ID_MI_GOTO_HOME:
        	goHome();
        	break;
        default:
            break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        try {
        	// Wrapped so a null mapView, left by a failed onCreate, cannot stop super.onPause.
        	onClear();
        }catch(Exception ex) {
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        
        try {
            mapView.invalidate();
            
            overlays.clear();
            
            // Point-select mode removes both popups and hides the entry buttons. It also makes the
            // GPS marker non-clickable so taps reach the bubble logic.
            if ((selectPointMode == 8001)
            		||(selectPointMode == 8002)) {
            	mapView.removeView(popupView1);
            	mapView.removeView(popupView2);
        		mapView.invalidate();
                mapView.setOnTouchListener(mapTouchListener);
                pointWhatView.setVisibility(View.GONE);
                layerView.setVisibility(View.GONE);
                switchListView.setVisibility(View.GONE);
                myLocationOverlay.clickable = false;
            	listButtonView.setVisibility(View.INVISIBLE);
                clearPoisView.setVisibility(View.INVISIBLE);
            }
            else {
            	// Normal mode gets fresh popups and a MapGestureListener overlay bound to
            	// uiHandler and mapController.
            	initOverlays();
                mapView.setOnTouchListener(mapTouchListener);
                gestureDetector.setIsLongpressEnabled(true);
                overlays.add(new MapGestureListener(this, mapView,
                		uiHandler,
                		mapController));
                myLocationOverlay.clickable = true;
            	listButtonView.setVisibility(View.VISIBLE);
                clearPoisView.setVisibility(View.VISIBLE);
            }
            
            // The mark is drawn only when latitude and longitude are non-empty and both title and
            // snippet are non-null. markType is optional and only chooses the constructor.
            if ((MapSearchState.markLat != null) && !MapSearchState.markLat.equals("")
                    && (MapSearchState.markLng != null)
                    && !MapSearchState.markLng.equals("")
                    && (MapSearchState.markTitle != null)
                    && (MapSearchState.markSnippet != null)) {
                Double singleMarkLat = Double.valueOf(MapSearchState.markLat);
                Double singleMarkLng = Double.valueOf(MapSearchState.markLng);

                GeoPoint singleMarkPoint = new GeoPoint((int) (singleMarkLat.doubleValue() * 1E6), (int) (singleMarkLng.doubleValue() * 1E6));

                item = new OverlayItem(singleMarkPoint, MapSearchState.markTitle, MapSearchState.markSnippet);

                if (singleMarkOverlay.a() > 0) {
                    singleMarkOverlay.removeFirstItem();
                }

                if (MapSearchState.markType != null) {
                    // A new overlay is created on every resume, so the old one's removeFirstItem
                    // only empties an object that is then discarded.
                    singleMarkOverlay = new PoiOverlay(singleMarkIcon, this,
                            mapView, popupView1, mapController,
                            MapSearchState.markType);
                } else {
                    singleMarkOverlay = new PoiOverlay(singleMarkIcon, this,
                            mapView, popupView1, mapController);
                }
                singleMarkOverlay.detailEnabled = false;

				// POI and mark overlays are non-clickable in select mode so a tap places the
				// bubble instead of opening a popup.
				if ((selectPointMode == 8001)
						|| (selectPointMode == 8002)) {
					singleMarkOverlay.clickable = false;
				}
				else {
					singleMarkOverlay.clickable = true;
				}

                popupView1.setVisibility(View.GONE);
                popupView2.setVisibility(View.GONE);

                singleMarkOverlay.addItem(item);

                overlays.add(singleMarkOverlay);
            }
            
            HashMap pd1;
            int i;

            if (MapSearchState.nearbyPois != null) {
                i = 0;
            	String lat;
        	    String lng;
        	    String poiName;
	            String address;
	            String poiType;
	            String imageId;
	            for (Iterator it1 = MapSearchState.nearbyPois.iterator(); it1.hasNext(); ) { 
            		pd1 = (HashMap) it1.next();
            		lat = (String) pd1.get("y");
                    lng = (String) pd1.get("x");
                    poiName = (String) pd1.get("name");
                    address = (String) pd1.get("address");
                    poiType = (String) pd1.get("poi_typename");
                    imageId = (String) pd1.get("image");
                    GeoPoint lowerLeftPoint = new GeoPoint(
                        (int) (Double.valueOf(lat).doubleValue() * 1E6),
                        (int) (Double.valueOf(lng).doubleValue() * 1E6));

                    item = new OverlayItem(lowerLeftPoint, poiName, address);
                    popupView1.setVisibility(View.GONE);
                    popupView2.setVisibility(View.GONE);

                    // The "image" value is a drawable resource ID stored as a decimal string.
                    poiIconDrawable = getResources().getDrawable(Integer.parseInt(imageId));
                    poiOverlay = new PoiOverlay(poiIconDrawable,
                    		this, mapView, popupView1, mapController, poiType);
					if ((selectPointMode == 8001)
							|| (selectPointMode == 8002)) {
						poiOverlay.clickable = false;
					}
					else {
						poiOverlay.clickable = true;
					}
                    // Each POI gets its own PoiOverlay. The counter i follows the iterator, so
                    // get(i) returns the same map the item was built from.
                    poiOverlay.itemData = (HashMap) MapSearchState.nearbyPois.get(i);
                    
                    poiOverlay.addItem(item);
                    poiOverlay.a(item);
                    overlays.add(poiOverlay);
                    
                    // Picks out the overlay built for the requested index so the later
                    // selectedOverlay step acts on it.
                    if (i==pendingSelectIndex) {
                    	pendingSelectIndex = -1;
                    	selectedOverlay = poiOverlay;
                    }
                    i++;
                }
            }

            if (MapSearchState.resultList != null) {
                i = 0;
        	    String lat;
    	        String lng;
    	        String poiName;
                String address;
                String poiType;
                for (Iterator it1 = MapSearchState.resultList.iterator(); it1.hasNext(); ) { 
        		    pd1 = (HashMap) it1.next();
        		    lat = (String) pd1.get("y");
                    lng = (String) pd1.get("x");
                    poiName = (String) pd1.get("name");
                    address = (String) pd1.get("address");
                    poiType = (String) pd1.get("poi_typename");

                    GeoPoint lowerLeftPoint = new GeoPoint(
                        (int) (Double.valueOf(lat).doubleValue() * 1E6),
                        (int) (Double.valueOf(lng).doubleValue() * 1E6));

                    item = new OverlayItem(lowerLeftPoint, poiName, address);
                    popupView1.setVisibility(View.GONE);
                    popupView2.setVisibility(View.GONE);

                    // Icons are numbered by position 0–9. From index 10 onward no branch matches,
                    // so poiIcon keeps the icon from the previous item (icon_mark9 after ten
                    // items).
                    if (i == 0) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark);
                    } else if (i == 1) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark1);
                    } else if (i == 2) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark2);
                    } else if (i == 3) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark3);
                    } else if (i == 4) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark4);
                    } else if (i == 5) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark5);
                    } else if (i == 6) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark6);
                    } else if (i == 7) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark7);
                    } else if (i == 8) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark8);
                    } else if (i == 9) {
                        poiIcon = getResources().getDrawable(R.drawable.icon_mark9);
                    }

                    poiOverlay2 = new PoiOverlay(poiIcon, this, mapView, popupView1, mapController, poiType);
				    if ((selectPointMode == 8001)
						    || (selectPointMode == 8002)) {
					    poiOverlay2.clickable = false;
				    }
				    else {
					    poiOverlay2.clickable = true;
				    }
                    poiOverlay2.itemData = (HashMap) MapSearchState.resultList.get(i);
                
                    poiOverlay2.addItem(item);
                    poiOverlay2.a(item);
                    overlays.add(poiOverlay2);
                    i++;
                }
            }
            mapView.invalidate();
            
            try {
                SearchResultOverlay overlay = new SearchResultOverlay(this);
                overlays.add(overlay);
            } catch (Exception e) { }

            // Added after the POI and result layers, each time through addMyLocationOverlay's
            // single-item rule.
            addMyLocationOverlay();

            // 上车站,下车站,叠加层
            if (drawBusRoute || carRouteMode) {
            	
            	if (MapSearchActivity.busRouteItems != null) {
	                if (MapSearchActivity.busRouteItems.size() > 0) {
	                    // The u overlay is built from the first route item and then receives this
	                    // activity and mapView through its two a(...) calls.
	                    u busRouteOverlay = new u(this,
	                                                      (com.amap.mapapi.d.d) MapSearchActivity.busRouteItems.get(0));
	
	                    busRouteOverlay.a(this);
	                    busRouteOverlay.a(mapView);
	                }
                }
            	// Both legs are drawn. A null leg adds nothing, so a direct route simply has no
            	// second-leg markers.
            	drawStationOverlays(busRouteLeg1, MapSearchState.busLine);

        		drawStationOverlays(busRouteLeg2, MapSearchState.busLine);
        		
                // 上车站
                if ((MapSearchState.rideInfo!=null)){
                	Double upStationLat =Double.parseDouble( MapSearchState.rideInfo.getUpStationLat());
                	Double upStationLng = Double.parseDouble(MapSearchState.rideInfo.getUpStationLng());

                    GeoPoint upStationPoint = new GeoPoint(
                         (int)(upStationLat * 1E6), (int)(upStationLng * 1E6));
                    
        			item = new OverlayItem(upStationPoint,
        					MapSearchState.rideInfo.getUpStationName(), "上车站");
        			// Each marker overlay keeps one item, with the old one removed before the new
        			// one is added.
        			if (upStationOverlay.a() > 0) {
        				upStationOverlay.removeFirstItem();
        			}
        			upStationOverlay.addItem(item);
        			
        				overlays.add(upStationOverlay);
        		}        	
        		
        		// 下车站
        		if (MapSearchState.rideInfo != null) {
        			Double downStationLat = Double.parseDouble(MapSearchState.rideInfo.getDownStationLat());
        			Double downStationLng = Double.parseDouble(MapSearchState.rideInfo.getDownStationLng());
                    
        		    GeoPoint downStationPoint = new GeoPoint(
        		                (int)(downStationLat * 1E6), (int)(downStationLng * 1E6));

        			item = new OverlayItem(downStationPoint,
        					MapSearchState.rideInfo.getDownStationName(), "下车站");

        			if (downStationOverlay.a() > 0) {
        				downStationOverlay.removeFirstItem();
        			}
        			downStationOverlay.addItem(item);
        			overlays.add(downStationOverlay);
        		}

                // Start and end markers are drawn only when both stored coordinate strings are
                // non-empty.
                if (!MapSearchState.startLat.equals("") && !MapSearchState.startLng.equals("")) {
                    Double startLat = Double.parseDouble(MapSearchState.startLat);
                    Double startLng = Double.parseDouble(MapSearchState.startLng);

                    GeoPoint startPoint = new GeoPoint((int) (startLat.doubleValue() * 1E6), (int) (startLng.doubleValue() * 1E6));

                    item = new OverlayItem(startPoint, MapSearchState.startName, "起点");

                    if (startOverlay.a() > 0) {
                        startOverlay.removeFirstItem();
                    }

                    startOverlay.addItem(item);
                    overlays.add(startOverlay);
                }

                if (!MapSearchState.endLat.equals("") && !MapSearchState.endLng.equals("")) {
                    Double endLat = Double.parseDouble(MapSearchState.endLat);
                    Double endLng = Double.parseDouble(MapSearchState.endLng);

                    GeoPoint endPoint = new GeoPoint((int) (endLat.doubleValue() * 1E6), (int) (endLng.doubleValue() * 1E6));
                    item = new OverlayItem(endPoint, MapSearchState.endName, "终点");

                    if (endOverlay.a() > 0) {
                        endOverlay.removeFirstItem();
                    }

                    endOverlay.addItem(item);
                    overlays.add(endOverlay);
                }
            }
            
            // Carries out a one-time pan request from another screen, then clears it so later
            // resumes do not pan again.
            if ((!pendingLat.equals(""))&&(!pendingLng.equals(""))) {
                Double latDouble = Double.parseDouble(pendingLat);
                Double lngDouble = Double.parseDouble(pendingLng);

                GeoPoint point = new GeoPoint((int) (latDouble.doubleValue() * 1E6), (int) (lngDouble.doubleValue() * 1E6));

                mapController.a(point);
                pendingLat = "";
                pendingLng = "";
            }
            
            if (pendingRouteRequest != 0) {
            	pendingRouteRequest = 0;
                Activity activity = (getParent() == null ? this : getParent());
                Intent intent = new Intent(activity, ZhanZhanParamActivity.class);
        		intent.addFlags(
        			    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, DisplayConfig.size30);

            }

            if (pendingRefreshFlag) {
            	// Calls b(0) on the freshly built mark overlay, and only once per request.
            	singleMarkOverlay.b(0);
            	pendingRefreshFlag = false;
            }

            if (selectedOverlay != null) {
            	selectedOverlay.b(0);
            	selectedOverlay = null;
            }

            // The clear button is shown only while nearby POIs exist.
            if (MapSearchState.nearbyPois.size()>0) {
                clearPoisView.setVisibility(View.VISIBLE);
            }
            else {
                clearPoisView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
        }

        // Outside the try, so the GPS tip check runs even when rebuilding failed.
        Activity activity = (getParent() == null ? this : getParent());

        AppUtils.checkGpsTip(activity);
    }

    @Override
    public boolean onScroll(MotionEvent e1,
                            MotionEvent e2,
                            float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        // Opens the search UI with no initial query and no app data, and reports the request as
        // handled.
        this.startSearch(null, false, null, false);

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {

        if (this.popupView1 != null) {
            this.popupView1.setVisibility(View.GONE);
        }
        if (this.popupView2 != null) {
            this.popupView2.setVisibility(View.GONE);
        }
        
        removeBubble(mapView);
        
        if (selectPointMode == 0) {
            mapView.invalidate();
        }
        else {
            float x = ev.getX();
            float y = ev.getY();
            Resources r = getResources();
            // The popup background is loaded once and reused; its intrinsic size sets the bubble's
            // width and height.
            if (popupBackground == null) {
            popupBackground = r.getDrawable(R.drawable.popup);
            }
            touchPoint = mapView.o().a((int) x, (int) y);
            bubbleButton = new ImageButton(this);
            bubbleButton.setBackgroundDrawable(popupBackground);

            mapView.addView(bubbleButton,
                    new MapView.LayoutParams(popupBackground.getIntrinsicWidth(),
                    			popupBackground.getIntrinsicHeight(), touchPoint));
            bubbleButton.setOnClickListener(bubbleClickListener);
            mapView.invalidate();
        }
        return false;
    }

}
