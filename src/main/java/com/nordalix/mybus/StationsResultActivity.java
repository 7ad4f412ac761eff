/*
 * Shows the ordered stations of one bus line direction, marking how many vehicles are heading to
 * or have reached each station, and lets the user reverse direction, open a realtime map, share,
 * save favorites or book alerts. onCreate builds a query from the "BusLineQueryParam" extra and
 * posts pollTask. The onStatus and onPayload callbacks then either reschedule polling, stop it, or
 * store the payload and post reloadTask. Row data comes from fillStationRows, which reads
 * stationNames and routeResult, and updateHeader draws the header text. The paused flag, which the
 * lifecycle hooks set unless the static skipPause is true, decides whether any of these callbacks
 * post work to the handler.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.KeyValuePacket;
import com.nordalix.mybuswz.defines.LabeledValue;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.PacketList;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.defines.RouteDetail;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.history.MyCollectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StationsResultActivity extends BaseActivity implements StatusPayloadListener {
	/**
	 * While true, onPause, onResume and onStop leave paused and pollTask alone. onCreate resets it
	 * to false because the static value outlives each instance.
	 */
	public static boolean skipPause;
	UserInfoPacket queryParam;
	Handler handler = new Handler();
	private ListView listView = null;
	StationsAdapter adapter;
	/**
	 * Starts true, so callbacks that arrive before the first onResume store data but post nothing.
	 */
	boolean paused = true;
	String stationsText = "";
	String firstLastTime = "";
	String nextPlanTime = "";
	MyTextView routeText;
	TextView planText;
	private ImageView directionIcon;
	TextView beginEndText;
	TextView noBusText;
	Vector stationNames;
	String firstStation = "";
	String lastStation = "";
	MyTextView commentsText;
	HttpRequestTask request = null;
	BusLineList routeResult = null;
	/**
	 * The value 145 marks active polling: onResume reposts pollTask and onStatus reschedules it
	 * only while it holds 145. It stays -1 until markPolling or onDataReady sets it.
	 */
	int pendingCode = -1;
	List stationRows = new ArrayList();
	int sequence;
	byte[] payload;
	/**
	 * Counts status callbacks since the last payload; onPayload resets it and onStatus uses it to
	 * give up.
	 */
	private int retryCount = 0;
	boolean refreshing = false;
	public ImageView mapPollIcon;
	/**
	 * With tickLimit 30, the 30th consecutive paused tick raises a notification and restarts the
	 * count, so one fires every 30 background ticks.
	 */
	int tickCount = 0;
	int tickLimit = 30;

	/**
	 * Wraps the line address as key and the queryParam city field as value in a single packet.
	 * When the flag is true it also publishes the line to RTMapActivity.currentLine.
	 */
	private PacketList buildQuery(boolean includeAdListener) {
		PacketList pl = new PacketList();
		KeyValuePacket kvp = new KeyValuePacket();
		kvp.setKey(queryParam.getAddress());
		kvp.setValue(queryParam.getCity());
		kvp.setEnabled(includeAdListener);
		pl.getItems().addElement(kvp);
		if (includeAdListener) {
			RTMapActivity.currentLine = RTMapActivity.lineOf(queryParam);
		}
		return pl;
	}

	// Counts ticks while in the background and periodically reminds the user
	// that real-time data is still being read.
	void onBackgroundTick() {
		if (!paused) {
			tickCount = 0;
		} else {
			tickCount++;
			// Equality rather than greater-or-equal works because the counter is reset here, so it
			// never passes the limit.
			if (tickCount == tickLimit) {
				tickCount = 0;
				RTimeActivity.showNotification(this, "提示",
						getResources().getString(R.string.app_name) + "在后台读取实时数据,请确认",
						getResources().getString(R.string.app_name) + "消息", true);
			}
		}
	}

	void clearRefreshing() {
		refreshing = false;
	}

	/**
	 * One record with flag 2, titled with the line address. refreshAds uses it to pick matching
	 * ads.
	 */
	final StringPairList buildRealtimeRequest() {
		StringPairList list = new StringPairList();
		StringPairRecord rs = new StringPairRecord();
		rs.setFlag(2);
		rs.setTitle(queryParam.getAddress());
		list.getItems().addElement(rs);
		return list;
	}

	/**
	 * indexOf returns -1 when this line is not stored yet, so one call deletes an existing
	 * favorite or adds a new one. The changed flag is set even when the add or delete reports
	 * failure.
	 */
	final void toggleCollection() {
		int n = MyCollectionActivity.indexOf(queryParam);
		if (n != -1) {
			if (MyCollectionActivity.deleteCollection(this, n)) {
				Toast.makeText(this, "删除了一条收藏", Toast.LENGTH_SHORT).show();
			}
		} else {
			LabeledValue item = new LabeledValue();
			item.setLabel(queryParam.getAddress());
			// The city field is parsed as an integer here, so the favorite stores the direction as
			// a number and lastStation as its note.
			item.setValue(Integer.parseInt(queryParam.getCity()));
			item.setNote(lastStation);
			if (MyCollectionActivity.addCollection(this, item)) {
				Toast.makeText(this, "增加了一条收藏", Toast.LENGTH_SHORT).show();
			}
		}
		MyCollectionActivity.changed = true;
	}

	/**
	 * Rebuilds one row map per station name, so stationNames must be non-null. Numbers get a
	 * leading zero below ten: index 8 gives "09" and index 9 gives "10". With a single station,
	 * index 0 is both first and last.
	 */
	void fillStationRows() {
		Vector names = stationNames;
		BusLineList result = routeResult;
		List list = new ArrayList();
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			String prefix = "";
			if (i < 9) {
				prefix = "0";
			}
			String tips = prefix + (i + 1) + "      " + name;
			Map map = new HashMap();
			map.put("StationTips", tips);
			map.put("StationName", name);
			map.put("stationOrder", i + 1);
			map.put("DaoDaTips", "");
			map.put("DaoDaIcon", null);
			map.put("KaiWangTips", "");
			map.put("KaiWangIcon", null);
			// Counts come only from the first line of the result, and only when its name equals
			// the queried direction. Element 0 of countByType is vehicles heading to the station
			// and element 1 is vehicles that have arrived.
			if (result != null && result.getLines().size() > 0) {
				BusLineInfo info = (BusLineInfo) result.getLines().elementAt(0);
				if (info.getLineName().equals(queryParam.getCity())) {
					int[] counts = AppUtils.countByType(info.getStops(), i);
					int leaving = counts[0];
					int arrived = counts[1];
					if (leaving > 0) {
						map.put("KaiWangTips", leaving + "辆开往");
						map.put("KaiWangIcon", R.drawable.bluestation_left);
					}
					if (arrived > 0) {
						map.put("DaoDaTips", arrived + "辆到达");
						map.put("DaoDaIcon", R.drawable.redstation_left);
					}
					// Written on every row with the same interval, so the last assignment is the
					// one that counts.
					nextPlanTime = info.getInterval();
				}
			}
			map.put("Background", "0");
			if (i == 0) {
				firstStation = name;
			}
			// Only the last row gets background "1"; every other row keeps "0".
			if (i == names.size() - 1) {
				lastStation = name;
				map.put("Background", "1");
			}
			list.add(map);
		}
		// The list is replaced with a new one before the adapter is notified, never edited in
		// place.
		stationRows = list;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends nothing unless there is at least one line and at least one station. It overwrites the
	 * first line's start name with the last station index, for example "19" for 20 stations,
	 * before serializing it.
	 */
	void broadcastRealtimeInfo() {
		if (routeResult != null && routeResult.getLines().size() > 0) {
			Intent intent = new Intent(AppUtils.srRefreshRealTimeBroadcast);
			if (stationNames != null && stationNames.size() > 0) {
				BusLineInfo info = (BusLineInfo) routeResult.getLines().elementAt(0);
				info.setStartName(String.valueOf(stationNames.size() - 1));
				intent.putExtra("RouteRTimeInfo", info.toBytes());
				sendBroadcast(intent);
			}
		}
	}

	void updateHeader() {
		try {
			routeText.setText("线路：" + queryParam.getAddress() + "(" + firstStation + " -> " + lastStation + ")");
			// firstLastTime can be null after onDataReady, so it is checked for null before the
			// string comparisons. The begin/end row is hidden when the value is null, empty or the
			// no-info string.
			if (firstLastTime != null && !firstLastTime.equals("")
					&& !firstLastTime.equals(getResources().getString(R.string.noinfo))) {
				beginEndText.setText("首末班：" + firstLastTime);
				beginEndText.setVisibility(View.VISIBLE);
			} else {
				beginEndText.setVisibility(View.GONE);
			}
			if (!nextPlanTime.equals("")) {
				planText.setText("下一班计划发车：" + nextPlanTime);
				planText.setVisibility(View.VISIBLE);
			} else {
				planText.setVisibility(View.GONE);
			}
			// A null routeResult hides the no-bus notice. It shows only when a result exists and
			// has no lines, or its first line has no stops.
			if (routeResult != null && (routeResult.getLines().size() == 0
					|| ((BusLineInfo) routeResult.getLines().elementAt(0)).getStops().getItems().size() == 0)) {
				noBusText.setText("该线路方向目前没有发车");
				noBusText.setVisibility(View.VISIBLE);
			} else {
				noBusText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// header update is best-effort
		}
	}

	void startAdThread() {
		new Thread(new StationsResultAdServiceStarter(this), "读取广告线程").start();
	}

	void markPolling() {
		pendingCode = 145;
	}

	/**
	 * Copies the line into static RTimeActivity fields, then opens the map only when there are at
	 * least two stations. The station count goes into remark and the last station name into phone.
	 * Request code 0 makes a RESULT_OK return reverse the direction through onActivityResult.
	 */
	void openRealtimeMap() {
		RTimeActivity.lockedBusNumber = "";
		RTimeActivity.waitingStationLabel = "等车站：";
		RTimeActivity.currentBusLine = new UserInfoPacket();
		RTimeActivity.currentBusLine.setAddress(queryParam.getAddress());
		RTimeActivity.currentBusLine.setCity(queryParam.getCity());
		RTimeActivity.allStationsText = stationsText;
		if (stationNames != null && stationNames.size() > 1) {
			RTimeActivity.currentBusLine.setPhone((String) stationNames.elementAt(stationNames.size() - 1));
			RTimeActivity.currentBusLine.setRemark(String.valueOf(stationNames.size()));
			Intent intent = new Intent(this, RTMapActivity.class);
			Bundle bundle = new Bundle();
			if (routeResult != null && routeResult.getLines().size() > 0) {
				BusLineInfo info = (BusLineInfo) routeResult.getLines().elementAt(0);
				info.setStartName(String.valueOf(stationNames.size() - 1));
				intent.putExtra("RouteRTimeInfo", info.toBytes());
			}
			bundle.putBoolean("OpenFromZP", true);
			bundle.putBoolean("OpenFromStationResult", true);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * retryCount rises even while paused. Once visible with more than three counts, which is the
	 * fourth status in a row without a payload, it posts stopTask. Otherwise, while polling, it
	 * reposts pollTask after AppUtils.toastTimeout.
	 */
	@Override
	public final void onStatus(int statusCode) {
		retryCount = retryCount + 1;
		if (!paused && retryCount > 3) {
			retryCount = 0;
			handler.post(stopTask);
		} else if (!paused && pendingCode == 145) {
			handler.postDelayed(pollTask, AppUtils.toastTimeout);
		}
	}

	@Override
	public final void onPayload(int proto, byte[] payload) {
		// The payload is kept even when paused; only posting reloadTask waits for visibility.
		dismissProgress();
		sequence = proto;
		this.payload = payload;
		retryCount = 0;
		if (!paused) {
			handler.post(reloadTask);
		}
	}

	@Override
	public final void onDataReady() {
		// Cleared because onCreate is its only source, so updateHeader hides the begin/end row for
		// the reversed direction.
		firstLastTime = null;
		// A pending poll is removed before request is replaced and pollTask is posted again, so at
		// most one poll for the new request stays queued.
		handler.removeCallbacks(pollTask);

		// "1" becomes "2", and any other value, "2" included, becomes "1".
		final String dir = queryParam.getCity().equals("1") ? "2" : "1";
		queryParam.setCity(dir);

		refreshing = true;
		PacketList pl = buildQuery(refreshing);
		pendingCode = 145;
		request = new HttpRequestTask(AppUtils.deviceTag, pendingCode, pl, this);
		handler.post(pollTask);
		showProgress(true, getResources().getString(R.string.is_reading_data));
	}

	@Override
	public final void refreshAds() {
		if (adAdapter != null) {
			Vector ads = GuangGaoReadService.matchAds(buildRealtimeRequest());
			adAdapter.showItems(ads);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 0 with RESULT_OK reverses direction; every result still reaches super.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				onDataReady();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stationresult_layout);
		// When this returns early, queryParam, the views and the request stay null.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		this.hideTopNotifyBar();
		this.showMenuButton();
		((ImageView) this.findViewById(R.id.title_icon))
				.setImageDrawable(this.getResources()
						.getDrawable(R.drawable.info));
		((TextView) this.findViewById(R.id.title))
				.setText("线路信息");
		skipPause = false;
		Button mapBtn = (Button) this.findViewById(R.id.btn_top_map);
		// Hidden, but it still gets its listener so it works if made visible later.
		mapBtn.setVisibility(View.GONE);
		mapBtn.setOnClickListener(new TopMapClickListener(this));
		this.mapPollIcon = (ImageView) this.findViewById(R.id.mappoll);
		this.mapPollIcon.setOnClickListener(new MapPollClickListener(this));
		this.listView = (ListView) this.findViewById(R.id.textLV);
		this.adapter = new StationsAdapter(this, this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		this.listView.setOnItemLongClickListener(new ItemLongClickListener(
				this));
		this.routeText = (MyTextView) this.findViewById(R.id.route);
		this.commentsText = (MyTextView) this.findViewById(R.id.comments);
		this.beginEndText = (TextView) this.findViewById(R.id.beginEndTime);
		this.planText = (TextView) this.findViewById(R.id.planTime);
		this.noBusText = (TextView) this.findViewById(R.id.nobustips);
		Intent intent = this.getIntent();
		this.queryParam = UserInfoPacket
				.fromBytes(intent.getByteArrayExtra("BusLineQueryParam"));
		this.firstLastTime = intent.getStringExtra("BeginEndTime");
		// The request below gets code 145 directly, but pendingCode stays -1, so onStatus will not
		// reschedule and onResume will not repost until something sets it.
		pendingCode = -1;
		this.refreshing = true;
		PacketList plist = buildQuery(this.refreshing);
		this.request = new HttpRequestTask(AppUtils.deviceTag, 145, plist,
				this);
		this.handler.post(this.pollTask);
		this.showProgress(true,
				this.getResources().getString(R.string.is_reading_data));
		Button rightButton = (Button) this.findViewById(R.id.topright_button);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("反向");
		rightButton
				.setOnClickListener(new TopRightClickListener(this, (byte) 0));
		this.directionIcon = (ImageView) this
				.findViewById(R.id.ico_route_direction);
		this.directionIcon.setOnClickListener(new DirectionClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids are what onOptionsItemSelected and onPrepareOptionsMenu switch on: 1 reverse, 2
		// share, 3 feedback, 4 tips, 5 appointment, 6 add favorite, 7 delete favorite.
		menu.add(0, 6, 0, "添加收藏");
		menu.add(0, 7, 0, "删除收藏");
		menu.add(0, 1, 0, "反向查询");
		menu.add(0, 5, 0, "预约推送");
		menu.add(0, 2, 0, "好友分享");
		menu.add(0, 3, 0, "有话要说");
		menu.add(0, 4, 0, "小贴士");
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		paused = true;
		// Clears pending polls so none fire against a destroyed activity.
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			this.onDataReady();
			break;
		case 2:
			String suffix = "";
			// The begin/end suffix follows the same rules as the header, except that
			// whitespace-only text also counts as empty.
			if (firstLastTime != null && !firstLastTime.trim().equals("")
					&& !firstLastTime.equals(getResources().getString(R.string.noinfo))) {
				suffix = "(首末班：" + firstLastTime + ")";
			}
			AppUtils.showShareDialog(this,"公交线路信息",
					this.queryParam.getAddress() + suffix +"经过的站点："
							+ this.stationsText);
			break;
		case 3:
			// Needs at least two stations to name both ends of the line.
			if (this.stationNames != null && this.stationNames.size() > 1) {
				this.findViewById(R.id.rtime_endstation);
				String info = this.queryParam.getAddress() + "("
						+ this.stationNames.elementAt(0) + "->"
						+ this.stationNames.elementAt(stationNames.size() - 1)
						+ ") ";
				Intent intent = new Intent();
				intent.putExtra("AdviceInfo", info);
				intent.putExtra("HomeMenuVisibilty", 0);
				intent.setClass(this, AdviceActivity.class);
				this.startActivity(intent);
			}
			break;
		case 4: {
			// helpInfo and helpIcon are parallel arrays of five entries, matched by index.
			String[] helpInfo = new String[] {
					"点击某站点可进入以该站点为等车站的实时站牌及实时地图界面",
					"长按某站点可查询所有经过该站点的实时线路信息",
					"蓝色图标标志：表示公交车辆正开往该站点",
					"红色图标标志：表示公交车辆已到达该站点",
					"竖向实时站牌与横向实时站牌的区别：竖向站牌没有等车站，而横向站牌有等车站" };
			int[] helpIcon = new int[] { R.drawable.icon_class_hospital,
					R.drawable.icon_class_hospital, R.drawable.bluestation_left,
					R.drawable.redstation_left, R.drawable.icon_class_hospital };
			Intent intent = new Intent();
			intent.putExtra("HelpInfo", helpInfo);
			intent.putExtra("HelpIcon", helpIcon);
			intent.setClass(this, GeneralHelpActivity.class);
			this.startActivity(intent);
			break;
		}
		case 5:
			if (HttpRequestTask.isPrimaryIdAssigned()) {
				// The record gets the phone id as its name, the line address as start time and the
				// direction value as end time. The stop fields are filled only when station data
				// has loaded.
				RouteDetail routeToAdd = new RouteDetail();
				routeToAdd.setName(HttpRequestTask.phoneId);
				routeToAdd.setStartTime(this.queryParam.getAddress());
				routeToAdd.setEndTime(this.queryParam.getCity());
				if (!this.stationsText.equals("")) {
					routeToAdd.setEndStop(this.stationsText);
				}
				if (!this.stationRows.isEmpty()) {
					routeToAdd.setStartStop(((HashMap) this.stationRows.get(0)).get("StationName")
							.toString());
				}
				Intent intent = new Intent();
				intent.putExtra("AppointmentItem", routeToAdd.toBytes());
				intent.putExtra("IsModifyAppointment", false);
				intent.setClass(this, AppointmentDetailActivity.class);
				this.startActivity(intent);
			} else if (AppUtils.cityCode.equals("0592")) {
				AppUtils.openRegister(this);
			} else {
				Toast.makeText(this, "需要登录方可使用", Toast.LENGTH_SHORT).show();
			}
			break;
		case 6:
			// The login prompt appears only when all five conditions hold; otherwise the favorite
			// is toggled at once. Each prompt raises loginStateC and saves it, so with loginStateB
			// at 3 and loginStateC at 0 the prompt can appear at most three times.
			if (!(AppUtils.loginStateC < AppUtils.loginStateB
					&& !MyCollectionActivity.syncEnabled
					&& !HttpRequestTask.isPrimaryIdAssigned()
					&& AppUtils.isFlagAj && RegisterActivity
						.isSpecialRegion())) {
				toggleCollection();
				break;
			}
			AppUtils.loginStateC++;
			PreParamStore.savePreParams(this);
			new AlertDialogBuilder(this)
					.setTitle("提示")
					.setMessage(AppUtils.favoriteLoginHint)
					.setPositiveButton("登录",
							new LoginClickListener(this))
					.setNegativeButton("本地保存",
							new LocalSaveClickListener(this))
					.setCancelable(true).create().show();
			break;
		case 7:
			// Calls toggleCollection only when the line is already stored, so this item can only
			// delete.
			if (MyCollectionActivity.indexOf(queryParam) != -1)
				toggleCollection();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		if (!skipPause) {
			this.paused = true;
			this.handler.removeCallbacks(pollTask);
		}
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Item 5 is shown only when AppUtils.isXiamenOrFujian() returns true.
		if (AppUtils.isXiamenOrFujian()) {
			menu.findItem(5).setVisible(true);
		} else {
			menu.findItem(5).setVisible(false);
		}
		// Items 6 and 7 are never visible together, since visibility follows whether the line is
		// stored.
		if (MyCollectionActivity.indexOf(this.queryParam) != -1) {
			menu.findItem(6).setVisible(false);
			menu.findItem(7).setVisible(true);
		} else {
			menu.findItem(6).setVisible(true);
			menu.findItem(7).setVisible(false);
		}
		return true;
	}

	@Override
	protected void onResume() {
		if (!skipPause) {
			this.paused = false;
			// Resumes polling only if it was active, as marked by pendingCode.
			if (this.pendingCode == 145) {
				this.handler.post(this.pollTask);
			}
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (!skipPause) {
			this.paused = true;
			this.handler.removeCallbacks(this.pollTask);
		}
		super.onStop();
	}

	/**
	 * These are instance initializers, so the runnables exist before onCreate posts pollTask.
	 */
	Runnable reloadTask = new ReloadTask(this);
	Runnable pollTask = new PollTask(this);
	Runnable stopTask = new StopTask(this);
}
