/*
 * Shows a live board for one bus route direction: its stations in a horizontal row, how many buses
 * are heading to or have reached each one, the highlighted waiting station, the nearest and next
 * bus, and a text that can be shared. Requests are built as HttpRequestTask objects with this
 * activity as their StatusPayloadListener. Their results come back through onPayload or onStatus,
 * which store the type and bytes in requestType and requestData and post responseTask on the
 * handler; refreshTask is posted to issue the next request. Much of the state is static
 * (currentBusLine, routeInfo, lockedBusNumber, waitingStationLabel, the alarm fields) so that
 * helper classes and the map tab can read it, and the static do* methods let those helpers reach
 * private members. When a bus number is locked, requests go through requestStationInfo instead of
 * requestRouteInfo, and updateInfo raises an alarm through AlertTask when the nearest bus comes
 * within the station-count or distance threshold.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.SynthesizerPlayerListener;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AdGallery;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AlertTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.IntBlobRecord;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.defines.RouteDetail;
import com.nordalix.mybuswz.defines.KeyValuePacket;
import com.nordalix.mybuswz.defines.PacketList;
import com.nordalix.mybuswz.defines.RouteSettings;
import com.nordalix.mybuswz.defines.StationInfo;
import com.nordalix.mybuswz.defines.StationListInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StopInfo;
import com.nordalix.mybuswz.defines.StopInfo2;
import com.nordalix.mybuswz.defines.StopList;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.MyCollectionActivity;
import com.nordalix.mybuswz.mapsearch.NearByActivity;
import com.nordalix.mybuswz.utils.AlarmSettingPopup;
import com.nordalix.mybuswz.utils.StationPopup;

import dalvik.system.VMRuntime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Activity group that hosts the board tab and, once addMapTab runs, a map tab. It receives network
 * results through StatusPayloadListener.
 */
public class RTimeActivity extends ActivityGroup implements StatusPayloadListener{
    /**
     * Static so that the static addMapTab can add the "map" tab. After that tab is added, index 0
     * is the board and index 1 is the map.
     */
    public static TabHost tabHost;
    //报警站数选择的UI
    private Spinner stationsAlertSpinner = null;
    //模式选择的UI
    private Spinner alertModeSpinner = null;
    //等车站选择的UI
    private Spinner waitingStationSpinner = null;
    //zhanpaiTabSpec是站牌模式Tabhost的视图
    private TabHost.TabSpec zhanpaiTabSpec = null;
    //mapTabSpec是地图模式Tabhost的视图
    TabHost.TabSpec mapTabSpec = null;
    /**
     * Created by showLoading and cleared by dismissLoading, which allows it to be null.
     */
    private AlertDialogBuilder loadingDialog = null;
    /**
     * Shown by openStationMap while map route data is fetched; clearRouteLoadingDialog drops the
     * reference.
     */
    AlertDialogBuilder routeLoadingDialog = null;
    /**
     * Cleared by openStationMap before a map request and set by setRouteLoaded.
     */
    boolean routeLoaded = false;
    //当前线路信息
    public static UserInfoPacket currentBusLine = null;
    /**
     * Runs refreshTask and responseTask on the UI thread. uiHandler is kept separately for
     * scrolling.
     */
    Handler handler = new Handler();
    /**
     * Overwritten by every requestRouteInfo or requestStationInfo call.
     */
    HttpRequestTask currentRequest = null;
    private HttpRequestTask pendingRequest = null;
    /**
     * Holds the type-26 request that openStationMap creates for map route data.
     */
    HttpRequestTask mapRequest = null;
    /**
     * Starts true and becomes false only once onCreate passes the login check; onDestroy sets it
     * true again. While it is true, onPayload and onStatus drop their results, refreshData does
     * nothing and no alarm is raised.
     */
    public boolean destroyed = true;
    /**
     * Set by onStop and cleared by onResume; checkBackgroundRefresh counts refreshes only while it
     * is true.
     */
    boolean inBackground = true;
    /**
     * When set, onResume refreshes at once; refreshData clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Consecutive refreshes done in the background. A notification is shown when the count reaches
     * maxBackgroundCount, and the count then starts again from zero.
     */
    int backgroundCount = 0;
    int maxBackgroundCount = 30;//后台刷新达到30次则报警
    /**
     * Built by updateInfo as "start--end", or empty when either time is missing. Menu item 10
     * passes it on.
     */
    private String beginEndTime;
    //当前线路站点信息数组
    Vector stations = null;
    //当前激活站点数组索引
    int pendingStationIndex;
    private ImageView directionIcon;
    private View searchNearbyView = null;
    ImageButton rotateButton = null;
    public ImageView mapPollIcon;
    //报警开关UI
    private View alertSettingView;
    TextView alertTipsView;
    //报警开关小喇叭UI
    private View alertSettingIcon;
    /**
     * Static so that stopAlarm and exitActivity can stop an alarm started elsewhere.
     */
    public static Vibrator vibrator = null;
    public static MediaPlayer mediaPlayer = null;
    /**
     * Label shown before the waiting station name. buildHelpInfo reuses its first three
     * characters, and onActivityResult replaces it with the value returned by the lock screen.
     */
    public static String waitingStationLabel = "等车站:";
    public static String nextBusText = "";
    public static String currentTabTag = "zhanpai";
    /**
     * Replaced in onCreate by the pixel width of the station bitmap.
     */
    int stationIconWidth = 74;
    /**
     * Set when onStatus delivers a bare status and cleared at the start of refreshData.
     */
    boolean hasStatus = false;
    public static NotificationManager notificationManager;
    private String shareText = "";
    public static String terminalStationName;
    /**
     * Last text shown for the nearest bus. Reused in the share text.
     */
    public static String nearestBusText;
    /**
     * Station list text added to the share text and passed to the lock and booking screens.
     */
    public static String allStationsText = "";
    /**
     * Number of the locked bus. An empty string means no bus is locked, and the code tests this
     * with equals(""), so the field is expected to be non-null.
     */
    public static String lockedBusNumber = "";
    /**
     * Latest real-time data for the route. It is null until data arrives or onCreate decodes it
     * from the intent.
     */
    public static BusLineInfo routeInfo = null;
    private View bottomMenuBar = null;
    private View homeView = null;
    private View backView = null;
    private View menuView = null;
    String pendingStationText = "";
    boolean sendAlert = true;
    /**
     * Identifier of the bus that last raised an alarm, so the same bus does not alarm again. It is
     * reset to "-1" whenever the waiting station or the lock changes.
     */
    public static String lastAlertStation;
    boolean fromCollection = false;
    public static boolean alarmStopped;
    
    /**
     * One inflated rt_station_item view per station, in the same order as stations. It is replaced
     * each time buildStationList runs.
     */
    Vector stationItemViews = null;
    LayoutInflater inflater = null;
    private Handler uiHandler = new Handler();
    
    /**
     * Each receiver helper registers for one broadcast action in onCreate, and onDestroy
     * unregisters it.
     */
    private RTimeActivity$BroadcastReceiverHelper routeReceiver = null;
    private RTimeActivity$BroadcastReceiverHelper mapReceiver = null;
    private RTimeActivity$BroadcastReceiverHelper refreshReceiver = null;
    private RTimeActivity$BroadcastReceiverHelper alarmReceiver = null;
    private RTimeActivity$BroadcastReceiverHelper stationReceiver = null;
    private RTimeActivity$BroadcastReceiverHelper lockReceiver = null;
    
    /**
     * Type of the last result: the value passed to onPayload or onStatus, or 44 when onCreate
     * received the station list in its intent. refreshData branches on it.
     */
    int requestType;
    /**
     * Bytes that go with requestType. onStatus sets this to null.
     */
    byte[] requestData;
    /**
     * Count of failed updateInfo parses while the board tab is shown. A toast appears on every
     * third failure.
     */
    int errorCount = 0;
    
    //广告显示相关变量
    AdGallery busListener = null;
    /**
     * Station order saved by openStationMap while map data is still loading.
     */
    int selectedStationOrder = 0;

    /**
     * Posted by the data methods to issue the next request; refreshData posts it with or without a
     * delay.
     */
    Runnable refreshTask = new RTimeRefreshTask(this);
    Runnable responseTask = new RTimeLoadRunnable(this);
    Runnable stationsTask = new ScrollToCurrentStationRunnable(this);
    SynthesizerPlayerListener speechListener = new TtsPlayerListener(this);
    
    /**
     * 在收藏列表中查找与线路、方向、等车站及其序号相对应的记录位置
     * @param name 线路名
     * @param index 线路方向
     * @param desc 等车站名
     * @param level 等车站序号
     * @return 相对应的记录位置，找不到时为-1
     */
    private static int indexOfCollection(String name, String index, String desc, String level)
    {
    	for (int i = 0; i < MyCollectionActivity.stationCollection.size(); i++)
		{
	    	StopInfo item = (StopInfo)MyCollectionActivity.stationCollection.elementAt(i);
	    	Vector vector = AppUtils.splitTrimmed(item.getName(), "(");
	    	if (((String)vector.elementAt(0)).equalsIgnoreCase(name)
	    		&& String.valueOf(item.getIndex()).equalsIgnoreCase(index)
	    		&& item.getDesc().equalsIgnoreCase(desc)
	    		&& String.valueOf(item.getLevel()).equalsIgnoreCase(level))
	    	{
	    		return i;
	    	}
		}
		return -1;
    }

    /**
     * 将文本字符串转换为竖向文字串（每字符以换行分隔）
     * @param text 被转换的文本字符串
     * @return 纵向的文字串
     */
    private static String formatVerticalText(String text){
    	// Puts one character per line, for example "ABC" becomes "A\nB\nC". Null or blank input
    	// gives "". The length is taken from the trimmed text.
    	String result = "";
        if (text == null) return result;
        int length = text.trim().length();
        if (length <= 0) return result;
        String last = text.substring(length - 1);
        String body = "";
        for (int i = 0; i < (length - 1); i++){
            String ch = text.substring(i, i + 1);
            body = body + ch + "\n";
        }
        result = body + last;
        return result;
    }
    
    /**
     * 重新请求数据并安排刷新
     * @param delayed 是否延时刷新
     */
    private void refreshData(boolean delayed){
    	// After a typed result, the request is re-issued and refreshTask posted at once, without
    	// removing callbacks already queued. Type 44 is the station list given at startup. Type
    	// 145 with a locked bus switches to the station request. Type 152 with no lock switches to
    	// the route request. Any other type removes the pending refreshTask and posts a single new
    	// one, delayed by AppUtils.toastTimeout when delayed is true.
    	hasStatus = false;
        if (!destroyed){
            pendingRefresh = false;
            if (requestType == 44){
                requestRouteInfo();
                handler.post(refreshTask);
            } else if ((requestType == 145)  && (!lockedBusNumber.equals(""))){
                requestStationInfo();
                handler.post(refreshTask);
            } else if ((requestType == 152)  && (lockedBusNumber.equals(""))){
                requestRouteInfo();
                handler.post(refreshTask);
            } else {
                if (lockedBusNumber.equals("")){
                    requestRouteInfo();
                } else {
                    requestStationInfo();
                }
                handler.removeCallbacks(refreshTask);
                if (delayed){
                    handler.postDelayed(refreshTask, AppUtils.toastTimeout);
                } else {
                    handler.post(refreshTask);
                }
            }
        }
    }

    /**
     * 将线路的站点名及经纬度字符串转换为Vector型站点数组
     */
    public static Vector parseStations(BusLineInfo info){
        // Names, longitudes and latitudes come from three separator-joined strings, and all three
        // lists must have the same non-zero length, otherwise null is returned. For example, two
        // names with two longitudes and two latitudes give two StationInfo objects. A value that
        // is not a number makes Double.valueOf throw.
        Vector result = null;
        Vector ns = AppUtils.splitTrimmed(info.getDistance(), DisplayConfig.separator);
        Vector nlngStrings = AppUtils.splitTrimmed(info.getExtraStart(), DisplayConfig.separator);
        Vector nlatStrings = AppUtils.splitTrimmed(info.getExtraEnd(), DisplayConfig.separator);
        if ((ns.size() == nlngStrings.size()) && (nlngStrings.size() == nlatStrings.size()) && (ns.size() > 0)) {
            result = new Vector();
            for (int i = 0; i < ns.size(); i++){
                String name = (String)ns.elementAt(i);
                String slng = (String)nlngStrings.elementAt(i);
                String slat = (String)nlatStrings.elementAt(i);
                StationInfo station = new StationInfo();
                station.setName(name);
                station.setLat(Double.valueOf(slat).doubleValue());
                station.setLng(Double.valueOf(slng).doubleValue());
                result.add(station);
            }
        }
        return result;
    }
    
    private void scheduleScrollToStation(int index){
        // The index is stored in a field because stationsTask reads it when it runs later on
        // uiHandler.
        this.pendingStationIndex = index;
        uiHandler.post(stationsTask);
    }
    
    private void setStationTextColor(int index, int colorID){
        // The index must be within stationItemViews, or elementAt throws.
        View view = ((View)stationItemViews.elementAt(index)).findViewById(R.id.stationTips);
        TextView textView = (TextView)view;
        ColorStateList colorList = getResources().getColorStateList(colorID);
        if (colorList != null){
            textView.setTextColor(colorList);
        }
    }
    
    private void selectStation(int index, boolean scroll){
        if (scroll){
            scheduleScrollToStation(index);
        }
        // Read before the remark is updated below, so p is the previous waiting station's 0-based
        // order, whose text colour is restored next.
        int p = Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1;
        // 恢复原等车站的文字颜色
        setStationTextColor(p, R.drawable.station_text_color);
        // 将站点颜色设为等车站颜色
        setStationTextColor(index, R.drawable.station_waiting_text_color);
        //改变原等车站背景图标
        for (int i=0; i < stations.size(); i++){
            if (i < index && i!=0){
            	setStationIcon(i, R.drawable.station);
            }              
        }        
        if (index != 0 && index != (stations.size() - 1)){
        	setStationIcon(index, R.drawable.waiting_station);
        }
        // Clearing the last alarmed bus lets a bus raise an alarm again for the new waiting
        // station.
        lastAlertStation = "-1";
        StationInfo station = (StationInfo) stations.elementAt(index);
        RTimeActivity.currentBusLine.setPhone(station.getName());// 当前等车站名称
        RTimeActivity.currentBusLine.setRemark(new StringBuilder(String.valueOf(index + 1)).toString());// 当前等车站序号
        for (int i = 0; i < stations.size(); i++) {
            if (i > index && i != (stations.size() - 1)){
            	setStationIcon(i, R.drawable.waiting_station_right);
            }              
        }
        String msg = waitingStationLabel + station.getName();
        AppUtils.showLongToast(this, msg);
        updateInfo(routeInfo);
        updateStationViews(routeInfo);
        // The spinner is 0-based, while the remark just written is 1-based.
        waitingStationSpinner.setSelection(Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1);
        // Ads are fetched only when a gallery exists. The query uses the new waiting station name
        // and the route name from buildQueryParam.
        if (busListener != null){
            readAdvertisement();
            StringPairList queryParam = buildQueryParam();
            Vector ads = GuangGaoReadService.matchAds(queryParam);
            busListener.showItems(ads);
        }
    }
    
    public static void showPopup(Activity activity, View anchor){
        AlarmSettingPopup popup = new AlarmSettingPopup(activity);
        popup.showAtLocation(anchor, 81, 0, 0);
    }
    
    //把一条记录从收藏夹里删除
    public static void removeCollection(Context context, String name, String index, String desc, String level){
        // Does nothing when no matching record exists. When sync is on, the removal is also posted
        // as a StationQuery52Runnable on a Handler created on the calling thread, so that thread
        // needs a Looper.
        int result = indexOfCollection(name, index, desc, level);
        if (result != -1){
            if (MyCollectionActivity.syncEnabled){
                IntBlobRecord record = new IntBlobRecord();
                record.setVersion(1);
                StopInfo item = new StopInfo();
                item.setName(name);
                item.setIndex(Integer.parseInt(index));
                item.setLevel(Integer.parseInt(level));
                item.setDesc(desc);
                record.setPayload(item);
                StationQuery52Runnable runnable = new StationQuery52Runnable(record);
                Handler handler = new Handler();
                handler.post(runnable);
            }
            // The changed flag is set before removeItem runs, so it stays set even if the removal
            // reports failure. The toast is shown only when removeItem returns true.
            MyCollectionActivity.changed = true;
            if (MyCollectionActivity.removeItem(context, result)){
                String str = "删除了一条收藏";
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    //把一条记录加入收藏夹
    public static void addCollection(Context context, String name, String index, String desc, String level, String title){
        // index and level must be numeric strings, because Integer.parseInt throws on anything
        // else. This method does not check for duplicates; onPrepareOptionsMenu hides the add item
        // when the record is already stored.
        if (MyCollectionActivity.syncEnabled){
            IntBlobRecord record = new IntBlobRecord();
            record.setVersion(1);
            StopInfo item = new StopInfo();
            item.setName(name);
            item.setIndex(Integer.parseInt(index));
            item.setLevel(Integer.parseInt(level));
            item.setDesc(desc);
            record.setPayload(item);
            StationQuery51Runnable runnable = new StationQuery51Runnable(record);
            Handler handler = new Handler();
            handler.post(runnable);
        }
        MyCollectionActivity.changed = true;
        // The local record stores title as its name, for example "12(A→B)". indexOfCollection
        // later compares only the part before "(".
        StopInfo stop = new StopInfo();
        stop.setName(title);
        stop.setDesc(desc);
        stop.setIndex(Integer.parseInt(index));
        stop.setLevel(Integer.parseInt(level));
        if (MyCollectionActivity.addItem(context, stop)){
            String tips = "增加了一条收藏";
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        }
    }
    
    //后台报警使用的发消息函数
    public static void showNotification(Context context, String title, 
        String content, String tickerText, boolean withSound){
        // Always uses notification id 0, so a new notification replaces the earlier one, and
        // onResume cancels id 0.
        notificationManager = 
            (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        // Tapping the notification opens LoginActivity through a launcher-style MAIN intent.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(270532608);
        PendingIntent pendingIntent = 
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = tickerText;
        notification.icon = R.drawable.icon;
        // With sound on, the default sound plays and the phone vibrates in a pattern that
        // alternates 200 ms and 300 ms.
        if (withSound){
            notification.defaults = Notification.DEFAULT_SOUND;
            long[] vibratePattern = {200L, 300L, 200L, 300L, 200L, 300L};
            notification.vibrate = vibratePattern;
        }
        notification.setLatestEventInfo(context, title, content, pendingIntent);
        notificationManager.notify(0, notification);
    }
    
    private static void updateBusCount(View itemView, int kaiwangCount, int daodaCount) {
        LinearLayout kaiwangLayout = (LinearLayout)itemView.findViewById(R.id.ll_kaiwang);
        LinearLayout daodaLayout = (LinearLayout)itemView.findViewById(R.id.ll_daoda);
        TextView kaiwangTextView = (TextView)itemView.findViewById(R.id.kaiwang_bus_count);
        TextView daodaTextView = (TextView)itemView.findViewById(R.id.daoda_bus_count);
        // When both counts are zero, no branch runs and the views keep their state;
        // resetStationViews hides the layouts itself before calling with 0, 0. With a locked bus,
        // a single flag is shown as "该车开往" or "该车到达" instead of a count.
        if ((kaiwangCount > 0) && (daodaCount > 0))
        {
            daodaLayout.setVisibility(View.VISIBLE);
            kaiwangLayout.setVisibility(View.VISIBLE);
            kaiwangTextView.setText(new StringBuilder(String.valueOf(kaiwangCount)).append("辆开往").toString());
            daodaTextView.setText(new StringBuilder(String.valueOf(daodaCount)).append("辆到达").toString());
        }
        else if (kaiwangCount > 0)
        {
            kaiwangLayout.setVisibility(View.VISIBLE);
            daodaLayout.setVisibility(View.INVISIBLE);
            if (lockedBusNumber.equals(""))
            {
                kaiwangTextView.setText(new StringBuilder(String.valueOf(kaiwangCount)).append("辆开往").toString());
            }
            else
            {
                kaiwangTextView.setText("该车开往");
            }
        }
        else if (daodaCount > 0)
        {
            daodaLayout.setVisibility(View.VISIBLE);
            kaiwangLayout.setVisibility(View.GONE);
            if (lockedBusNumber.equals(""))
            {
                daodaTextView.setText(new StringBuilder(String.valueOf(daodaCount)).append("辆到达").toString());
            }
            else
            {
                daodaTextView.setText("该车到达");
            }
        }
    }
    
    public static void showStationPopup(RTimeActivity activity, View anchor, String text, int index){
        StationPopup popup = new StationPopup(activity, text, index);
        // The popup is raised 80 dp, converted to pixels for this screen.
        popup.showAtLocation(anchor, 81, 0, AppUtils.dpToPx(activity, 80));
    }
    
    /**
     * 准备并显示等车站的下拉框
     * @param names 等车站列表
     * @param selection 当前选中的站点
     */
    private void setupWaitingSpinner(Vector names, int selection)
    {
        // The caller's Vector is changed in place: each entry gets its 1-based number, so "A"
        // becomes "1.A".
        for (int i = 0; i < names.size(); i++)
        {
            String name = (String)names.elementAt(i);
            name = new StringBuilder(String.valueOf(i + 1)).append(".").append(name).toString();
            names.set(i, name);
        }
        waitingStationSpinner = 
            (Spinner)findViewById(R.id.rtime_waitingstation);
        ArrayAdapter<String> adapter = new ArrayAdapter(this, 
            R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item);
        waitingStationSpinner.setAdapter(adapter);
        // A negative selection is clamped to the first item.
        if (selection <= 0)
        {
            selection = 0;
        }
        waitingStationSpinner.setSelection(selection);
        waitingStationSpinner.setOnItemSelectedListener(
            new RTimeIntervalSpinnerListener(this));
    }
    
    /**
     * 显示线路的站点列表
     * @param stations 站点列表
     * @param currentBusLine 当前线路信息
     */
    private void buildStationList(Vector stations, UserInfoPacket currentBusLine){
    	LinearLayout zpHLayout = (LinearLayout) findViewById(R.id.rtime_zp_h_llayout);
    	// Rebuilds the whole row and replaces stationItemViews, so earlier indexes into the old
    	// views are no longer valid.
    	zpHLayout.removeAllViewsInLayout();
    	stationItemViews = new Vector();
    	for (int i = 0; i < stations.size(); i++)
        {
            View itemView = LayoutInflater.from(this).inflate(R.layout.rt_station_item, null);        
            stationItemViews.addElement(itemView);
            ImageView stationImageView =(ImageView)itemView.findViewById(R.id.icon_bus_station);            
            stationImageView.setOnClickListener(new StationIconClickListener(this,(byte) 0));    
            stationImageView.setOnLongClickListener(new StationIconLongClickListener(this,(byte) 0));
            LinearLayout kwtext = (LinearLayout)itemView.findViewById(R.id.ll_kaiwang);
            kwtext.setOnClickListener(new KaiwangClickListener(this,(byte) 0));
            LinearLayout ddtext = (LinearLayout)itemView.findViewById(R.id.ll_daoda);
            ddtext.setOnClickListener(new DaodaClickListener(this,(byte) 0));
            // The icon checks run in order and a later match wins. The start and end stations keep
            // their own icons, the waiting station gets waiting_station, and stations after it get
            // waiting_station_right. getRemark must parse as an integer here.
            if (i == 0){
            	stationImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.station_start));             
            }
            if (i == (stations.size() - 1)){
            	stationImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.station_end));
            }
            if ((i == (Integer.parseInt(currentBusLine.getRemark()) - 1)) && (i != (stations.size() - 1)) && (i != 0)){
            	stationImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.waiting_station));  
            }
            if ((i > (Integer.parseInt(currentBusLine.getRemark()) - 1)) && (i != (stations.size() - 1)) && (i != 0)){
               stationImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.waiting_station_right));
            }
            // 括号换成竖排括号
            String name = ((StationInfo)stations.elementAt(i)).getName().replaceAll("[(\uff08]", "\ufe35")
                    .replaceAll("[)\uff09]", "\ufe36");
            try{
                String str1 = "";
                // The order number is padded to two digits: i = 0 shows "01" and i = 9 shows "10".
                if (i < 9) {
                    str1 = "0";
                }
                str1 = new StringBuilder(String.valueOf(str1)).append(i + 1).toString();
                TextView indexTextView = (TextView)itemView.findViewById(R.id.stationIndex);
                indexTextView.setText(str1);
                TextView nameTextView = (TextView)itemView.findViewById(R.id.stationTips);
                nameTextView.setOnClickListener(new StationTipsClickListener(this,(byte) 0));
                nameTextView.setOnLongClickListener(new StationTipLongClickListener(this,(byte) 0));
                nameTextView.setText(formatVerticalText(name));
                // The item is added to the layout only when the text setup above finishes without
                // an exception.
                zpHLayout.addView(itemView);
            }catch (Exception localException){
            } 
        }
    }
    
    public static void stopAlarm()
    {
        try
        {
            // Each device is stopped only if it exists, and any exception is printed and ignored.
            if (mediaPlayer != null)
            {
                mediaPlayer.stop();
            }
            if (vibrator != null)
            {
                vibrator.cancel();
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        alarmStopped = false;
    }
    
    private void setStationIcon(int index, int resourceId){
    	View itemView = (View)stationItemViews.elementAt(index);
    	ImageView imageView = (ImageView)itemView.findViewById(R.id.icon_bus_station);
    	imageView.setBackgroundDrawable(getResources().getDrawable(resourceId));
    }

    private void updateStationViews(BusLineInfo info){
        try{
        	// Every station is cleared first, so stations without buses lose the marks left by the
        	// last update.
        	resetStationViews();
            @SuppressWarnings("unused")
            View localView = findViewById(R.id.arrowPng);
            if ((info != null) && (info.getStops().getItems().size() > 0)){   
            	StopList stops = info.getStops();
                // With no lock, AppUtils.countByType returns two counts for each station index:
                // [0] buses heading to it and [1] buses already there.
                if (lockedBusNumber.equals("")){
                    for (int i = 0; i < stationItemViews.size(); i++){
                    	int[] counts = AppUtils.countByType(stops, i);
                        int kaiwangCount = counts[0];
                        int daodaCount = counts[1];
                        updateBusCount((View)stationItemViews.elementAt(i), kaiwangCount, daodaCount);
                    }
                    return;
                }
                // With a lock, only the first stop whose getPinyin matches the locked number,
                // ignoring case, is marked. Code "2" means heading to the station and any other
                // code means arrived. The stop's getOrder is used as the index into
                // stationItemViews.
                String busNumber = lockedBusNumber;
                for (int i = 0; i < stops.getItems().size(); i++){
                	StopInfo2 stop = (StopInfo2)stops.getItems().elementAt(i);
                    if (stop.getPinyin().equalsIgnoreCase(busNumber)){
                        int order = stop.getOrder();
                        int kaiwangCount = 1;
                        int daodaCount = 0;
                        if (!stop.getCode().equals("2")){
                            kaiwangCount = 0;
                            daodaCount = 1;
                        }
                        updateBusCount((View)stationItemViews.elementAt(order), kaiwangCount, daodaCount);
                        return;
                    }
                }
                return;
            }  
        }catch (Exception localException){
            localException.printStackTrace();
        }
    }

    /**
     * 显示线路的实时信息及分享文本
     * @param info 线路实时信息
     */
    private void updateInfo(BusLineInfo info){
        // Starts from the "no info" text. Without data, nearest stays that text, while
        // stationsAway and nearestBusNumber are empty, so neither alarm below can fire.
        String nearest = getResources().getString(R.string.noinfo);
        String next = "";
        String stationsAway = "";
        updateLockMode();
        String nearestBusNumber;
        String planTime;
        if (info != null){
            // A successful reply resets the parse-error count.
            errorCount = 0;
            planTime = info.getInterval();
            if (!info.getStartTime().equals("") && !info.getEndTime().equals("")){
                beginEndTime = info.getStartTime() + "--" + info.getEndTime();
            } else {
                beginEndTime = "";
            }
            String time = beginEndTime;
            TextView startEndTimeView = (TextView) findViewById(R.id.rtime_startendtime);
            if (time != null && !time.trim().equals("")){
                startEndTimeView.setText("首末班：" + time.trim());
                startEndTimeView.setVisibility(View.VISIBLE);
            } else {
                startEndTimeView.setVisibility(View.GONE);
            }
            try{
                // The 0-based waiting station order is stored in startName, which passes the
                // waiting station to AppUtils.findNearestStations.
                info.setStartName(String.valueOf(Integer.parseInt(currentBusLine.getRemark()) - 1));
                String[] result = AppUtils.findNearestStations(info, lockedBusNumber);
                nearest = result[0];
                next = result[1];
                // Entries 6 and 7 are appended to the nearest and next texts unless they are empty
                // or start with "0.00".
                if (!result[6].equals("") && !result[6].startsWith("0.00")){
                    nearest = nearest + " " + result[6];
                }
                if (!result[7].equals("") && !result[7].startsWith("0.00")){
                    next = next + " " + result[7];
                }
                stationsAway = result[2];
                nearestBusNumber = result[4];
            }catch (Exception e){
                // On the board tab, the third failure in a row shows a toast and resets the count,
                // and the method returns without updating any views. On another tab it goes on
                // with an empty bus number, which blocks the station alarm.
                if (currentTabTag.equals("zhanpai")){
                    errorCount++;
                    if (errorCount >= 3){
                        errorCount = 0;
                        AppUtils.showShortToast(this, getResources().getString(R.string.reading_exception));
                    }
                    return;
                }
                nearestBusNumber = "";
            }
        } else {
            stationsAway = "";
            planTime = "";
            nearestBusNumber = "";
        }
        // Station alarm: the nearest bus must be no more stations away than stationThreshold, for
        // example 2 away with a threshold of 3. stationsAway must be a numeric string. Alarms also
        // need the alarm not stopped, the activity alive, alarmMode below 3 and a bus different
        // from the last one alarmed.
        if (AlarmSettingPopup.stationAlarmEnabled && !stationsAway.equals("") && !nearestBusNumber.equals("")
                && Integer.parseInt(stationsAway) <= AlarmSettingPopup.stationThreshold){
            new StringBuilder(String.valueOf(currentBusLine.getAddress())).append(nearest).toString();
            if (nearest.startsWith("已")){
                new StringBuilder(String.valueOf(currentBusLine.getAddress())).append(nearest).toString();
            } else {
                new StringBuilder(String.valueOf(currentBusLine.getAddress())).append("距离").append(nearest).toString();
            }
            if (!alarmStopped && !destroyed && AlarmSettingPopup.alarmMode < 3
                    && !nearestBusNumber.equalsIgnoreCase(lastAlertStation)){
                lastAlertStation = nearestBusNumber;
                new AlertTask(this, AlarmSettingPopup.alarmMode).execute();
            }
        }
        // Distance alarm: -1.0 means no distance was available. Otherwise it fires below
        // distanceThreshold, with the same stop, mode and same-bus checks as the station alarm.
        if (AlarmSettingPopup.distanceAlarmEnabled){
            StopInfo2 nearestBus = RTMapActivity.findNearestBus(info);
            double distance = RTMapActivity.distanceToWaitingStation(nearestBus);
            if (distance != -1.0 && distance < AlarmSettingPopup.distanceThreshold){
                String busId = nearestBus.getPinyin();
                if (!alarmStopped && !destroyed && AlarmSettingPopup.alarmMode < 3
                        && !busId.equalsIgnoreCase(lastAlertStation)){
                    lastAlertStation = busId;
                    new AlertTask(this, AlarmSettingPopup.alarmMode).execute();
                }
            }
        }
        TextView tipsView = (TextView) findViewById(R.id.rtime_tostartstation_tips);
        if (!lockedBusNumber.equals("")){
            tipsView.setText("该车距" + waitingStationLabel);
        } else {
            tipsView.setText("最近公交：");
        }
        TextView nearestView = (TextView) findViewById(R.id.rtime_tostartstation);
        // An empty result shows "reading data" while there is no data yet, and "no info" once data
        // has arrived.
        if (nearest.equals("")){
            if (info == null){
                nearest = getResources().getString(R.string.is_reading_data);
            } else {
                nearest = getResources().getString(R.string.noinfo);
            }
        }
        nearestView.setText(nearest);
        nearestBusText = nearest;
        RelativeLayout nextLayout = (RelativeLayout) findViewById(R.id.next_tostartstation);
        TextView nextTipsView = (TextView) findViewById(R.id.rtime_next_tostartstation_tips);
        TextView nextView = (TextView) findViewById(R.id.rtime_next_tostartstation);
        if (!next.equals("")){
            nextView.setText(next);
            nextBusText = next;
            nextLayout.setVisibility(View.VISIBLE);
            nextTipsView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.VISIBLE);
        } else {
            nextBusText = "";
            nextLayout.setVisibility(View.GONE);
            nextTipsView.setVisibility(View.GONE);
            nextView.setVisibility(View.GONE);
        }
        // "kk" gives the hour as 1–24.
        String now = new SimpleDateFormat("yyyy-MM-dd  kk:mm:ss").format(new Date());
        if (currentBusLine != null){
            shareText = ((TextView) findViewById(R.id.rtime_router)).getText().toString();
            MyTextView endStationView = (MyTextView) findViewById(R.id.rtime_endstation);
            // Three versions of the share text: one with a next bus, one for a locked bus without
            // a next bus, and a plain one with only the nearest bus.
            if (!next.equals("")){
                shareText = shareText + endStationView.getText().toString()
                        + ",途经的站点为:" + allStationsText + ";\n在" + now
                        + "的时候,距离等车站 " + currentBusLine.getPhone()
                        + " 最近的车辆:" + nearestBusText + ",下一辆:" + next;
            } else if (!lockedBusNumber.equals("")){
                shareText = shareText + endStationView.getText().toString()
                        + ",途经的站点为:" + allStationsText + ";\n在" + now
                        + "的时候,车牌号为:" + lockedBusNumber
                        + "的车距离" + waitingStationLabel + currentBusLine.getPhone() + " " + nearestBusText;
            } else {
                shareText = shareText + endStationView.getText().toString()
                        + ",途经的站点为:" + allStationsText + ";\n在" + now
                        + "的时候,距离等车站 " + currentBusLine.getPhone()
                        + " 最近的车辆:" + nearestBusText;
            }
            MyTextView planView = (MyTextView) findViewById(R.id.rtime_busplantime);
            if (!planTime.equals("")){
                planView.setText("下一班计划发车：" + planTime);
                planView.setVisibility(View.VISIBLE);
                shareText = shareText + "\n" + "下一班计划发车：" + planTime;
            } else {
                planView.setVisibility(View.GONE);
            }
            MyTextView commentsView = (MyTextView) findViewById(R.id.comments);
            if (info != null && !info.getFare().trim().equals("")){
                commentsView.setText("票价：" + info.getFare().trim());
                commentsView.setVisibility(View.VISIBLE);
            } else {
                commentsView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * 锁定车辆
     * @param busNumber 车辆牌号
     */
    private void lockBus(String busNumber)
    {
        // Without route data or without any buses, only a toast is shown. If stations has not been
        // built yet, nothing happens.
        if (routeInfo == null)
        {
            String str1 = "暂无可锁定的车辆";
            Toast.makeText(this, str1, Toast.LENGTH_SHORT).show();
        }
        else if (stations != null)
        {
        	if (routeInfo.getStops().getItems().size() == 0){
        		 String str2 = "暂无可锁定的车辆";
                 Toast.makeText(this, str2, Toast.LENGTH_SHORT).show();
        	}else{
        		StationListInfo infoList = new StationListInfo();
                infoList.setStations(stations);
                Intent intent = new Intent();
                intent.setClass(this, LockBusNumberActivity.class);
                Bundle bundle = new Bundle();
                byte[] routeData = routeInfo.toBytes();
                bundle.putByteArray("RouteRTimeInfo", routeData);
                bundle.putString("AllStations", allStationsText);
                byte[] currentBusData = currentBusLine.toBytes();
                bundle.putByteArray("BusLineQueryParam", currentBusData);
                if ((busNumber != null) && (!busNumber.equals("")))
                {
                    bundle.putString("BusNumberArray", busNumber);
                }
                intent.putExtras(bundle);
                // Request code 0 is handled in onActivityResult, which applies the bus number and
                // station chosen on the lock screen.
                startActivityForResult(intent, 0);
        	}
        }
    }

    /**
     * 按当前线路及方向请求实时数据
     */
    void requestRouteInfo(){
        // One key-value item holds the route name and direction, plus a flag taken from sendAlert.
        // It is sent as request type 145 with this activity as listener.
        String routeName = currentBusLine.getAddress();
        String direction = currentBusLine.getCity();
        boolean alert = sendAlert;
        PacketList query = new PacketList();
        KeyValuePacket item = new KeyValuePacket();
        item.setKey(routeName);
        item.setValue(direction);
        item.setEnabled(alert);
        query.getItems().addElement(item);
        currentRequest = new HttpRequestTask(AppUtils.deviceTag, 145, query, this);
    }
    
    /**
     * 按锁定的车牌号请求实时数据
     */
    final void requestStationInfo(){
        // The locked bus number goes in RouteSettings.startTime and the city name in name. It is
        // sent as request type 152.
        RouteSettings settings = new RouteSettings();
        settings.name = AppUtils.cityName;
        settings.startTime = lockedBusNumber;
        settings.enabled = sendAlert;     
        currentRequest = new HttpRequestTask(AppUtils.deviceTag, 152, settings, this);
    }
    
    /**
     * 重新获取数据
     */
    final void reloadData(){
        // The pending refreshTask is removed before a new one is posted, so only one refresh cycle
        // is queued.
        handler.removeCallbacks(refreshTask);
        if (!lockedBusNumber.equals("")){
            requestStationInfo();
        } else {
            requestRouteInfo();
        }
        handler.post(refreshTask);
    }
    
    final void readAdvertisement(){
        // Ads are read on a separate thread so the UI thread does not wait for them.
        Thread t = new Thread(new RTimeAdServiceStarter(this), "读取广告线程");
        t.start();
    }
    
    static StringPairList buildQueryParam(){
        // Flag 3 carries the waiting station name and flag 2 the route name.
        StringPairList list = new StringPairList();
        StringPairRecord r1 = new StringPairRecord();
        r1.setFlag(3);
        r1.setTitle(RTimeActivity.currentBusLine.getPhone());
        list.getItems().addElement(r1);
        StringPairRecord r2 = new StringPairRecord();
        r2.setFlag(2);
        r2.setTitle(RTimeActivity.currentBusLine.getAddress());
        list.getItems().addElement(r2);
        return list;
    }
    
    private void showLoading(){
        // The dialog cannot be closed with Back, only with its cancel button.
        loadingDialog = new AlertDialogBuilder(this).setMessage(getResources().getString(R.string.is_reading_data)).setPositiveButton(R.string.cancel, new RTimeReloadDialogListener(this)).setCancelable(false).show();
    }
    
    void updateLockMode(){
        // The listener is attached again on every call. The button and the lock label are shown
        // only while a bus is locked.
        Button lockBus = (Button)findViewById(R.id.lock_mode);
        lockBus.setOnClickListener(new ReloadClickListener(this,(byte)0));
        MyTextView tips = (MyTextView)findViewById(R.id.rtime_busnumber);
        if (!lockedBusNumber.equals("")){
            tips.setText("已锁定车牌号：" + lockedBusNumber);
            tips.setVisibility(View.VISIBLE);
            lockBus.setVisibility(View.VISIBLE);
        } else {
            tips.setText("");
            tips.setVisibility(View.GONE);
            lockBus.setVisibility(View.GONE);
        }
    }
    
    final void resetStationViews(){
        // Hides both layouts of every station. daoda uses INVISIBLE, so it still takes up space,
        // while kaiwang uses GONE.
        for (int i = 0; i < stationItemViews.size(); i++) { 
            View localView = (View)stationItemViews.elementAt(i);
            LinearLayout kaiwangLayout = (LinearLayout)localView.findViewById(R.id.ll_kaiwang);
            LinearLayout daodaLayout = (LinearLayout)localView.findViewById(R.id.ll_daoda);
            kaiwangLayout.setVisibility(View.GONE);
            daodaLayout.setVisibility(View.INVISIBLE);            
            updateBusCount(localView, 0, 0);
        }
    }
    
    final void clearLock(){
        // Ends the lock, shows the loading dialog, requests route data again, and clears the
        // last-alarmed bus here and on the map so alarms can fire afresh.
        lockedBusNumber = "";
        waitingStationLabel = "等车站：";
        TextView tips = (TextView)findViewById(R.id.rtime_waitingstation_tips);
        tips.setText(waitingStationLabel);
        showLoading();
        reloadData();
        lastAlertStation = "-1";
        RTMapActivity.lastAlertBus = "-1";
    }
    
    private String[] buildHelpInfo(){
        String label = "等车站";
        // Takes the first three characters of the label, so "等车站：" gives "等车站". A shorter label
        // throws, and the default is kept.
        try{
            label = waitingStationLabel.substring(0, 3);
        }catch (Exception e){
        }
        // Item n pairs with icon n in the array built for menu item 7; both arrays have 15
        // entries.
        String[] result = {
            "表示公交车辆正开往前方站点，点击它可对车辆锁定", 
            "表示公交车辆已到达该站点，点击它可对车辆锁定", 
            "表示" + label, 
            "点击该按钮可将相应站点设置为" + label + "；长按可查询经过该站点的所有线路实时数据", 
            "表示起点站", 
            "表示终点站", 
            "点击站点名可弹出选项窗口，以便进行更多操作；长按站点名可查询经过该站点的所有线路实时数据", 
            getResources().getString(R.string.lockbus), 
            getResources().getString(R.string.changgui), 
            "点击该按钮可将" + label + "置于屏幕右边，方便您查看车辆", 
            "反向查询：您可以直接在实时界面下查询该线路相反方向在相同站名等车站的实时信息，但由于相反方向线路不一定经过相同站名的车站，因此不一定能获得相应数据结果", 
            "关于实时响铃提醒：只要不关闭站牌模式页面或地图模式页面，您可以将程序置于后台，当车辆进入预设范围内时，程序将自动给您响铃提醒", 
            "关于后台数据刷新：\n1.只要不关闭站牌模式页面或地图模式页面，即使将程序置于后台，程序也将在后台自动刷新数据，以实现后台报站功能；\n2.如果程序在后台连续刷新数据次数超过" + maxBackgroundCount + "次（如刷新频率为5秒则为2分半钟），系统将自动在标题栏以明显的图标及声音提醒您", 
            "关于流量：本系统使用了专业的数据通信处理模式，整体通信体系架构区别于常规技术，专为手机实时业务量身打造，为您节约每一个字节的流量", 
            "竖向实时站牌与横向实时站牌的区别：竖向站牌没有等车站，而横向站牌有等车站"
        };
        return result;
    }
    
    public final void openDetail(){
        // The route data is added only when it exists, but the bus number is always passed, and it
        // may be empty.
        Intent intent = new Intent(RTimeActivity.this, RTDetailActivity.class);
        Bundle bundle = new Bundle();
        if (routeInfo != null){
            byte[] bytes = routeInfo.toBytes();
            bundle.putByteArray("RouteRTimeInfo", bytes);
        }
        bundle.putString("BusNumber", lockedBusNumber);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    public final void openStationMap(int stationOrder){
        // If the map has no route yet, the order is saved, a cancellable loading dialog is shown,
        // a type-26 request is made for RTMapActivity.currentLine, and RTimeLoadTask is posted.
        // Otherwise the nearby screen opens at once.
        if (!RTMapActivity.isRouteReady()){
        	selectedStationOrder = stationOrder;
            routeLoaded = false;
            String str1 = getResources().getString(R.string.is_reading_data);
            routeLoadingDialog = new AlertDialogBuilder(this).setMessage(str1).setPositiveButton(R.string.cancel, new RTimeDialogConfirmListener(this)).setCancelable(false).show();
            mapRequest = new HttpRequestTask(AppUtils.deviceTag, 26, RTMapActivity.currentLine, this);
            handler.post(new RTimeLoadTask(this));
        }else{
            showNearbyStation(stationOrder);
        }
    }
    
    public final void goHome(){
        // Stops any alarm and finishes this screen before bringing the existing home activity to
        // the front.
        stopAlarm();
        exitActivity(true);
        Intent intent = new Intent(this, MainTabHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
    
    public final void exitActivity(boolean success){
        // Any exception during cleanup is ignored so that finish() always runs. A result of -1 is
        // Activity.RESULT_OK and 0 is RESULT_CANCELED.
        try{
            dismissLoading();
            handler.removeCallbacks(refreshTask);
            if ((mediaPlayer != null) && (mediaPlayer.isPlaying())){
                mediaPlayer.stop();
            }
            if (vibrator != null){
                vibrator.cancel();
            }
            int resultCode;
            if (success){
                resultCode = -1;
            } else {
                resultCode = 0;
            }
            setResult(resultCode, new Intent());
        }catch (Exception localException){
        }
        finish();
    }
    
    final void dismissLoading(){
        // Safe to call again: after the first call the reference is null and nothing more is done.
        if (loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the lock screen (request code 0) with RESULT_OK (-1) is handled. Any other result
        // leaves everything unchanged.
        switch (requestCode){
        case 0: 
            switch (resultCode){
            case -1: 
                Bundle bundle = data.getExtras();
                lockedBusNumber = bundle.getString("BusNumber");
                // A non-empty number is saved and added to history. The label and the 1-based
                // station order returned by the lock screen are then applied.
                if ((lockedBusNumber != null) && (!lockedBusNumber.equals(""))){
                    AppUtils.saveBusNumber(this, lockedBusNumber);
                    HistoryItem localHistoryItem = new HistoryItem();
                    localHistoryItem.setHomeUrl(lockedBusNumber);
                    HistoryManager.save(this, localHistoryItem, HistoryManager.busNumberType);
                }
                waitingStationLabel = bundle.getString("WaitingOrOff");
                TextView tips = (TextView)findViewById(R.id.rtime_waitingstation_tips);
                tips.setText(waitingStationLabel);
                int i = Integer.parseInt(bundle.getString("SelectedStationOrder")) - 1;
                // The waiting station is reselected only when the returned order differs from the
                // current one. The lock view and the data are then refreshed and the alarm history
                // cleared.
                if (i != Integer.parseInt(RTimeActivity.currentBusLine.getRemark()) - 1)
                {
                    selectStation(i, true);
                }
                updateLockMode();
                reloadData();
                lastAlertStation = "-1";
                RTMapActivity.lastAlertBus = "-1";
                break;
            default: 
                break;
            }
            break;
        default: 
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The heap utilization target is set before the layout is inflated.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.7f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zp_tabhost);
        // All setup depends on this login check. If it fails, the fields keep their defaults and
        // destroyed stays true, so no results are handled.
        if (AppUtils.ensureLoggedIn(this))
        {
        	inflater = LayoutInflater.from(this);
        	// The static fields outlive any one instance, so they are reset here before this
        	// instance uses them.
        	currentBusLine = null;
        	alarmStopped = false;
        	destroyed = false;        
        	lastAlertStation = "-1";
        	waitingStationLabel = "等车站：";
        	Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.station);
        	stationIconWidth = bitmap.getWidth();
        	routeInfo = null;
        	//获取父Activity传递过来的参数值
        	Intent intent = getIntent();
        	try
        	{
        		lockedBusNumber = intent.getStringExtra("SearchedBusNumber");
        		beginEndTime = intent.getStringExtra("BeginEndTime");
        		fromCollection = intent.getBooleanExtra("FromCollection", false);
        	}catch (Exception localException){
        	}
        	// Without a searched bus number, the route query is decoded from the intent. With one,
        	// currentBusLine stays null, and requests go through requestStationInfo.
        	if ((lockedBusNumber == null) || lockedBusNumber.equals("")){
        		lockedBusNumber = "";
        		byte[] currentBusLineData = intent.getByteArrayExtra("BusLineQueryParam");
        		currentBusLine = UserInfoPacket.fromBytes(currentBusLineData);
        	}
        	
	        tabHost = (TabHost)findViewById(R.id.zp_tabhost);
	        tabHost.setup(getLocalActivityManager());
	        tabHost.clearAllTabs();
	        LayoutInflater
	                .from(this)
	                .inflate(R.layout.rtime_zp, tabHost.getTabContentView());
	        // 站牌的Tabhost
	        zhanpaiTabSpec = tabHost.newTabSpec("zhanpai");
	        // The board tab is the first tab. The map tab is added later by addMapTab.
	        View tabIndicator = inflater.inflate(R.layout.zptab, null);
	        zhanpaiTabSpec.setIndicator(tabIndicator);
	        zhanpaiTabSpec.setContent(R.id.rtime_zp);
	        tabHost.addTab(zhanpaiTabSpec);
	
	        //更新界面线路信息
	        if (currentBusLine != null){
	            TextView txtRouteName = (TextView) findViewById(R.id.rtime_router);
	            String name = "线路："+currentBusLine.getAddress();  
	            txtRouteName.setText(name);  
	        }
	        MyTextView etv = (MyTextView) findViewById(R.id.rtime_endstation);
	        etv.setText("方向：" + getResources().getString(R.string.is_reading_data));
	        
	        TextView startEndTimeView = (TextView) findViewById(R.id.rtime_startendtime);
	        String str = "首末班：" + getResources().getString(R.string.is_reading_data);
	        startEndTimeView.setText(str);
	        startEndTimeView.setVisibility(View.GONE);
	        TextView  tips = (TextView) findViewById(R.id.rtime_waitingstation_tips);
	        tips.setText(waitingStationLabel);
	        
	        TextView stationNameTextView = (TextView) findViewById(R.id.rtime_tostartstation);
	        stationNameTextView.setText(getResources().getString(R.string.is_reading_data));
	        
	        homeView = findViewById(R.id.home);
	        backView = findViewById(R.id.back);
	        menuView = findViewById(R.id.menu);
	        bottomMenuBar = findViewById(R.id.layout_bottom_menu_bar);
	        homeView.setOnClickListener(new InfoClickListener(this, (byte) 0));
	        backView.setOnClickListener(new RetryClickListener(this,(byte) 0));
	        menuView.setOnClickListener(new OptionsMenuClickListener(this,(byte) 0));
	        menuView.setVisibility(View.VISIBLE);
	        
	        TextView titleView = (TextView) findViewById(R.id.title);
	        titleView.setText("实时站牌");
	        
	        Button mapModeButton = (Button)findViewById(R.id.btn_top_map);
	        mapModeButton.setVisibility(View.VISIBLE);
	        mapModeButton.setOnClickListener(new SwitchToMapTabClickListener(this));
	        
	        stationsAlertSpinner = (Spinner) findViewById(R.id.rtime_stationsalert);
	        ArrayAdapter<CharSequence> timeAdapter = ArrayAdapter.createFromResource(
	                this, R.array.stationsalert,
	                R.layout.simple_spinner_item);
	        timeAdapter.setDropDownViewResource(
	                android.R.layout.simple_spinner_dropdown_item);
	        stationsAlertSpinner.setAdapter(timeAdapter);
	        // The stored alert value is 1-based, while spinner positions are 0-based.
	        int index = AppUtils.modeCodeA - 1;
	        stationsAlertSpinner.setSelection(index);
	        stationsAlertSpinner.setOnItemSelectedListener(new RTimeSpinnerTimeListener(this));
	        alertModeSpinner = (Spinner) findViewById(R.id.alert_mode);
	        ArrayAdapter<CharSequence> modeAdapter = ArrayAdapter.createFromResource(
	                this, R.array.alertmode,
	                R.layout.simple_spinner_item);
	        modeAdapter.setDropDownViewResource(
	                android.R.layout.simple_spinner_dropdown_item);
	        alertModeSpinner.setAdapter(modeAdapter);
	        alertModeSpinner.setSelection(AppUtils.statusCodeC);
	        alertModeSpinner.setOnItemSelectedListener(new RTimeSpinnerModeListener(this));
	        
	        tabHost.setOnTabChangedListener(new RTimeTabChangeListener(this));
	        showLoading();
	        nearestBusText = getResources().getString(R.string.noinfo);
	        
	        rotateButton = (ImageButton)findViewById(R.id.set_waitingstation_to_right);
	        rotateButton.setOnClickListener(new PreviousStationJumpClickListener(this,(byte) 0));
	        
	        //方向选择器
	        directionIcon = (ImageView) findViewById(R.id.ico_route_direction);
	        directionIcon.setOnClickListener(new ReverseDirectionClickListener(this));
	        
	        searchNearbyView = findViewById(R.id.search_nearby_poi);
	        searchNearbyView.setOnClickListener(new PreviousStationClickListener(this,(byte) 0));
	        
	        //地图页面选择图标
	        mapPollIcon = (ImageView) findViewById(R.id.mappoll);
	        mapPollIcon.setOnClickListener(new MapPollClickListener(this));
	        
	        alertSettingView = findViewById(R.id.linearlayout_alert_setting);
	        alertSettingView.setOnClickListener(new ZhanpaiClickListener(this));
	        
	        alertTipsView = (TextView)findViewById(R.id.textview_alert_tips);
	        alertTipsView.setOnClickListener(new RTimeZpClickListener(this));
	        
	        alertSettingIcon = findViewById(R.id.imageview_alert_setting);
	        alertSettingIcon.setOnClickListener(new RTimeZpListener(this));
	        String str2 = AlarmSettingPopup.describeAlarm();
	        alertTipsView.setText(str2);
	        
	        // Each helper registers for one broadcast action. Any failure here is ignored, and
	        // onDestroy ignores errors when unregistering.
	        try{
	        	routeReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	routeReceiver.registerAction(AppUtils.fanxiangMapAction);
	        	mapReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	mapReceiver.registerAction(AppUtils.lockGuiBroadcast);
	        	refreshReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	refreshReceiver.registerAction(AppUtils.lockBusNumberBroadcast);
	        	alarmReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	alarmReceiver.registerAction(AppUtils.adReadBroadcast);
	        	stationReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	stationReceiver.registerAction(AppUtils.alertTypeBroadcast);
	        	lockReceiver = new RTimeActivity$BroadcastReceiverHelper(this, this);
	        	lockReceiver.registerAction(AppUtils.setWaitingStationBroadcast);
	          }catch ( Exception localException1 ) {
          	  }
	         if (!lockedBusNumber.equals("")){
	             requestStationInfo();
	         }else{
	             requestRouteInfo();
	             byte[] stationstBytes = intent.getByteArrayExtra("AllStations");
	             // When the caller already supplied the stations, they are stored as type 44 in
	             // the same fields onPayload fills. Any supplied route data is decoded and its
	             // stops sorted by distance, and responseTask is posted at once. The method then
	             // returns without posting refreshTask.
	             if(stationstBytes != null){
	               requestType = 44;
	               requestData = stationstBytes;
	               byte[] routeInfoBytes = intent.getByteArrayExtra("RouteRTimeInfo");
	               if (routeInfoBytes != null){
	            	   routeInfo = BusLineInfo.fromBytes(routeInfoBytes);
	                   StopList stops = routeInfo.getStops();
	                   AppUtils.sortStationsByDistance(stops.getItems());
	               }
	               handler.post(responseTask);
	               return;
	             }
	         }
	         handler.post(refreshTask);
        }
     }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // The item ids are used in onOptionsItemSelected and onPrepareOptionsMenu, so they must
        // stay in step with those methods.
        menu.add(0, 1, 0, "添加收藏");
        menu.add(0, 2, 0, "删除收藏");
        menu.add(0, 11, 0, "反向查询");
        menu.add(0, 8, 0, "吃喝玩乐");
        menu.add(0, 10, 0, "线路信息");
        menu.add(0, 5, 0, "车辆列表");
        menu.add(0, 6, 0, getResources().getString(R.string.changgui_menu));
        menu.add(0, 4, 0, "有话要说");
        menu.add(0, 9, 0, "好友分享");
        menu.add(0, 14, 0, "预约推送");
        menu.add(0, 21, 0, getResources().getString(R.string.mycolllection));
        menu.add(0, 7, 0, "小贴士");
        menu.add(0, 13, 0, "首页");
        menu.add(0, 12, 0, "退出");
        return true;
    }

    @Override
    protected void onDestroy(){
        // Sends the close broadcast, then sets destroyed, which makes later callbacks drop their
        // results. Errors while unregistering are ignored.
        sendBroadcast(new Intent(AppUtils.realTimeCloseBroadcast));
        destroyed = true;
        try{
            unregisterReceiver(routeReceiver);
            unregisterReceiver(mapReceiver);
            unregisterReceiver(refreshReceiver);
            unregisterReceiver(alarmReceiver);
            unregisterReceiver(stationReceiver);
            unregisterReceiver(lockReceiver);
        }catch (Exception e){
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back finishes the activity with RESULT_OK before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitActivity(true);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemID = item.getItemId();
        if (itemID == 1){
            // Under these conditions, a login prompt is shown instead of saving at once.
            // loginStateC is raised and saved each time, so the prompt appears only while it stays
            // below loginStateB.
            if ((AppUtils.loginStateC < AppUtils.loginStateB) && (!MyCollectionActivity.syncEnabled) && 
                (!HttpRequestTask.isPrimaryIdAssigned()) && (AppUtils.isFlagAj) && 
                (RegisterActivity.isSpecialRegion())){
                AppUtils.loginStateC += 1;
                PreParamStore.savePreParams(this);
                new AlertDialogBuilder(this).setTitle("提示").setMessage(AppUtils.favoriteLoginHint)
                        .setPositiveButton("登录", new RTimeRegisterListener(this))
                        .setNegativeButton("本地保存", new RouteFavoriteClickListener(this))
                        .setCancelable(true).create().show();
            } else {
	          String str1 = currentBusLine.getAddress();
	          String str2 = currentBusLine.getCity();
	          String str3 = currentBusLine.getPhone();
	          String str4 = currentBusLine.getRemark();
	          // The stored title has the form "route(first→last)", for example "12(A→B)"; stations
	          // must already be loaded.
	          StringBuilder nameBuilder = new StringBuilder(String.valueOf(currentBusLine.getAddress())).append("(");
	          nameBuilder.append(((StationInfo) stations.elementAt(0)).getName()).append("→");
	          nameBuilder.append(((StationInfo) stations.elementAt(stations.size() - 1)).getName());
	          String str5 = nameBuilder.append(")").toString();            
	          addCollection(this, str1, str2, str3, str4, str5);
            }
	    } else if (itemID == 2){
	          // Uses the same four values that indexOfCollection matches on.
	          removeCollection(this, currentBusLine.getAddress(), currentBusLine.getCity(), 
	            currentBusLine.getPhone(), currentBusLine.getRemark());
        }else if (itemID == 9){
              AppUtils.showShareDialog(this, "公交实时信息", shareText);
        } else if (itemID == 4){
	          if (currentBusLine != null){
	              MyTextView nameTextView = (MyTextView)findViewById(R.id.rtime_endstation);
	              String name = nameTextView.getText().toString();
	              String str3 = "线路：" + currentBusLine.getAddress() + "  " + name;
	              Intent intent = new Intent();
	              intent.putExtra("AdviceInfo", str3);
	              intent.putExtra("HomeMenuVisibilty", View.VISIBLE);
	              intent.setClass(this, AdviceActivity.class);
	              startActivity(intent);
	          }
	    }else if (itemID == 5){
	        lockBus(null);
	    }else if (itemID == 6){
	        clearLock();
	    }else if (itemID == 7){
	        Intent intent = new Intent();
	        String[] helpItems = buildHelpInfo();
	        intent.putExtra("HelpInfo", helpItems);
	        // Icons are matched to the buildHelpInfo texts by position.
	        int[] mipmaps = { 
	            R.drawable.bluestation_right, R.drawable.redstation_right, 
	            R.drawable.waiting_station, R.drawable.station, R.drawable.station_start, 
	            R.drawable.station_end, R.drawable.icon_class_hospital, R.drawable.lock, 
	            R.drawable.icon_class_hospital, R.drawable.refresh, R.drawable.icon_class_hospital, 
	            R.drawable.icon_class_hospital, R.drawable.icon_class_hospital, 
	            R.drawable.icon_class_hospital, R.drawable.icon_class_hospital};
	        intent.putExtra("HelpIcon", mipmaps);
	        intent.setClass(this, GeneralHelpActivity.class);
	        startActivity(intent);
	    }else if (itemID == 8){
	        // Opens the map helper for the current waiting station, converted to a 0-based order.
	        int p = Integer.parseInt(currentBusLine.getRemark()) - 1;
	        openStationMap(p);
	    }else if (itemID == 10){
	          if (currentBusLine != null){
	              Intent intent = new Intent();
	              intent.putExtra("BusLineQueryParam", currentBusLine.toBytes());
	              String temp = "";
	              if(beginEndTime != null){
	            	  temp = beginEndTime;
	              }
	              intent.putExtra("BeginEndTime", temp);
	              intent.putExtra("title",new StringBuilder(String.valueOf(currentBusLine.getAddress())).append("的站点信息").toString());
	              // Opens the station list and then closes this screen.
	              intent.addFlags(67108864);
	              intent.setClass(this, StationsResultActivity.class);
	              startActivity(intent);
	              exitActivity(true);
	          }
	    }else if (itemID == 11){
              switchDirection(false);
	    }else if (itemID == 13){
	        goHome();
	    }else if (itemID == 12){
	        new AlertDialogBuilder(this)
	                .setMessage("是否退出"+ getResources().getString(R.string.app_name) +"？")
	                .setPositiveButton("是", new GoHomeClickListener(this))
	                .setNegativeButton("否", new DismissClickListener(this))
	                .create().show();
	    }else if (itemID == 21){
	        MainActivity.openCollectionOrWait(this);
	    }else if (itemID == 14){
	          // Booking needs an assigned primary id. Otherwise the register screen opens for city
	          // code "0592", and a toast is shown for any other city.
	          if (HttpRequestTask.isPrimaryIdAssigned()){
	              RouteDetail localRouteDetail = new RouteDetail();
	              localRouteDetail.setName(HttpRequestTask.phoneId);
	              localRouteDetail.setStartTime(currentBusLine.getAddress());
	              localRouteDetail.setEndTime(currentBusLine.getCity());
	              if (!allStationsText.equals("")){
	                localRouteDetail.setEndStop(allStationsText);
	              }
	              localRouteDetail.setStartStop(currentBusLine.getPhone());
	              Intent localIntent = new Intent();
	              localIntent.putExtra("AppointmentItem", localRouteDetail.toBytes());
	              localIntent.putExtra("IsModifyAppointment", false);
	              localIntent.setClass(this, AppointmentDetailActivity.class);
	              startActivity(localIntent);
	          } else if (AppUtils.cityCode.equals("0592")){
	        	  AppUtils.openRegister(this);
	          } else{
	              Toast.makeText(this, "需要登录方可使用", Toast.LENGTH_SHORT).show();
	          }
	    } 
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Shows either add or remove, depending on whether the current route, direction and
        // station are already stored.
        int i = indexOfCollection(currentBusLine.getAddress(), currentBusLine.getCity(), 
            currentBusLine.getPhone(), currentBusLine.getRemark());
        MenuItem menuItem;
        if (i == -1){
            menuItem = menu.findItem(1);
            menuItem.setVisible(true);
            menuItem = menu.findItem(2);
            menuItem.setVisible(false);
        } else {                
            menuItem = menu.findItem(1);
            menuItem.setVisible(false);
            menuItem = menu.findItem(2);
            menuItem.setVisible(true);
        }
        // Shows the lock item when no bus is locked and the unlock item when one is.
        if (lockedBusNumber.equals("")){  
            menuItem = menu.findItem(5);
            menuItem.setVisible(true);
            menuItem = menu.findItem(6);
            menuItem.setVisible(false);
        } else {
            menuItem = menu.findItem(5);
            menuItem.setVisible(false);           
            menuItem = menu.findItem(6);
            menuItem.setVisible(true);
        }
        if (AppUtils.isXiamenOrFujian()) {
            menuItem = menu.findItem(14);
            menuItem.setVisible(true);          
        } else {
            menuItem = menu.findItem(14);
            menuItem.setVisible(false);
        }
        return true;
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        inBackground = false;
        // Refreshes at once if a refresh was deferred, and clears any background notification,
        // which always uses id 0.
        if (pendingRefresh){
            refreshData(false);
        }
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }        
        adjustForScreen();
    }
    
    /**
     * 根据屏幕尺寸决定是否显示背景建筑图片
     */
    private void adjustForScreen(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ImageView iv = (ImageView) findViewById(R.id.bg_iv_building);
        // The building image shows only when the screen is at least 800 px tall and at most 800 px
        // wide. For example, 480×800 shows it and 1280×800 hides it.
        if (dm.heightPixels >= 800 && dm.widthPixels <= 800){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onStop(){
        super.onStop();
        inBackground = true;
    }
    
    @Override
    public void onConfigurationChanged (Configuration newConfig){
        adjustForScreen();
        super.onConfigurationChanged(newConfig);
    }
    
    final void showNearbyStation(int pos){
        // An order outside RTMapActivity.stations is ignored. The coordinates and the index are
        // passed as strings.
        if (RTMapActivity.stations != null && RTMapActivity.stations.size() > pos){
            StationInfo station = (StationInfo) RTMapActivity.stations.elementAt(pos);
            String lat = String.valueOf(station.getLat());
            String lng = String.valueOf(station.getLng());
            String address_name = station.getName();
            Intent intent = new Intent(RTimeActivity.this, NearByActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("lat", lat);
            bundle.putString("lng", lng);
            bundle.putString("address_name", address_name);
            bundle.putString("StationIndex", new StringBuilder(String.valueOf(pos)).toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    
    @Override
    public final void onPayload(int requestType, byte[] data){
        // The type and data are stored before the post, so responseTask reads the newest values.
        // Any result that arrives after onDestroy is dropped.
        this.requestType = requestType;
        this.requestData = data;
        if(!destroyed){
        	handler.post(responseTask);
        }
    }
    
    @Override
    public final void onStatus(int status){
    	// A bare status is stored in requestType with null data and handled by the same
    	// responseTask.
    	hasStatus = true;
        this.requestType = status;
        this.requestData = null;
        if(!destroyed){
        	handler.post(responseTask);
        }
    }
    
    /**
     * 反向查询：切换线路方向后重新打开实时界面
     * @param flag 是否首先打开地图标签
     */
    private void switchDirection(boolean flag){
        // Direction "1" becomes 2 and any other value becomes 1. The shared currentBusLine is
        // changed in place, and its remark is cleared so the new screen chooses the waiting
        // station by name.
        int direction = 0;
        if(RTimeActivity.currentBusLine != null) {
  	      Intent intent = new Intent();
  	      if(RTimeActivity.currentBusLine.getCity().equals("1")) {
  		      direction = 2;
  	      } else {
  		      direction = 1;
  	      }
  	      //更新参数
  	      UserInfoPacket param = RTimeActivity.currentBusLine;
  	      param.setCity(Integer.toString(direction));
  	      param.setRemark("");
  	      intent.putExtra("BusLineQueryParam", param.toBytes());
          intent.putExtra("FirstOpenMapTab", flag);
  	      intent.setClass(this, RTimeActivity.class);
  	      // Opens a new board for the reverse direction, which may start on the map tab, and
  	      // closes this one.
  	      startActivity(intent);
  	      exitActivity(true);
      	}
    }

    static void setRouteLoaded(RTimeActivity activity) {
        activity.routeLoaded = true;
    }

    /**
     * 根据站名列表生成站点信息并显示站牌
     * @return 1表示找到等车站并已设置下拉框，-1表示从收藏打开却找不到等车站，其余为0
     */
    static int applyStations(RTimeActivity activity, Vector names) {
        // Example: names [A, B, C] with waiting station "B" set the remark to "2" and return 1.
        // With "X", which is not on the route, the waiting station becomes C with remark "3", and
        // the method returns 0, or -1 when the screen was opened from the collection. If a name
        // appears twice, the later match sets the remark.
        int result = 0;
        activity.stations = new Vector();
        boolean found = false;
        for (int i = 0; i < names.size(); i++) {
            StationInfo station = new StationInfo();
            station.setIndex((short) (i + 1));
            // The direction is parsed from getCity, so it must be a number that fits in a short.
            station.setDirection(Short.parseShort(currentBusLine.getCity()));
            station.setName(((String) names.elementAt(i)).trim());
            if (((String) names.elementAt(i)).trim().equalsIgnoreCase(currentBusLine.getPhone())) {
                currentBusLine.setRemark(new StringBuilder(String.valueOf(i + 1)).toString());
                found = true;
            }
            if (!found && i == names.size() - 1) {
                currentBusLine.setPhone(((String) names.elementAt(i)).trim());
                currentBusLine.setRemark(new StringBuilder(String.valueOf(i + 1)).toString());
            }
            activity.stations.addElement(station);
        }
        ((MyTextView) activity.findViewById(R.id.rtime_endstation))
                .setText("方向：" + (String) names.elementAt(names.size() - 1));
        int selected;
        if (!currentBusLine.getRemark().equals("")) {
            activity.setupWaitingSpinner(names, Integer.parseInt(currentBusLine.getRemark()) - 1);
            selected = 1;
        } else {
            currentBusLine.setRemark(new StringBuilder(String.valueOf(names.size())).toString());
            selected = 0;
        }
        // The setup order matters: the station views must exist before the waiting station's
        // colour is set and the row is scrolled to it.
        activity.buildStationList(activity.stations, currentBusLine);
        activity.setStationTextColor(Integer.parseInt(currentBusLine.getRemark()) - 1, R.drawable.station_waiting_text_color);
        activity.scheduleScrollToStation(Integer.parseInt(currentBusLine.getRemark()) - 1);
        if (!found && activity.fromCollection) {
            result = -1;
        } else if (found) {
            result = selected;
        }
        return result;
    }

    static int indexOfStation(String name, Vector names) {
        // Returns the first match ignoring case, or -1.
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.elementAt(i)).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    static void doSelectStation(RTimeActivity activity, int index, boolean scroll) {
        activity.selectStation(index, scroll);
    }

    static void doUpdateInfo(RTimeActivity activity, BusLineInfo info) {
        activity.updateInfo(info);
    }

    static void showTipDialog(RTimeActivity activity, String message, boolean reload, boolean closeAfter) {
        // The dialog cannot be closed with Back. Its button passes both flags to
        // ConditionalRetryClickListener.
        new AlertDialogBuilder(activity).setTitle("提示").setMessage(message)
                .setPositiveButton("知道了", new ConditionalRetryClickListener(activity, closeAfter, reload))
                .setCancelable(false).create().show();
    }

    static void doUpdateStationViews(RTimeActivity activity, BusLineInfo info) {
        activity.updateStationViews(info);
    }

    static void doLockBus(RTimeActivity activity, String busNumber) {
        activity.lockBus(busNumber);
    }

    static void doSwitchDirection(RTimeActivity activity, boolean flag) {
        activity.switchDirection(flag);
    }

    /**
     * 程序在后台连续刷新达到上限时发出通知
     */
    static void checkBackgroundRefresh(RTimeActivity activity) {
        // Example with the limit of 30: the 30th refresh in a row while in the background shows a
        // notification with sound and resets the count, so the next one comes at the 60th. Any
        // refresh in the foreground resets the count.
        if (!activity.inBackground) {
            activity.backgroundCount = 0;
        } else {
            activity.backgroundCount++;
            if (activity.backgroundCount == activity.maxBackgroundCount) {
                activity.backgroundCount = 0;
                String appName = activity.getResources().getString(R.string.app_name);
                showNotification(activity, "提示",
                        appName + "在后台读取实时数据,请确认",
                        appName + "消息", true);
            }
        }
    }

    static void doScrollToStation(RTimeActivity activity, int index) {
        activity.scheduleScrollToStation(index);
    }

    static void startRotateAnimation(RTimeActivity activity) {
        // Turns the button through three full turns (1080°) at a steady speed over 1500 ms, and
        // keeps the end position. The listener is attached after the animation starts.
        RotateAnimation animation = new RotateAnimation(0.0F, 1080.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(1500L);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        activity.rotateButton.startAnimation(animation);
        animation.setAnimationListener(new RTimeRefreshAnimationListener(activity));
    }

    /**
     * 记录序号等于站点总数的站点（终点站）的名称
     */
    static void updateTerminalStationName(RTimeActivity activity) {
        // Station indexes are 1-based, as set by applyStations, so the station whose index equals
        // the count is the last one. If none matches, the name is null.
        int size = activity.stations.size();
        Vector list = activity.stations;
        String name = null;
        for (int i = 0; i < list.size(); i++) {
            StationInfo station = (StationInfo) list.elementAt(i);
            if (station.getIndex() == size) {
                name = station.getName();
                break;
            }
        }
        terminalStationName = name;
    }

    static void doRefreshData(RTimeActivity activity) {
        // Always refreshes with the delay, through refreshData(true).
        activity.refreshData(true);
    }

    static void addMapTab(RTimeActivity activity) {
        // Adds the map tab as tab 1, with RTMapActivity as its content. Route data is passed if
        // present, along with a flag saying it was opened from the board.
        activity.mapTabSpec = tabHost.newTabSpec("map");
        View view = activity.inflater.inflate(R.layout.maptab, null);
        activity.mapTabSpec.setIndicator(view);
        Intent intent = new Intent(activity, RTMapActivity.class);
        Bundle bundle = new Bundle();
        if (routeInfo != null) {
            bundle.putByteArray("RouteRTimeInfo", routeInfo.toBytes());
        }
        bundle.putBoolean("OpenFromZP", true);
        intent.putExtras(bundle);
        activity.mapTabSpec.setContent(intent);
        tabHost.addTab(activity.mapTabSpec);
        // switchDirection sets this extra when the reverse route should start on the map tab.
        if (activity.getIntent().getBooleanExtra("FirstOpenMapTab", false)) tabHost.setCurrentTab(1);
    }

    static void broadcastRouteInfo(RTimeActivity activity) {
        // Sends nothing until route data exists.
        if (routeInfo != null) {
            Intent intent = new Intent(AppUtils.refreshRealTimeBroadcast);
            intent.putExtra("RouteRTimeInfo", routeInfo.toBytes());
            activity.sendBroadcast(intent);
        }
    }

    static void clearRouteLoadingDialog(RTimeActivity activity) {
        activity.routeLoadingDialog = null;
    }
}
