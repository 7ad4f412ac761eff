/*
 * An Android screen that lists the bus routes returned for a query and keeps their real-time rows
 * refreshing while it is in the foreground. onCreate decodes the query from the launching intent,
 * builds the first request task with code 25 or 30, and posts loadRunnable under a progress
 * dialog. Network callbacks come back through onStatus and onPayload, which share tickCount and
 * paused with the refresh cycle. setPlaying starts that cycle with request state 145, and onStatus
 * re-posts refreshRunnable every refreshInterval until onPause, onStop or play cancels it.
 * getDuration turns busRoutes into adapter rows through buildRouteItems, which also builds the
 * routeInfo text used for sharing.
 */
package com.nordalix.mybus;

import android.view.View;
import android.view.Window;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.ExtendedInfo;
import com.nordalix.mybuswz.defines.PacketList;
import com.nordalix.mybuswz.defines.Playable;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.RouteResultAdapter;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Receives request callbacks as a StatusPayloadListener; the Playable methods drive the list
 * instead: setPlaying starts the real-time refresh, play cancels it, and getDuration rebuilds the
 * list rows and returns how many routes there are.
 */
public class RouteResultActivity extends BaseActivity implements StatusPayloadListener, Playable {
    boolean onlySelectRoute;
    private RouteResultAdapter adapter;
    /**
     * The payload and its start code from the last onPayload call; both are stored before
     * dataRunnable is posted, so that runnable can read them.
     */
    byte[] dataBytes;
    int dataCode;
    String emptyTip;
    Runnable dataRunnable;
    Runnable timeoutRunnable;
    private String title;
    private String routeInfo;
    UserInfoPacket queryParam;
    /**
     * Lines whose real-time data is refreshed: they make up the refresh packet in setPlaying and
     * set each row's NeedRefreshRT flag.
     */
    Vector routeLines;
    /**
     * Routes shown in the list, as ExtendedInfo entries; their count is what getDuration returns.
     */
    Vector busRoutes;
    BusLineList routeResult;
    List items;
    private boolean speedTipShown;
    /**
     * Refresh period in milliseconds, since it is passed to Handler.postDelayed; onCreate sets it
     * from AppUtils.toastTimeout.
     */
    private int refreshInterval;
    /**
     * Status callbacks counted since the last payload; onPayload and the timeout branch of
     * onStatus reset it to 0.
     */
    private int tickCount;
    private boolean oneKeySearch;
    /**
     * The first query task built in onCreate, while task holds the refresh request built in
     * setPlaying.
     */
    HttpRequestTask loader;
    private Handler handler;
    private ListView listView;
    /**
     * Stays -1 until setPlaying sends a refresh request and sets it to 145; onStatus and onResume
     * reschedule the refresh only in state 145.
     */
    private int state;
    /**
     * Starts true so callbacks that arrive before onResume post nothing; onPause and onStop set it
     * back.
     */
    private boolean paused;
    Runnable loadRunnable;
    Runnable refreshRunnable;
    HttpRequestTask task;

    /**
     * The Handler is bound to the thread that constructs the activity, and all four runnables are
     * built around this instance and run through it.
     */
    public RouteResultActivity() {
        handler = new Handler();
        listView = null;
        loader = null;
        paused = true;
        onlySelectRoute = false;
        title = "";
        routeInfo = "";
        task = null;
        state = -1;
        routeLines = new Vector();
        busRoutes = new Vector();
        routeResult = null;
        items = new ArrayList();
        speedTipShown = false;
        tickCount = 0;
        oneKeySearch = false;
        dataRunnable = new RouteResultLoader(this);
        refreshRunnable = new RouteResultMapThreadStarter(this);
        loadRunnable = new RouteResultJobThreadStarter(this);
        timeoutRunnable = new RouteResultErrorHandler(this);
    }

    // Starts the background thread that reads the advertisements
    static void startAdThread(RouteResultActivity activity) {
        new Thread(new RouteResultAdServiceStarter(activity), "\u8bfb\u53d6\u5e7f\u544a\u7ebf\u7a0b").start();
    }

    /**
     * Returns a list holding one record whose flag is 1.
     */
    static StringPairList buildRequestPacket() {
        StringPairList packet = new StringPairList();
        new StringPairRecord();
        StringPairRecord item = new StringPairRecord();
        item.setFlag(1);
        packet.getItems().addElement(item);
        return packet;
    }

    /**
     * Opens StationParamActivity with no extras; reached from options item 4.
     */
    final void openStationParam() {
        Intent intent = new Intent();
        intent.setClass(this, StationParamActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onStatus(int status) {
        // While resumed, each status call within the first four since the last payload re-posts
        // refreshRunnable after refreshInterval, but only in state 145. On the fifth call
        // tickCount reaches 5, so it is reset and timeoutRunnable is posted instead. While paused,
        // the count still grows but nothing is posted, so after resuming a timeout can fire on the
        // next call.
        tickCount = 1 + tickCount;
        if ((paused) || (tickCount <= 4)) {
            if ((paused) || (state != 145))
                return;
            handler.postDelayed(refreshRunnable, refreshInterval);
            return;
        }
        tickCount = 0;
        handler.post(timeoutRunnable);
    }

    @Override
    public final void onPayload(int start, byte[] payload) {
        // Clears the progress dialog and the status count for every payload, even while paused;
        // when paused the data is kept but dataRunnable is not posted.
        dismissProgress();
        dataCode = start;
        dataBytes = payload;
        tickCount = 0;
        if (!paused)
            handler.post(dataRunnable);
    }

    @Override
    public final void setPlaying(boolean delayed) {
        // Does nothing while paused or when the packet built from routeLines and the query's phone
        // value is empty. Any refreshRunnable already pending is removed first, so only one
        // refresh is ever queued; delayed chooses between a wait of AppUtils.toastTimeout and
        // posting at once.
        if (paused)
            return;
        PacketList packetList = AppUtils.buildRouteList(routeLines, queryParam
                .getPhone());
        if (packetList.getItems().size() <= 0)
            return;
        state = 145;
        task = new HttpRequestTask(AppUtils.deviceTag,
                state, packetList, this);
        if (refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);
        if (delayed) {
            handler.postDelayed(refreshRunnable, AppUtils.toastTimeout);
            return;
        }
        handler.post(refreshRunnable);
    }

    @Override
    public final void play() {
        // Cancels the pending refresh without changing state, so a later onResume or status
        // callback in state 145 can start it again.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final int getDuration() {
        // Returns 0 and leaves the list unchanged when busRoutes is null or empty.
        int result = 0;
        if (busRoutes != null) {
            result = this.busRoutes.size();
            if (result > 0) {
                // busRoutes fills buildRouteItems' routeLines parameter and routeLines fills
                // routeNames, so rows come from busRoutes and membership in routeLines marks a row
                // for refresh.
                items = buildRouteItems(busRoutes, routeLines, routeResult);
                if (adapter == null) {
                    // The adapter and both click listeners are set up once, on the first call that
                    // has rows; later calls only swap in the new items.
                    ListView routeListView = listView = (ListView) findViewById(R.id.textLV);
                    RouteResultAdapter newAdapter = new RouteResultAdapter(this, this, items,
                            routeLines, busRoutes);
                    adapter = newAdapter;
                    routeListView.setAdapter(adapter);
                    RouteResultItemClickListener itemClickEvent = new RouteResultItemClickListener(this);
                    routeListView.setOnItemClickListener(itemClickEvent);
                    RouteResultItemLongClickListener itemLongClickEvent = new RouteResultItemLongClickListener(this);
                    routeListView.setOnItemLongClickListener(itemLongClickEvent);
                }
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        }
        return result;
    }

    @Override
    public final void showRefreshSpeed() {
        // Shown at most once for the life of this activity instance.
        if (speedTipShown)
            return;
        speedTipShown = true;
        // Integer division drops the remainder, so an interval of 1500 ms shows as 1 second and
        // 15000 ms as 15.
        Toast toast = Toast.makeText(this, "刷新速度：" + refreshInterval / 1000
                + "秒", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.textselector);
        // All setup below, including queryParam, happens only when AppUtils.ensureLoggedIn returns
        // true.
        if (AppUtils.ensureLoggedIn(this)) {
            int interval = AppUtils.toastTimeout;
            refreshInterval = interval;
            hideTopNotifyBar();
            showMenuButton();
            Intent intent = getIntent();

            byte[] paramData = intent.getByteArrayExtra("BusLineQueryParam");
            queryParam = UserInfoPacket.fromBytes(paramData);

            boolean selectOnly = intent.getBooleanExtra("OnlySelectRoute", false);
            onlySelectRoute = selectOnly;

            boolean oneKey = intent.getBooleanExtra("bOneKeySearch", false);
            oneKeySearch = oneKey;

            ImageView titleIcon = (ImageView) findViewById(R.id.title_icon);
            Drawable infoDrawable = getResources().getDrawable(R.drawable.info);
            titleIcon.setImageDrawable(infoDrawable);
            if (oneKeySearch) {
                Button changeButton = (Button) findViewById(R.id.topright_button);
                changeButton.setVisibility(View.VISIBLE);
                changeButton.setText("改变\n站点");
                RouteResultBackClickListener okh = new RouteResultBackClickListener(this);
                changeButton.setOnClickListener(okh);
            }

            title = intent.getStringExtra("title");

            TextView txtView = (TextView) findViewById(R.id.title);
            if (title != null) {
                txtView.setText(title);
            }
            // A non-empty address selects request code 25, an empty one selects code 30, and each
            // choice gets its own emptyTip.
            if (!queryParam.getAddress().equals("")) {
                loader = new HttpRequestTask(AppUtils.deviceTag, 25,
                        queryParam, this);

                emptyTip = "\u6b64\u7ebf\u8def\u5df2\u6682\u505c\u8425\u8fd0\u6216\u65e0\u6b64\u7ebf\u8def";
            } else {
                loader = new HttpRequestTask(AppUtils.deviceTag, 30,
                        queryParam, this);
                emptyTip = "\u6ca1\u6709\u7ecf\u8fc7\u8be5\u7ad9\u70b9\u7684\u7ebf\u8def";
            }
            // Posted instead of run directly, so loadRunnable runs after onCreate returns and the
            // progress dialog shown below is already up.
            handler.post(loadRunnable);

            String readingText = getResources().getString(R.string.is_reading_data);
            showProgress(true, readingText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item IDs 1 to 4 are the ones onOptionsItemSelected switches on and onPrepareOptionsMenu
        // shows or hides.
        menu.add(Menu.NONE, 4, Menu.NONE, "\u6539\u53D8\u7AD9\u70B9");
        menu.add(Menu.NONE, 1, Menu.NONE, "\u597D\u53CB\u5206\u4EAB");
        menu.add(Menu.NONE, 2, Menu.NONE, "\u6709\u8BDD\u8981\u8BF4");
        menu.add(Menu.NONE, 3, Menu.NONE, "\u5C0F\u8D34\u58EB");
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
        case 1:
            String shareTitle = "公交线路信息";
            // routeInfo is filled by buildRouteItems, so the shared text holds only the title
            // until getDuration has built rows.
            String shareText = title + routeInfo;

            AppUtils.showShareDialog(this, shareTitle, shareText);
            break;
        case 2:
            Intent adviceIntent = new Intent();
            adviceIntent.putExtra("AdviceInfo", title);
            adviceIntent.putExtra("HomeMenuVisibilty", 0);
            adviceIntent.setClass(this, AdviceActivity.class);
            startActivity(adviceIntent);
            break;
        case 3:
            Intent helpIntent = new Intent();
            String[] helpText = new String[6];
            // The counters run i=1, j=2, k=3, l=4, lastIndex=5, so the six tips land at indices 0
            // to 5 in order, with tip2 at index 1, for example.
            int i = 0 + 1;
            String tip1 = "感知站点，可自动感知离您最近的站点，并显示出所有经过该站点的线路实时信息";
            helpText[0] = tip1;

            int j = i + 1;

            String tip2 = "点击某方向的线路可进入以相应站点为等车站的实时站牌及实时地图界面";
            helpText[i] = tip2;

            int k = j + 1;

            String tip3 = "长按某方向的线路可查询该线路在该方向上的全部车辆实时信息";
            helpText[j] = tip3;

            int l = k + 1;

            String tip4 = "点击该按钮可关闭不必要关注的线路实时信息，以进一步减少流量；被关闭的线路将自动放置到屏幕最底部";
            helpText[k] = tip4;

            int lastIndex = l + 1;

            String tip5 = "点击该按钮可展开需要关注的线路实时信息；被展开的线路将自动放置到屏幕最顶部";
            helpText[l] = tip5;

            // Icons match helpText by index, and the help screen receives both arrays under
            // separate keys.
            int[] helpIcons = new int[6];
            helpIcons[0] = R.drawable.yjcx_help;
            helpIcons[1] = R.drawable.icon_class_hospital;
            helpIcons[2] = R.drawable.icon_class_hospital;
            helpIcons[3] = R.drawable.btn_remove_normal;
            helpIcons[4] = R.drawable.btn_add_normal;
            helpIcons[5] = R.drawable.icon_class_hospital;

            String tip6 = "只要程序进入后台运行，或屏幕进入待机状态，或离开了实时线路信息界面，系统都将自动停止刷新数据";
            helpText[lastIndex] = tip6;

            helpIntent.putExtra("HelpInfo", helpText);
            helpIntent.putExtra("HelpIcon", helpIcons);
            helpIntent.setClass(this, GeneralHelpActivity.class);
            startActivity(helpIntent);
            break;
        case 4:
            openStationParam();
            break;
        default:
        }
        // Called for every item, including IDs this switch does not handle.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one map per route in routeLines that has a non-empty end station; each map carries
     * display strings plus the route object, and routeNames and routeResult add the real-time
     * fields. Also rebuilds routeInfo as a side effect.
     */
    private List buildRouteItems(Vector routeLines, Vector routeNames,
            BusLineList routeResult) {
        List result = new ArrayList();
        for (int i = 0; i < routeLines.size(); ++i) {
            ExtendedInfo busRoute = (ExtendedInfo) routeLines
                    .elementAt(i);
            if (!"".equals(busRoute.getEndStation())) {
                String routeText = String.valueOf(busRoute.getCode()) + "("
                        + busRoute.getEndStation() + " -> "
                        + busRoute.getLineName() + ")";
                // routeInfo is replaced only when i is 0; each later route kept is appended to it
                // with a separator.
                if (i == 0) {
                    routeInfo = routeText;
                } else {
                    String joined = routeInfo + "、" + routeText;
                    routeInfo = joined;
                }
                HashMap item = new HashMap();
                item.put("RouteInfo", routeText);

                String timeTip = "";
                String timeRange = "";
                // The schedule text is set only when both the start and end times are non-blank,
                // for example 06:00 and 22:00 give 06:00--22:00.
                if (busRoute.getTime() != null
                        && !busRoute.getTime().trim().equals("")
                        && busRoute.getEndTime() != null
                        && !busRoute.getEndTime().trim()
                                .equals("")) {
                    timeTip = "首末班："
                            + busRoute.getTime() + "--"
                            + busRoute.getEndTime();
                    timeRange = busRoute.getTime() + "--"
                            + busRoute.getEndTime();
                }
                item.put("BeginEndTimeTip", timeTip);
                item.put("BeginEndTime", timeRange);

                // A blank extra leaves Comments empty; otherwise it gets a fare label prefix.
                String comments = busRoute.getExtra();
                if (comments.trim().equals(""))
                    comments = "";
                else {
                    comments = "票价：" + busRoute.getExtra();
                }
                item.put("Comments", comments);
                item.put("BusRoute", busRoute);

                // Real-time keys get empty defaults first, so rows without a match still carry
                // every key the adapter reads.
                item.put("PlanTime", "");
                item.put("FirstBus", "");
                item.put("NextBus", "");
                item.put("RouteRTimeInfo", null);

                // Only routes found in routeNames are marked for refresh, and only those get
                // real-time fields below.
                int routeIndex = AppUtils.indexOfRoute(busRoute, routeNames);
                int refreshFlag;
				if (routeIndex != -1)
					refreshFlag = 1;
                else
                	refreshFlag = 0;
                boolean needRefresh = refreshFlag != 0;
                item.put("NeedRefreshRT", needRefresh);
                item.put("StationName", queryParam.getPhone());
                // Any exception from the lookup or from the real-time values is printed, and the
                // row is still added with the values set before it was thrown.
                try {
                    BusLineInfo busLine = AppUtils.findRouteByNames(routeResult,
                    		busRoute.getCode(), busRoute.getDirection());
                    if (busLine != null) {
                        if (refreshFlag != 0) {
                            String planInterval = busLine.getInterval();
                            String planTime;
                            if (!planInterval.equals("")) {
                                planTime = "计划发车：" + planInterval;
                                item.put("PlanTime", planTime);
                            }
                            // Index 0 holds the nearest bus and index 1 the next one; each gets
                            // its label only when non-empty.
                            String[] nearestStations = AppUtils.findNearestStations(
                                    busLine, "");
                            if (!nearestStations[0].equals("")) {
                                nearestStations[0] = "最近公交：" + nearestStations[0];
                            }
                            if (!nearestStations[1].equals("")) {
                                nearestStations[1] = "下一公交：" + nearestStations[1];
                            }

                            item.put("FirstBus", nearestStations[0]);

                            item.put("NextBus", nearestStations[1]);

                            // Times from the real-time line replace the route's own schedule only
                            // when both are non-blank; otherwise the earlier values are put again.
                            if (busLine.getStartTime() != null
                                    && !busLine.getStartTime().trim().equals("")
                                    && busLine.getEndTime() != null
                                    && !busLine.getEndTime().trim()
                                            .equals("")) {
                                timeTip = "首末班："
                                        + busLine.getStartTime() + "--"
                                        + busLine.getEndTime();
                                timeRange = busLine.getStartTime() + "--"
                                        + busLine.getEndTime();
                            }
                            item.put("BeginEndTimeTip", timeTip);
                            item.put("BeginEndTime", timeRange);
                            item.put("RouteRTimeInfo", busLine);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Stops the refresh loop: paused blocks the callbacks from re-posting, and removing
        // refreshRunnable drops the one already queued.
        paused = true;
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 3 is shown only when the query's phone value is non-empty, and item 4 only for a
        // one-key search.
        if (!queryParam.getPhone().equals(""))
            menu.findItem(3).setVisible(true);
        else
            menu.findItem(3).setVisible(false);

        if (oneKeySearch)
            menu.findItem(4).setVisible(true);
        else
            menu.findItem(4).setVisible(false);

        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onResume() {
        // Restarts the refresh that onPause or onStop cancelled, but only after setPlaying has set
        // state 145 and there are lines to refresh.
        paused = false;
        if ((state == 145) && (routeLines != null)
                && (routeLines.size() > 0))
            handler.post(refreshRunnable);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Same as onPause, so the refresh stays stopped even if onStop is reached without onPause
        // having cancelled it.
        paused = true;
        handler.removeCallbacks(refreshRunnable);
        super.onStop();
    }

}
