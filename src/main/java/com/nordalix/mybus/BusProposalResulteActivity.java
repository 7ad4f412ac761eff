/*
 * Lists the ride plans in payload B of MapSearchState.zhanZhanResult, pairing each LineInfo2 in
 * extras with the RecordInfo at the same index in items. A click stores the chosen plan in
 * MapSearchState and opens BusProposalDetailActivity. A refresh re-queries command 140 from the
 * endpoint coordinates. onPayload forwards that result to resultHandler as message 1, and
 * onResultLoaded replaces the payload and redraws the list. The menu saves the start and end pair
 * as a collection.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BoundsData;
import com.nordalix.mybuswz.defines.IntBlobRecord;
import com.nordalix.mybuswz.defines.LineData;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.RecordInfo;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.history.MyCollectionActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//公交指引：两点间的乘车方案列表（方案来自 MapSearchState.zhanZhanResult）
public class BusProposalResulteActivity extends BaseActivity implements StatusPayloadListener
{
	ListView routeList = null;//乘车方案列表
	Runnable favoriteTask = null;//收藏请求
	private Handler resultHandler = new BusProposalMessageHandler(this, (byte) 0);

	//显示乘车方案：每行 方案N、乘坐线路、步行和乘车站数
	private void showPlans(LineData proposal)
	{
		List planItems = new ArrayList();
		// The loop stops at the shorter of the two vectors, so vectors of unequal length never
		// index past either end.
		for (int i = 0; i < proposal.getExtras().size() && i < proposal.getItems().size(); i++)
		{
			LineInfo2 plan = (LineInfo2) proposal.getExtras().elementAt(i);
			RecordInfo ride = (RecordInfo) proposal.getItems().elementAt(i);
			HashMap<String, String> item = new HashMap<String, String>();
			// The position is stored as a string so the click handler can find the same plan in
			// payload B.
			item.put("Index", String.valueOf(i));
			item.put("FangAnNumber", "方案" + (i + 1) + ":");
			// Only the trimmed text before "(" is kept as the line name.
			String lines = AppUtils.splitTrimmed(plan.getEndName(), "(").elementAt(0).toString();
			// A direct plan counts endTime minus startTime, so 12 and 4 give 8. A transfer adds
			// both legs: capacity 10 minus startTime 4, plus endTime 9 minus interval 2, gives 6 +
			// 7 = 13.
			int stations = plan.getEndTime() - plan.getStartTime();
			if (plan.getId() == 1)
			{
				lines += " -> " + AppUtils.splitTrimmed(plan.getCity(), "(").elementAt(0).toString();
				stations = plan.getCapacity() - plan.getStartTime() + plan.getEndTime() - plan.getInterval();
			}
			item.put("Lines", lines);
			item.put("Summary", "步行" + ride.getPart7() + "米到" + ride.getPart1() + "上车,乘车:" + stations + "站,在"
					+ ride.getPart4() + "下车后步行" + ride.getPart8() + "米");
			planItems.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, planItems, R.layout.hcresult_list,
				new String[] { "FangAnNumber", "Lines", "Summary" },
				new int[] { R.id.colume1, R.id.colume2, R.id.colume3 });
		adapter.setViewBinder(new TextVisibilityViewBinder(this));
		routeList.setAdapter(adapter);
		((TextView) findViewById(R.id.from_tv)).setText(MapSearchState.proposalStartName);
		((TextView) findViewById(R.id.to_tv)).setText(MapSearchState.proposalEndName);
	}

	//点击一个方案：记下该方案并进入方案详情
	static void onRouteItemClick(BusProposalResulteActivity activity, HashMap<String, String> item)
	{
		LineData proposal = MapSearchState.zhanZhanResult.getPayloadB();
		// The index refers to the current payload B. This stays valid because a reload replaces
		// the payload and redraws the list together.
		int index = Integer.parseInt(item.get("Index"));
		MapSearchState.proposalIndex = index;
		MapSearchState.busLine = (LineInfo2) proposal.getExtras().elementAt(index);
		MapSearchState.rideInfo = (RecordInfo) proposal.getItems().elementAt(index);
		Intent intent = new Intent();
		intent.setClass(activity, BusProposalDetailActivity.class);
		activity.startActivity(intent);
	}

	//重新查询得到的乘车方案（命令140）
	static void onResultLoaded(BusProposalResulteActivity activity, byte[] data)
	{
		// Null or empty data shows the reading-error toast and leaves the stored plans unchanged.
		if (data == null || data.length == 0)
		{
			AppUtils.showShortToast(activity, activity.getResources().getString(R.string.reading_exception));
			return;
		}
		LineData proposal = LineData.fromBytes(data);
		// A version of -1 means the two points are too close, and 0 means there is no plan. Any
		// other value is treated as a plan list.
		if (proposal.getVersion() == -1) {
			Toast.makeText(activity, "2点距离太近", Toast.LENGTH_SHORT).show();
		} else if (proposal.getVersion() == 0) {
			Toast.makeText(activity, "无乘车方案", Toast.LENGTH_SHORT).show();
		} else {
			// The six endpoint values are copied into the LineData text fields in order: start
			// name, latitude, longitude, then end name, latitude, longitude.
			proposal.title = MapSearchState.proposalStartName;
			proposal.subtitle = MapSearchState.proposalStartLat;
			proposal.description = MapSearchState.proposalStartLng;
			proposal.remark = MapSearchState.proposalEndName;
			proposal.note = MapSearchState.proposalEndLat;
			proposal.footer = MapSearchState.proposalEndLng;
			MapSearchState.zhanZhanResult.setPayloadB(proposal);
			// The selection resets to the first plan, because an old index may not exist in the
			// new list.
			MapSearchState.proposalIndex = 0;
			activity.showPlans(proposal);
		}
	}

	//刷新：按起点和终点坐标重新查询乘车方案
	@Override
	public final void onDataReady()
	{
		// If any coordinate fails to parse, the code shows a toast and sends no request. The min
		// and max fields here hold the start and end points, not sorted bounds.
		try {
			BoundsData bounds = new BoundsData();
			bounds.minLat = Double.parseDouble(MapSearchState.proposalStartLat);
			bounds.minLng = Double.parseDouble(MapSearchState.proposalStartLng);
			bounds.maxLat = Double.parseDouble(MapSearchState.proposalEndLat);
			bounds.maxLng = Double.parseDouble(MapSearchState.proposalEndLng);
			request = new HttpRequestTask(AppUtils.deviceTag, 140, bounds, this);
			new Thread(request).start();
			showProgress(false, getResources().getString(R.string.is_reading_data));
		} catch (Exception e) {
			Toast.makeText(this, "Poi坐标异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onPayload(int resultCode, byte[] resultData)
	{
		// The base class handles the payload first, and only command 140 is passed on to the
		// handler.
		super.onPayload(resultCode, resultData);
		if (resultCode == 140)
			resultHandler.sendEmptyMessage(1);
	}

	//添加到收藏：起点和终点
	final void addToCollection()
	{
		StationRecord busRoute = new StationRecord();
		busRoute.setName(MapSearchState.proposalStartName);
		busRoute.setCode(MapSearchState.proposalEndName);
		// With sync on, the record is wrapped in a version-2 IntBlobRecord as a command 51 request
		// stored in favoriteTask. BusProposalLoadTask is then started with this activity.
		if (MyCollectionActivity.syncEnabled)
		{
			IntBlobRecord intBlob = new IntBlobRecord();
			intBlob.setVersion(2);
			intBlob.setData(busRoute);
			favoriteTask = new HttpRequestTask(AppUtils.deviceTag, 51, intBlob, null);
			new BusProposalLoadTask(this).execute();
		}
		// The changed flag is set whether or not the add succeeds. The toast appears only when
		// addCollection returns true.
		MyCollectionActivity.changed = true;
		if (MyCollectionActivity.addCollection(this, busRoute))
		{
			Toast.makeText(this, "增加了一条收藏：\n" + busRoute.getName() + "->" + busRoute.getCode(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.hcresult);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		showMenuButton();
		routeList = (ListView) findViewById(R.id.hcResultLV);
		routeList.setOnItemClickListener(new BusProposalItemClickListener(this));
		//地图上搜索的地点：按钮显示其名称，点击查看该站点或地点
		if (!MapSearchState.markTitle.equals(""))
		{
			TextView placeButton = (TextView) findViewById(R.id.btn_top_map);
			placeButton.setText(MapSearchState.markTitle);
			placeButton.setVisibility(View.VISIBLE);
			placeButton.setOnClickListener(new BusProposalCheckClickListener(this));
		}
		showTopRightButton("刷新", "fanxiang");
		findViewById(R.id.notify_topright_button).setOnClickListener(new BusProposalRefreshClickListener(this));
		// Any exception from setting the title is ignored, so a failure here does not abort
		// onCreate.
		try
		{
			TextView title = (TextView) findViewById(R.id.title);
			title.setText(getResources().getString(R.string.huancheng_proposal));
		} catch (Exception e) {
		}
		// Payload B may be null. The list then stays empty until a refresh succeeds.
		LineData proposal = MapSearchState.zhanZhanResult.getPayloadB();
		if (proposal != null)
			showPlans(proposal);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Menu id 1 is the value that onOptionsItemSelected checks.
		menu.add(0, 1, 0, "添加收藏");
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1)
			addToCollection();
		return super.onOptionsItemSelected(item);
	}
}
