/*
 * Screen that shows the results of a station-to-station search: direct bus lines with live bus
 * info, or a numbered list of transfer plans. handleIntent reads the search parameters from the
 * intent. If the intent already carries result bytes, it stores them and posts loadTask. Otherwise
 * it builds an HttpRequestTask whose listener is this activity and posts pollTask. onStatus
 * retries or gives up, and onPayload stores the response and posts loadTask again. isStopped, set
 * by the lifecycle methods, stops callbacks from posting work while the screen is hidden. The
 * options menu adds or removes the origin and destination pair in the shared collection, shares
 * routeSummary, or restarts the screen with origin and destination swapped.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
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
import com.nordalix.mybuswz.defines.RowAdapter;
import com.nordalix.mybuswz.defines.ExtendedInfo;
import com.nordalix.mybuswz.defines.IntBlobRecord;
import com.nordalix.mybuswz.defines.PacketList;
import com.nordalix.mybuswz.defines.Playable;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.defines.RouteResultAdapter;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.LineInfoList;
import com.nordalix.mybuswz.history.MyCollectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

//换乘查询结果
public class HcResultActivity extends BaseActivity implements StatusPayloadListener, Playable
{
	/**
	 * part1 is the origin name and part4 the destination name; part2/part3 and part5/part6 hold
	 * their latitude and longitude when "我的位置" is used.
	 */
	SmallRecordInfo searchParam = null;//站站查询参数
	TextView fromView = null;//起点站
	TextView toView = null;//终点站
	private ImageView directionIcon = null;
	private Handler mainHandler = new Handler();
	ListView routeListView = null;//公交路线列表， 所有内容在此展示
	HttpRequestTask searchRequest = null;
	HttpRequestTask collectRequest = null;
	/**
	 * resultCode and resultData hold the latest search response, filled either from the intent or
	 * by onPayload, before loadTask is posted.
	 */
	int resultCode;
	byte[] resultData;
	int refreshCount = 0;
	Handler uiHandler = new Handler();
	/**
	 * Stays true unless the intent already carried a result; onStatus and onResume reschedule
	 * pollTask only while it is true.
	 */
	boolean searching = true;
	/**
	 * Share text rebuilt by buildRouteItems or handleLineInfoList and sent by menu item 3.
	 */
	String routeSummary = "";
	private String adviceText = "";
	/**
	 * Counts onStatus calls since the last payload; onPayload resets it, and so does the fourth
	 * call once it gives up.
	 */
	private int pollTimes = 0;
	int maxPollCount = 30;
	private RouteResultAdapter resultAdapter;
	List routeItems = new ArrayList();//列表显示的数据
	/**
	 * Passed to buildRouteItems as routeInfoList to decide which lines get live info; setPlaying
	 * also builds its follow-up query from it.
	 */
	Vector routeResults = new Vector();
	/**
	 * ExtendedInfo direct-route entries; getDuration builds the list rows from them and returns
	 * their count.
	 */
	Vector routeRaw = new Vector();
	
	Runnable emptyTask = new ShowBackgroundNotificationTask(this);
	Runnable pollTask = new StartWorkerRunnable(this);
	BusLineList routeLines = null;
	Runnable loadTask = new QueryResultRunnable(this);
	Runnable timeoutTask = new ReadErrorRunnable(this);
	boolean fromMapSearch = false;
	
	//直达线路列表的处理
	private List buildRouteItems(Vector carInfoList, Vector routeInfoList, BusLineList busLineList)
	{
		// Builds one map per direct route; RouteResultAdapter reads these keys, so every key is
		// filled, with empty defaults where data is missing.
		List routeItems = new ArrayList();
		for (int i = 0; i < carInfoList.size(); i++)
		{
			ExtendedInfo busRoute = (ExtendedInfo) carInfoList.elementAt(i);
			// Entries with an empty end station are skipped and produce no row.
			if ("".equals(busRoute.getEndStation())) {
				continue;
			}
			// For example, code "5", end station "A" and line name "B" give "5(A -> B)"; index 0
			// replaces routeSummary and later entries are appended after "、".
			String routeInfo = busRoute.getCode() + "(" + busRoute.getEndStation() + " -> " + busRoute.getLineName() + ")";
			if (i == 0)
				routeSummary = routeInfo;
			else
				routeSummary += "、" + routeInfo;
			
			Map item = new HashMap();
			item.put("ZdOrHcFlag", 0);//直达线路
			item.put("RouteInfo", routeInfo);
			item.put("BusRoute", busRoute);
			String tipInfo = "";
			String beginEndTime = "";
			// The first/last bus text is set only when both times are non-blank; otherwise both
			// keys stay empty strings.
			if (busRoute.getTime()!=null && !busRoute.getTime().trim().equals("") 
							&& busRoute.getEndTime()!=null && !busRoute.getEndTime().trim().equals(""))
			{
				tipInfo = "首末班：" + busRoute.getTime() + "--" + busRoute.getEndTime();
				beginEndTime = new StringBuilder(String.valueOf(busRoute.getTime())).append("--").append(busRoute.getEndTime()).toString();
			}
			item.put("BeginEndTimeTip", tipInfo);
			item.put("BeginEndTime", beginEndTime);
			item.put("Comments", busRoute.getExtra().trim().equals("") ? "" : "票价：" + busRoute.getExtra());//票价信息
			// Live-info keys start empty and are overwritten below only for lines that need
			// refreshing and are found in busLineList.
			item.put("PlanTime", "");
			item.put("FirstBus", "");
			item.put("NextBus", "");
			item.put("RouteRTimeInfo", null);
			// A route needs live info only when indexOfRoute finds it in routeInfoList, meaning
			// the result is not -1.
			boolean needRefresh = AppUtils.indexOfRoute(busRoute, routeInfoList) != -1;
			item.put("NeedRefreshRT", Boolean.valueOf(needRefresh));
			item.put("StationName", searchParam.part1);
			
			// Any failure while reading live data is printed, and the row is still added with its
			// defaults.
			try {
				BusLineInfo busLine = AppUtils.findRouteByNames(busLineList, busRoute.getCode(), busRoute.getDirection());
				if (busLine != null && needRefresh)
				{
					String timeInterval = busLine.getInterval();
					if (!timeInterval.equals("")) {
						item.put("PlanTime", "计划发车：" + timeInterval);
					}
					// Only indexes 0 and 1 are read; a label prefix is added only to a non-empty
					// entry.
					String nextBuses[] = AppUtils.findNearestStations(busLine, "");
					if (!nextBuses[0].equals("")) {
						nextBuses[0] = "最近公交：" + nextBuses[0];
					}
					if (!nextBuses[1].equals("")) {
						nextBuses[1] = "下一公交：" + nextBuses[1];
					}
					item.put("FirstBus", nextBuses[0]);
					item.put("NextBus", nextBuses[1]);
					// The line's own times replace the route's times only when both are non-blank;
					// otherwise the earlier tip is written again unchanged.
					if (busLine.getStartTime()!=null && !busLine.getStartTime().trim().equals("")
							&& busLine.getEndTime()!=null && !busLine.getEndTime().trim().equals(""))
					{
						tipInfo = "首末班：" + busLine.getStartTime() + "--" + busLine.getEndTime();
						beginEndTime = new StringBuilder(String.valueOf(busLine.getStartTime())).
								append("--").append(busLine.getEndTime()).toString();
					}
					item.put("BeginEndTimeTip", tipInfo);
					item.put("BeginEndTime", beginEndTime);
					item.put("RouteRTimeInfo", busLine);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			routeItems.add(item);
		}

		return routeItems;
	}

	//处理用户传过来的参数
	private void handleIntent(Intent intent)
	{
		// 注册路线列表点击事件
		routeListView = (ListView)findViewById(R.id.hcResultLV);
		// Listeners are bound before an adapter exists, so rows from either result path respond to
		// taps.
		bindListListeners();
		// 取用户传过来的参数信息
		searchParam = SmallRecordInfo.fromBytes(intent.getByteArrayExtra("ZhanZhanSearchParam"));
		byte[] buffer = intent.getByteArrayExtra("ZhanZhanSearchResult");//已有的查询结果
		if (buffer != null)
		{
			// Treats the supplied bytes as a finished response with the same code the new search
			// request uses, so loadTask handles both paths alike.
			resultCode = 146;
			resultData = buffer;
			mainHandler.post(loadTask);//直接处理查询结果
			searching = false;//关闭正在搜索
		} else {
			//起点是我的位置时取当前定位
			if (searchParam.part1.equals("我的位置"))
			{
				if (RTMapActivity.myLocation != null)
				{
					searchParam.part2 = String.valueOf(RTMapActivity.myLocation.getLatitude());
					searchParam.part3 = String.valueOf(RTMapActivity.myLocation.getLongitude());
				}
				
				if (searchParam.part2.equals("") 
						|| searchParam.part3.equals(""))
				{
					Toast.makeText(this, getResources().getString(R.string.locating), Toast.LENGTH_LONG).show();
					finish();
					return;
				}
			}
			
			//终点是我的位置时取当前定位
			if (searchParam.part4.equals("我的位置"))
			{
				if (RTMapActivity.myLocation != null)
				{
					searchParam.part5 = String.valueOf(RTMapActivity.myLocation.getLatitude());
					searchParam.part6 = String.valueOf(RTMapActivity.myLocation.getLongitude());
				}
				
				if (searchParam.part5.equals("") 
						|| searchParam.part6.equals(""))
				{
					Toast.makeText(this, getResources().getString(R.string.locating), Toast.LENGTH_LONG).show();
					finish();
					return;
				}
			}
			
			//定义搜索
			searchRequest = new HttpRequestTask(AppUtils.deviceTag, 146, searchParam, this);
			mainHandler.post(pollTask);
		}
		
		//是否从地图发起的查询
		fromMapSearch = intent.getBooleanExtra("bSearchTwoStationHcFrmMap", false);
		
		//设置始发站
		fromView = (TextView) findViewById(R.id.from_tv);
		fromView.setText(this.searchParam.part1);
		fromView.setOnClickListener(new OriginStationClickListener(this));
		 
		//设置终点站
		toView = (TextView) findViewById(R.id.to_tv);
		toView.setText(this.searchParam.part4);
		toView.setOnClickListener(new DestinationStationClickListener(this));
		
		directionIcon = (ImageView) findViewById(R.id.ico_route_direction);
		directionIcon.setOnClickListener(new ResultActionClickListener(this));
		
		// The progress bar is shown on both paths; onStatus dismisses it.
		showProgress(true, getResources().getString(R.string.is_reading_data));//显示进度条
		showTopRightButton("反向", "fanxiang");
		
	}

	//换乘方案结果的处理
	static void handleLineInfoList(HcResultActivity activity, LineInfoList result)
	{
		Vector plans = result.getItems();
		// Resets the share text with a header; a summary of each of the first three plans is
		// appended in the loop.
		activity.routeSummary = "从" + activity.searchParam.part1 + "到" + activity.searchParam.part4 + "要换乘,换乘方案如下:\n";
		List planItems = new ArrayList();
		for (int i = 0; i < plans.size(); i++)
		{
			LineInfo2 plan = (LineInfo2) plans.elementAt(i);
			//全角括号换成半角括号，便于截取线路名称
			String firstLine = plan.getEndName();
			// Full-width brackets become ASCII brackets so the split on "(" works: "5路（北）" becomes
			// "5路(北)", whose first part is "5路".
			firstLine = firstLine.replace("（", "(");
			firstLine = firstLine.replace("）", ")");
			plan.setEndName(firstLine);
			String secondLine = plan.getCity();
			secondLine = secondLine.replace("（", "(");
			secondLine = secondLine.replace("）", ")");
			plan.setCity(secondLine);
			
			Vector firstParts = AppUtils.splitTrimmed(plan.getEndName(), "(");
			// A plan whose name gives no parts is skipped, but i still advances, so plan numbers
			// can have gaps.
			if (firstParts.isEmpty()) {
				continue;
			}
			String firstName = (String) firstParts.elementAt(0);
			// The suffix is added only when missing: "K1" becomes "K1路", while "5路" stays as is.
			if (!firstName.endsWith("路"))
				firstName = firstName + "路";
			
			Vector secondParts = AppUtils.splitTrimmed(plan.getCity(), "(");
			if (secondParts.isEmpty()) {
				continue;
			}
			String secondName = (String) AppUtils.splitTrimmed(plan.getCity(), "(").elementAt(0);
			if (!secondName.endsWith("路"))
				secondName = secondName + "路";
			
			String planNumber = "方案" + (i + 1) + ":";
			String transferInfo = firstName + " -> " + secondName;
			// Stop count is (capacity - startTime) for the first leg plus (endTime - interval) for
			// the second; for example, 12 - 5 + 9 - 3 gives "乘车:13站".
			String stationCount = "乘车:" + (plan.getCapacity() - plan.getStartTime()
					+ plan.getEndTime() - plan.getInterval()) + "站";
			
			Map item = new HashMap();
			item.put("ZdOrHcFlag", 1);//换乘方案
			item.put("FangAnNumber", planNumber);
			item.put("HuanCheng", transferInfo);
			item.put("Stations", stationCount);
			item.put("TransferInfo", plan);
			planItems.add(item);
			
			//分享内容只包含前三个方案
			if (i < 3)
			{
				String detail = "在" + plan.getName() + "上" + firstName + "车,坐" + (plan.getCapacity() - plan.getStartTime())
						+ "站后在" + plan.getCode() + "下车;然后换乘" + secondName
						+ "车,坐" + (plan.getEndTime() - plan.getInterval()) + "站后在" + plan.getStartName()
						+ "下车";
				activity.routeSummary += planNumber + " " + transferInfo + "(" + detail + "); \n";
			}
		}
		
		// With no usable plan, the screen shows a toast and closes instead of showing an empty
		// list.
		if (planItems.size() == 0)
		{
			AppUtils.showLongToast(activity, "没有从 " + activity.searchParam.part1 + " 到 " + activity.searchParam.part4 + " 的换乘方案");
			activity.finish();
		} else {
			RowAdapter adapter = new RowAdapter(activity, planItems, R.layout.hcresult_list,
					new String[] { "FangAnNumber", "HuanCheng", "Stations" },
					new int[] { R.id.colume1, R.id.colume2, R.id.colume3 });
			adapter.setViewBinder(new VisibilityViewBinder(activity));
			activity.routeListView.setAdapter(adapter);
			activity.fromView.setText(activity.searchParam.part1);
			activity.toView.setText(activity.searchParam.part4);
			AppUtils.showShortToast(activity, "有 " + planItems.size() + " 个换乘方案");
			try
			{
				// Any failure while setting the title is ignored.
				TextView hcTitle = (TextView) activity.findViewById(R.id.title);
				hcTitle.setText(activity.getResources().getString(R.string.huancheng_proposal));
			} catch (Exception e) {
			}
		}
	}

	//注册列表点击事件
	private void bindListListeners(){
		routeListView.setOnItemClickListener(new ResultItemClickListener(this));
		routeListView.setOnItemLongClickListener(new ResultItemLongClickListener(this));
	}
	
	//搜索是否已经在收藏的条目中
	private int findCollectionIndex()
	{
		// Matches the origin against the record's name and the destination against its code,
		// ignoring case; returns -1 when no record matches.
		for (int i = 0; i < MyCollectionActivity.transferCollection.size(); i++)
		{
			StationRecord busRoute = (StationRecord) MyCollectionActivity.transferCollection.elementAt(i);
			if (busRoute.getName().equalsIgnoreCase(this.searchParam.part1)
					&& busRoute.getCode().equalsIgnoreCase(this.searchParam.part4))
					return i;
		}
		return -1;
	}
	
	//添加到收藏
	final void addToCollection()
	{
		StationRecord busRoute = new StationRecord();
		busRoute.setName(this.searchParam.part1);
		busRoute.setCode(this.searchParam.part4);
		
		// When sync is on, a request with no listener is built and sent by BackgroundLoadTask; the
		// local add below runs either way.
		if (MyCollectionActivity.syncEnabled)
		{
			IntBlobRecord intBlob = new IntBlobRecord();
			intBlob.setVersion(2);
			intBlob.setData(busRoute);
			collectRequest = new HttpRequestTask(AppUtils.deviceTag, 51, intBlob, null);
			new BackgroundLoadTask(this).execute();
		}
		
		MyCollectionActivity.changed = true;
		// The toast appears only when addCollection reports that it added the record.
		if (MyCollectionActivity.addCollection(this, busRoute))
		{
			Toast.makeText(this, "增加了一条收藏：\n" + this.searchParam.part1 + "->" + this.searchParam.part4, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void onStatus(int status)
	{
		dismissProgress();//暂时取消进度条
		this.pollTimes++;
		// For example, the fourth status call makes pollTimes 4, which is more than 3, so the
		// counter resets and timeoutTask runs; calls 1 to 3 repost pollTask after
		// AppUtils.toastTimeout.
		if (!isStopped && this.pollTimes > 3)//超过三次
		{
			this.pollTimes = 0;
			mainHandler.post(timeoutTask);
		}
		else if (!isStopped && searching) {
			mainHandler.postDelayed(pollTask, AppUtils.toastTimeout);
		}
	}

	@Override
	public final void onPayload(int resultCode, byte[] resultData)
	{
		this.resultCode = resultCode;
		// The response is kept even while stopped; only the posting of loadTask is skipped.
		this.resultData = resultData;
		pollTimes = 0;
		if (!isStopped)
			mainHandler.post(loadTask);
	}

	@Override
	public final void setPlaying(boolean slowDown)
	{
		if (!isStopped)
		{
			// A follow-up request replaces searchRequest only when the query built from
			// routeResults has at least one item.
			PacketList query = AppUtils.buildRouteList(this.routeResults, this.searchParam.part1);
			if (query.getItems().size() > 0) {
				this.searchRequest = new HttpRequestTask(AppUtils.deviceTag, 145, query, this);
				// Any pending pollTask is removed first, so only one is ever queued.
				if (this.pollTask != null)
					this.mainHandler.removeCallbacks(this.pollTask);
				if (slowDown)
					this.mainHandler.postDelayed(this.pollTask, AppUtils.toastTimeout);
				else
					this.mainHandler.post(this.pollTask);
			}
		}
	}

	@Override
	public final void onDataReady()//反向查询
	{
		Intent intent = new Intent();
		//始发站与终点站互换
		String tempStr = searchParam.part1;
		searchParam.part1 = searchParam.part4;
		searchParam.part4 = tempStr;
		intent.putExtra("ZhanZhanSearchParam", searchParam.toBytes());
		intent.putExtra("bSearchTwoStationHcFrmMap", fromMapSearch);
		intent.setClass(this, HcResultActivity.class);
		intent.addFlags(67108864);
		startActivity(intent);
		finish();
	}

	//刷新直达线路列表
	final void refreshDirectView()
	{
		if (resultAdapter != null)
			resultAdapter.notifyDataSetChanged();
	}

	@Override
	public final void play()//去掉轮询动作
	{
		// Removes any pending pollTask, stopping further polling until something posts it again.
		mainHandler.removeCallbacks(pollTask);
	}

	@Override
	public final int getDuration()
	{
		int len = 0;
		if (this.routeRaw == null)
			return len;
			
		len = routeRaw.size();
		if (len > 0)
		{
			// Rows are rebuilt on every call; the adapter is created and bound only on the first
			// call with data, and later calls just replace its data.
			routeItems = buildRouteItems(routeRaw, routeResults, routeLines);
			if (resultAdapter == null) {
				routeListView = (ListView)findViewById(R.id.hcResultLV);
				resultAdapter = new RouteResultAdapter(this, this, routeItems, routeResults, routeRaw);
				routeListView.setAdapter(resultAdapter);
				bindListListeners();
			}
			resultAdapter.setData(routeItems);
			resultAdapter.notifyDataSetChanged();
		}
		
		return len;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and the layout must be set
		// before handleIntent looks up its views.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		 setContentView(R.layout.hcresult);
		 // If the login check fails, handleIntent never runs, so no search starts.
		 if (!AppUtils.ensureLoggedIn(this)) {
			 return;
		 }

		showMenuButton();
		handleIntent(getIntent());
		try
		{
			TextView hcTitle = (TextView)findViewById(R.id.title);
			hcTitle.setText("");
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Items are added only when the collection exists; onPrepareOptionsMenu checks the same
		// condition before it looks up items 1 and 2.
		if (MyCollectionActivity.transferCollection != null)
		{
			menu.add(0, 1, 0, "添加收藏");
			menu.add(0, 2, 0, "删除收藏");
			menu.add(0, 5, 0, "反向查询");
			menu.add(0, 3, 0, "好友分享");
			menu.add(0, 4, 0, "有话要说");
			menu.add(0, 6, 0, "小贴士");
		}
		
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	protected void onDestroy()
	{
		dismissProgress();
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// A reused instance handles the new parameters the same way as a fresh one.
		handleIntent(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		Intent intent;
		switch (id)
		{
			case 1: //添加到收藏
			case 2: //删除收藏
			case 3: //好友分享
			case 4: //有话要说
			case 5: //反向查询
			case 6: //小贴士
				if (id == 1)//添加到收藏
				{
					// When all these conditions hold, the screen asks the user to log in instead
					// of saving; loginStateC is raised and saved, so the prompt stops once it
					// reaches loginStateB.
					if (AppUtils.loginStateC < AppUtils.loginStateB
							&& !MyCollectionActivity.syncEnabled
							&& !HttpRequestTask.isPrimaryIdAssigned()
							&& AppUtils.isFlagAj
							&& RegisterActivity.isSpecialRegion())
					{
						AppUtils.loginStateC++;
						PreParamStore.savePreParams(this);
						new AlertDialogBuilder(this)
			             .setTitle("提示")
			             .setMessage(AppUtils.favoriteLoginHint)
			             .setPositiveButton("登录", new OpenRegisterClickListener(this))
			             .setNegativeButton("本地保存", new ResultDialogClickListener(this))
			             .setCancelable(true).create().show();
						return super.onOptionsItemSelected(item);
					}
					
					addToCollection();
					
				} else if (id == 2) //从收藏中删除
				{
					int index = findCollectionIndex();
					// Nothing happens when the current pair is not in the collection.
					if (index == -1)
						return super.onOptionsItemSelected(item);
					
					// A copy of the record's name and code is made before removal, for the sync
					// request and the toast.
					StationRecord busRoute = new StationRecord();
					busRoute.setName(((StationRecord) MyCollectionActivity.transferCollection.elementAt(index)).getName());
					busRoute.setCode(((StationRecord) MyCollectionActivity.transferCollection.elementAt(index)).getCode());
	
					if (MyCollectionActivity.syncEnabled)
					{
						IntBlobRecord intBlob = new IntBlobRecord();
						intBlob.setVersion(2);
						intBlob.setData(busRoute);
						collectRequest = new HttpRequestTask(AppUtils.deviceTag, 52, intBlob, null);
						new BackgroundLoadTask(this).execute();
					}
					
					MyCollectionActivity.changed = true;
					if (MyCollectionActivity.removeCollection(this, index))
					{
						Toast.makeText(this, "删除了一条收藏：\n" + busRoute.getName() + "->" + busRoute.getCode(), Toast.LENGTH_SHORT).show();
					}
					
				} else if (id == 3) { //与好友分享
					String keyword = getResources().getString(R.string.dianzizhanpai) + "结果分享";
					AppUtils.showShareDialog(this, keyword, this.routeSummary);
				} else if (id == 4) //有话要说
				{
					intent = new Intent();
					intent.putExtra("AdviceInfo", this.adviceText);
					intent.putExtra("HomeMenuVisibilty", 0);
					intent.setClass(this, AdviceActivity.class);
					startActivity(intent);
				} else if (id == 5) //反向查询
					onDataReady();
				else if (id == 6) //小贴士
				{
					intent = new Intent();
					intent.putExtra("HelpInfo", new String[] { 
							"如有直达车，点击线路将进入以相应站点为等车站的实时站牌及实时地图界面",
							"如有直达车，长按线路将可查询该线路在该方向上的全部车辆实时信息",
							"如有直达车，点击该按钮可关闭不必要关注的线路实时信息，以进一步减少流量；被关闭的线路将自动放置到屏幕最底部",
							"如有直达车，点击该按钮可展开需要关注的线路实时信息；被展开的线路将自动放置到屏幕最顶部",
							"如没有直达车，点击或长按换乘方案，将进入详细换乘方案介绍" });
					intent.putExtra("HelpIcon", new int[] { R.drawable.icon_class_hospital, R.drawable.icon_class_hospital, R.drawable.btn_remove_normal, R.drawable.btn_add_normal, R.drawable.icon_class_hospital });
					intent.setClass(this, GeneralHelpActivity.class);
					startActivity(intent);
				}
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause()
	{
		System.out.println("发生了PAUSE");
		isStopped = true;
		// The pending pollTask is removed so no request fires while paused; onResume may post it
		// again.
		mainHandler.removeCallbacks(pollTask);
		super.onPause();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		if (MyCollectionActivity.transferCollection != null)
		{
		  if (findCollectionIndex() == -1)
		  {
			  menu.findItem(1).setVisible(true);
			  menu.findItem(2).setVisible(false);
		  } else {
			  menu.findItem(1).setVisible(false);
			  menu.findItem(2).setVisible(true);
		  }
		}
	     
	    return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		isStopped = false;
		// Polling resumes only during a search that has already produced direct-route results.
		if ((this.searching) 
				&& (this.routeResults != null) 
				&& (this.routeResults.size() > 0))
		mainHandler.post(pollTask);
	}

	@Override
	protected void onStop()
	{
		// Same as onPause, for the case where the activity goes fully out of view.
		isStopped = true;
		mainHandler.removeCallbacks(pollTask);
		super.onStop();
	}
}
