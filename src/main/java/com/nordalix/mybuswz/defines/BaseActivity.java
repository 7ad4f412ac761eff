/*
 * Base activity that wraps each subclass layout in a shared frame with home, back, menu and voice
 * buttons, a top news ticker and a bottom menu bar. It also supplies the common behaviour: an
 * options menu, voice input, progress and confirm dialogs, ads and a nearby-bus query. Network
 * replies arrive through onStatus or onPayload, which store the code and bytes in public fields
 * and post responseTask, plus resumeTask while started, to the activity's Handler. onStart
 * registers six broadcast receivers and onStop unregisters them; they forward to overridable hooks
 * such as onRefresh and onGpsChanged. onResume dereferences topNotifier, which only setContentView
 * creates, so setContentView must run before the activity resumes.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.nordalix.mybus.GuangGaoReadService;
import com.nordalix.mybus.LocationUpdater;
import com.nordalix.mybus.MainActivity;
import com.nordalix.mybus.MainTabHostActivity;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.utils.AppStateHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Implements RecognizerDialogListener for the iFlytek fallback dialog (onResults, onEnd) and
 * StatusPayloadListener so that HttpRequestTask can report back to the activity.
 */
public class BaseActivity extends Activity implements RecognizerDialogListener,
        StatusPayloadListener {
    private View topNotifyBar = null;
    private View bottomMenuBar = null;
    private View homeButton = null;
    private View backButton = null;
    private View menuButton = null;

    private FrameLayout frameHost = null;
    private ImageButton voiceButton = null;

    /**
     * Pending HTTP task; requestData and requestNearbyBuses each replace it with a new one before
     * scheduling work.
     */
    public HttpRequestTask request = null;

    /**
     * Starts true, is cleared in onResume and is set again in onStop; network replies post
     * resumeTask only while it is false.
     */
    public boolean isStopped = true;
    /**
     * Set by setupWindow and re-run after each network reply while the activity is started.
     */
    protected Runnable resumeTask = null;

    private AlertDialogBuilder progressDialog = null;
    private Handler handler = new Handler();
    private NewsTickerView topNotifier = null;

    public AdGallery adAdapter = null;

    /**
     * Last reply from the network callbacks; onStatus sets responseData to null so that bytes from
     * an earlier reply do not linger.
     */
    public int responseCode;
    public byte[] responseData;
    public Vector dataVector;

    /**
     * One receiver per broadcast action, created in onStart and unregistered in onStop.
     */
    private BaseActivity$BroadcastReceiverHelper gpsReceiver = null;
    private BaseActivity$BroadcastReceiverHelper refreshReceiver = null;
    private BaseActivity$BroadcastReceiverHelper infoReceiver = null;
    private BaseActivity$BroadcastReceiverHelper dataReceiver = null;
    private BaseActivity$BroadcastReceiverHelper finishReceiver = null;
    private BaseActivity$BroadcastReceiverHelper bottomBarReceiver = null;

    HttpRequestTask lastRequest = null;
    /**
     * Read by onPrepareOptionsMenu; by default only the collection item is shown among the three
     * toggleable items.
     */
    private boolean voiceMenuVisible = false;
    private boolean collectionMenuVisible = true;
    private boolean historyMenuVisible = false;

    /**
     * Makes showRefreshSpeed toast at most once per activity instance.
     */
    private boolean refreshToastShown = false;

    public boolean dirty = false;
    /**
     * While true, onGpsChanged suppresses the city-switch prompt.
     */
    private boolean paused;

    public ListView listView = null;
    public List historyList = null;
    public int selectedIndex = -1;
    public boolean autoLocate = false;
    public boolean locationRequested = false;
    public String currentKeyword = "";
    /**
     * Set by requestNearbyBuses so that later GPS broadcasts do not repeat the query.
     */
    public boolean nearbyRequested = false;

    String phoneId;

    /**
     * Puts the cursor at the length of the trimmed text and ignores any failure; for "abc  " the
     * cursor goes to 3, just after "c".
     */
    public static void moveCursorToEnd(AutoCompleteTextView editView) {
        try {
            int position = editView.getText().toString().trim().length();
            editView.setSelection(position);
        } catch (Exception inner) {
        }
    }

    /**
     * The cast means context must be an Activity; it is finished once the main tab host is started
     * or reordered to the front.
     */
    public static void openMainTab(Context context) {
        Intent i = new Intent(context, MainTabHostActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(i);
        ((Activity) context).finish();
    }

    /**
     * Used for replies without a body. It dismisses any progress dialog first and then hands off
     * to responseTask on the Handler's thread.
     */
    @Override
    public void onStatus(int responseCode) {
        dismissProgress();
        this.responseCode = responseCode;
        this.responseData = null;
        handler.post(responseTask);
        if ((!isStopped) && resumeTask != null)
            handler.post(resumeTask);
    }

    @Override
    public void onPayload(int responseCode, byte[] responseData) {
        dismissProgress();
        this.responseCode = responseCode;
        this.responseData = responseData;
        handler.post(responseTask);
        if ((!isStopped) && resumeTask != null)
            handler.post(resumeTask);
    }

    /**
     * Offers a one-time switch to the GPS-derived city when lastAddress.endTime differs, ignoring
     * case, from both cityName and cityKey. gpsPromptShown is a shared static flag, so once any
     * activity sets it, no other activity prompts.
     */
    public void onGpsChanged(Context context, Intent intent) {
        if (LocationUpdater.lastAddress != null && AppUtils.cityName != null
                && !LocationUpdater.lastAddress.endTime
                        .equalsIgnoreCase(AppUtils.cityName)
                && !LocationUpdater.lastAddress.endTime
                        .equalsIgnoreCase(AppUtils.cityKey)
                && !MainTabHostActivity.gpsPromptShown && !paused) {
            MainTabHostActivity.gpsPromptShown = true;
            String msg = "是否切换到GPS定位的" + LocationUpdater.lastAddress.endTime + "？";
            new AlertDialogBuilder(this).setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("是",
                            new ChangeCityListener(BaseActivity.this))
                    .setNegativeButton("否",
                            new NeutralClickListener(BaseActivity.this))
                    .setCancelable(false).create().show();
        }
        // This runs whether or not the prompt was shown, and starts the nearby search only once
        // per activity.
        if (this.autoLocate && !this.nearbyRequested)
            requestNearbyBuses();

    }

    /**
     * Note that the listener receives n4 before ns, the reverse of this method's parameter order;
     * confirmClearHistory passes ns = -1 and n4 = selectedIndex.
     */
    public final void showConfirmDialog(Context ctx, String msg,
            boolean needClear, int ns, int n4) {
        new AlertDialogBuilder(ctx)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(
                        "是",
                        new HistoryDeleteConfirmListener(BaseActivity.this, needClear,
                                ctx, n4, ns))
                .setNegativeButton("否",
                        new CancelClickListener(BaseActivity.this))
                .setCancelable(false).create().show();
    }

    /**
     * Use instead of super.onCreate, because it calls Activity.onCreate itself; calling both would
     * run it twice. It also stores task as resumeTask and keeps the soft keyboard hidden.
     */
    protected final void setupWindow(Bundle savedInstanceState, Runnable task) {
        super.onCreate(savedInstanceState);
        resumeTask = task;
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Replaces adAdapter with a new gallery built from the ads that match flagList.
     */
    public final void loadAdvertisement(StringPairList flagList) {
        Vector ads = GuangGaoReadService.matchAds(flagList);
        adAdapter = new AdGallery(this, ads, false, false);
    }

    public final void showTopRightButton(String text, String target) {
        Button topRightButton = (Button) findViewById(R.id.notify_topright_button);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(text);
        topRightButton.setOnClickListener(new ShareClickListener(this, target));
    }

    public void onDataLoaded(String txt, Vector dataVec) {
    }

    /**
     * Stores the dialog in progressDialog so that dismissProgress and the network callbacks can
     * close it; the cancel button's listener receives needFinish.
     */
    public final void showProgress(boolean needFinish, String msg) {
        progressDialog = new AlertDialogBuilder(this).setMessage(msg)
                .setPositiveButton(R.string.cancel,
                        new FinishConfirmListener(BaseActivity.this, needFinish))
                .setCancelable(false).show();
    }

    /**
     * Each call queues a separate run of the same refreshTask instance.
     */
    public final void postRefreshDelayed(int delayMillis) {
        handler.postDelayed(refreshTask, delayMillis);
    }

    public final void setBottomBarVisible(int visible) {
        bottomMenuBar.setVisibility(visible);
    }

    public void onSpeechText(String text) {
    }

    public final void openBusRouteMap(boolean drawRoute) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("bDrawBusRoute", drawRoute);
        intent.setClass(this, MapSearchActivity.class);
        startActivity(intent);
    }

    public void onVoiceResult(String text) {
    }

    /**
     * Nulling the field makes repeated calls harmless; replies, onPause, onStop and onDestroy all
     * call this method.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showConfirm(String msg) {
        new AlertDialogBuilder(this).setTitle("提示").setMessage(msg)
                .setPositiveButton("是", new ResetSettingsListener(BaseActivity.this))
                .setNegativeButton("否", new IgnoreClickListener(BaseActivity.this))
                .setCancelable(true).create().show();
    }

    /**
     * Packs the phone ID, a fixed "000000", the app version code and the stored route version into
     * a RequestData object. It creates request with code 88, runs BackgroundThreadTask, and
     * optionally shows a progress dialog without a cancel button that a reply later dismisses.
     */
    public final void requestData(boolean needProgress) {
        RequestData data = new RequestData();

        data.setTitle(HttpRequestTask.getPhoneId());
        data.setDesc("000000");
        data.setUrl(String.valueOf(AppStateHolder.getVersionCode(this)));
        phoneId = AppUtils.loadRouteVersion(this);
        data.setRemark(phoneId);

        request = new HttpRequestTask(AppUtils.deviceTag,
                88, data, this);
        new BackgroundThreadTask(this).execute();

        if (needProgress) {
            progressDialog = new AlertDialogBuilder(BaseActivity.this)
                    .setMessage(getResources().getString(R.string.is_reading_data))
                    .setCancelable(false).show();
        }
    }

    public void onDataReady() {
    }

    public void onRefresh() {
    }

    public final void showStatus(String text) {
        topNotifier.setText(text);
    }

    public void onScreenEvent() {
    }

    public void onRefreshTick() {
    }

    /**
     * Exit confirmation; "是" goes to ReloadClickListener and "否" goes to DismissClickListener.
     */
    public void confirmExit() {
        new AlertDialogBuilder(BaseActivity.this)
                .setMessage(
                        "是否退出" + getResources().getString(R.string.app_name)
                                + "？")
                .setPositiveButton("是",
                        new ReloadClickListener(BaseActivity.this))
                .setNegativeButton("否",
                        new DismissClickListener(BaseActivity.this)).create()
                .show();
    }

    /**
     * The button is shown only when cityCode starts with "059", so "0591" shows it while null or
     * "0571" returns early and leaves the button as it was.
     */
    public final void showHotlineButton() {
        Button hotlineButton = (Button) findViewById(R.id.btn_top_map);
        if (AppUtils.cityCode == null
                || (!AppUtils.cityCode.startsWith("059")))
            return;
        hotlineButton.setVisibility(View.VISIBLE);
        hotlineButton.setText("12580");
        hotlineButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(R.drawable.icon_tel), null, null, null);
        hotlineButton.setOnClickListener(new HotlineClickListener(BaseActivity.this));
    }

    /**
     * Converts toastTimeout from milliseconds to seconds for the message.
     */
    public void showRefreshSpeed() {
        if (refreshToastShown)
            return;
        refreshToastShown = true;
        Toast.makeText(
                this,
                "刷新速度：" + (AppUtils.toastTimeout / 1000) + "秒",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until RTMapActivity.myLocation is known, and then nearbyRequested stays false,
     * so the next GPS broadcast retries. Otherwise it queries within radius "3000" for the given
     * keyword, search type 3, page 0.
     */
    public final void requestNearbyBuses() {
        if (RTMapActivity.myLocation == null)
            return;

        locationRequested = true;
        RouteQueryParams queryParams = new RouteQueryParams();
		queryParams.setCityCode(AppUtils.cityCode);
		queryParams.setLatitude(String.valueOf(RTMapActivity.myLocation.getLatitude()));
		queryParams.setLongitude(String.valueOf(RTMapActivity.myLocation.getLongitude()));
		queryParams.setRadius("3000");
		queryParams.setKeyword("公交站");
		queryParams.setSearchType(3);
		queryParams.setPageIndex(0);

        request = new HttpRequestTask(AppUtils.deviceTag,
                201, queryParams, this);
        // Unlike requestData, this request goes through refreshTask on the Handler rather than
        // BackgroundThreadTask.
        postRefresh();
        nearbyRequested = true;
    }

    /**
     * Builds a one-record filter with flag 1 and replaces adAdapter.
     */
    public final void loadDefaultAds() {
        StringPairList flagList = new StringPairList();
        StringPairRecord record = new StringPairRecord();
        record.setFlag(1);
        flagList.items.addElement(record);
        Vector ads = GuangGaoReadService.matchAds(flagList);
        adAdapter = new AdGallery(this, ads, false, false);
    }

    /**
     * Triggered by adReadBroadcast. It only refills an existing gallery, so nothing happens until
     * loadAdvertisement or loadDefaultAds has created one.
     */
    public void refreshAds() {
        if (adAdapter != null) {
            StringPairList flagList = new StringPairList();
            StringPairRecord record = new StringPairRecord();
            record.setFlag(1);
            flagList.items.addElement(record);
            Vector ads = GuangGaoReadService.matchAds(flagList);
            adAdapter.showItems(ads);
        }
    }

    /**
     * Built once during construction; every post reuses these same instances.
     */
    Runnable refreshTask = new BackgroundThreadRunner(this);
    Runnable updateTask = new SecondaryThreadRunner(this);
    Runnable responseTask = new NetworkResponseHandler(this);

    public final void postRefresh() {
        handler.post(refreshTask);
    }

    public final void hideTopNotifyBar() {
        topNotifyBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Turns the system recogniser's phrases into maps keyed "Name", shows them in a list
        // dialog, and hands a tapped item, the list and the dialog to CityItemClickListener.
        if (requestCode == ActivityRequestCodes.VOICE_RECOGNITION
                && resultCode == RESULT_OK) {
            // Offer each recognised phrase as a choice
            ArrayList matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            ArrayList list = new ArrayList();
            for (int mm = 0; mm < matches.size(); mm++) {

                HashMap map = new HashMap();
                map.put("Name", matches.get(mm).toString());

                list.add(map);
            }

            LayoutInflater factory = LayoutInflater.from(BaseActivity.this);
            View view = factory.inflate(R.layout.sec_listview, null);
            ThemedDialog dlg = new AlertDialogBuilder(BaseActivity.this)
                    .setNegativeButton("取消", new SilentClickListener(BaseActivity.this))
                    .setIcon().setCustomView(view).setTitle("您说的是")
                    .create();
            dlg.show();

            ListView levView = (ListView) view
                    .findViewById(R.id.lv_want_to_listview);

            levView.setAdapter(new SimpleAdapter(BaseActivity.this, list,
                    R.layout.sec_listitem, new String[] { "Name" },
                    new int[] { R.id.leibie }));

            levView.setOnItemClickListener(new CityItemClickListener(this,
                    list, dlg));

        }
        // Runs for every request code, including non-voice ones.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, 1001, 0, "语音输入");
        menu.add(0, 1003, 0, getResources().getString(R.string.mycolllection));
        menu.add(0, 1004, 0, "删除历史查询");
        menu.add(0, 1005, 0, "首页");
        menu.add(0, 1002, 0, "退出");
        return true;
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onEnd(SpeechError error) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case 1001:
            startVoiceInput();
            break;
        case 1002:
            confirmExit();
            break;
        case 1003:
            MainActivity.openCollectionOrWait(this);
            break;
        case 1004:
            confirmClearHistory();
            break;
        case 1005:
            BaseActivity.openMainTab(this);
        }
        // The base result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        dismissProgress();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (voiceMenuVisible) {
            menu.findItem(1001).setVisible(true);
        } else {
            menu.findItem(1001).setVisible(false);
        }
        if (collectionMenuVisible) {
            menu.findItem(1003).setVisible(true);
        } else {
            menu.findItem(1003).setVisible(false);
        }
        if (historyMenuVisible) {
            menu.findItem(1004).setVisible(true);
        } else {
            menu.findItem(1004).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onResults(ArrayList list, boolean isLast) {
        String text = "";
        try {

            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                RecognizerResult result = (RecognizerResult) iterator
                        .next();
                text = result.text;
                if (text.equals("。"))
                    return;
            }

            if (text.equals(".")) {
                return;
            }

            if (text.endsWith("。") || text.endsWith(".")) {
                if (text.length() > 1)
                    text = text.substring(0, text.length() - 1);
            }

        } catch (Exception inner) {

        }
        this.onVoiceResult(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        paused = false;
        // Throws if setContentView has not created topNotifier.
        topNotifier.startScrolling();
        AppUtils.checkGpsTip(this);
    }

    /**
     * Registers before super.onStart; fresh receivers are created on every start because onStop
     * unregisters the old ones without nulling them.
     */
    @Override
    protected void onStart() {
        gpsReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        gpsReceiver.register(AppUtils.gpsUpdateAction);
        refreshReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        refreshReceiver.register(AppUtils.stationAdapterOkAction);
        infoReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        infoReceiver.register(AppUtils.allRoutesOkAction);
        dataReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        dataReceiver.register(AppUtils.adReadBroadcast);
        finishReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        finishReceiver.register(AppUtils.appCloseBroadcast);
        bottomBarReceiver = new BaseActivity$BroadcastReceiverHelper(BaseActivity.this,
                BaseActivity.this);
        bottomBarReceiver.register(AppUtils.newTipCheckedBroadcast);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // After this, isStopped keeps network replies from re-running resumeTask until the next
        // onResume.
        super.onStop();
        isStopped = true;
        if (topNotifier != null) {
            topNotifier.stopScrolling();
        }
        if (gpsReceiver != null)
            unregisterReceiver(gpsReceiver);
        if (refreshReceiver != null)
            unregisterReceiver(refreshReceiver);
        if (infoReceiver != null)
            unregisterReceiver(infoReceiver);
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
        if (bottomBarReceiver != null)
            unregisterReceiver(bottomBarReceiver);

        dismissProgress();
    }

    /**
     * On finger lift that reaches the activity, hides the soft keyboard from the focused view;
     * failures are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP: {
            try {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                View temp = getCurrentFocus();
                if (temp != null)
                    imm.hideSoftInputFromWindow(temp.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception inner) {

            }
        }
        }
        return super.onTouchEvent(event);
    }

    public final void enableVoiceMenu() {
        voiceMenuVisible = true;
    }

    public final void disableCollectionMenu() {
        collectionMenuVisible = false;
    }

    public final void enableHistoryMenu() {
        historyMenuVisible = true;
    }

    public final void showMenuButton() {
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores the usual meaning: mainframe becomes the real content and the requested layout is
     * inflated into framehost. Subclass layouts therefore supply only their body, and the chrome
     * IDs are looked up in mainframe. The top bar starts hidden and the bottom bar starts visible;
     * a missing title view is silently skipped.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.mainframe);
        View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResID, null);
        frameHost = (FrameLayout) findViewById(R.id.framehost);
        frameHost.addView(child);
        homeButton = findViewById(R.id.home);
        backButton = findViewById(R.id.back);
        menuButton = findViewById(R.id.menu);

        voiceButton = (ImageButton) findViewById(R.id.voicespeak);

        topNotifyBar = findViewById(R.id.layout_top_notify_bar);
        bottomMenuBar = findViewById(R.id.layout_bottom_menu_bar);

        homeButton.setOnClickListener(new ActionClickListener(this, (byte) 0));
        backButton.setOnClickListener(new FinishClickListener2(this, (byte) 0));
        menuButton.setOnClickListener(new OptionsMenuClickListener2(this, (byte) 0));
        voiceButton.setOnClickListener(new ActivityActionClickListener(this, (byte) 0));

        topNotifier = new NewsTickerView(this);

        hideTopNotifyBar();

        setBottomBarVisible(View.VISIBLE);

        try {
            TextView txt = (TextView) findViewById(R.id.title);
            txt.setText(getTitle());
        } catch (Exception inner) {
        }
    }

    /**
     * Reorders the tab host to the front with OpenTabIndex -2 and finishes this activity.
     */
    public final void goHome() {
        Intent i = new Intent(this, MainTabHostActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("OpenTabIndex", -2);
        startActivity(i);
        finish();
    }

    /**
     * Without a reported network type it shows the network dialog and stops. Otherwise it tries
     * the system speech recogniser, whose result returns through onActivityResult. If no
     * recogniser exists, it falls back to the iFlytek dialog at 16 kHz, whose result returns
     * through onResults.
     */
    public final void startVoiceInput() {
        String status = HttpRequestTask.getNetworkType();
        if (status == null || status.equals("")) {
            AppUtils.showNetworkDialog(this, "手机数据连接不可用，");
            return;
        }

        try {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            startActivityForResult(intent, ActivityRequestCodes.VOICE_RECOGNITION);
        } catch (ActivityNotFoundException e) {
            // No system recogniser available, fall back to the iFlytek dialog
            RecognizerDialog recognizerDialog = new RecognizerDialog(
                    BaseActivity.this, "appid=YOUR_IFLYTEK_APPID");
            recognizerDialog.setListener(this);
            recognizerDialog.setEngine("", "", null);
            recognizerDialog.setSampleRate(SpeechConfig.RATE.rate16k);
            recognizerDialog.show();
        }
    }

    /**
     * historyList must be set by the subclass before this runs; an empty list only shows a toast.
     */
    public final void confirmClearHistory() {
        if (historyList.size() == 0)
            Toast.makeText(this, "没有历史查询记录", Toast.LENGTH_SHORT)
                    .show();
        else
            showConfirmDialog(this, "确认删除全部历史查询记录吗？", true,
                    -1, selectedIndex);
    }

    /**
     * listView must be assigned before this is called.
     */
    public final void enableListLongClick() {
        listView.setOnItemLongClickListener(new HistoryDeleteLongClickListener(this));
    }
}
