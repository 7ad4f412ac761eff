/*
 * Shows one chosen ride plan as a list: start, walk to the boarding stop, one or two bus legs,
 * walk from the alighting stop, and end. onCreate copies the plan and endpoints from static
 * MapSearchState fields, so that state must be set before launch. While the screen is resumed,
 * pollTask sends command 145 for the plan's lines on a new thread with this activity as listener.
 * schedulePoll re-posts the task after AppUtils.toastTimeout. A bus row adds its nearest buses
 * only when busQuery holds a matching line.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.KeyValuePacket;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.PacketList;
import com.nordalix.mybuswz.defines.RecordInfo;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.UserInfoPacket;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//乘车方案详情：起点、步行、乘车（带实时信息）、步行、终点
public class BusProposalDetailActivity extends BaseActivity implements StatusPayloadListener
{
	//列表项类型
	int typeStart = 0;
	int typeWalkStart = 1;
	int typeBus = 2;
	int typeWalkEnd = 3;
	int typeEnd = 4;

	/**
	 * Holds the rows now shown. buildProposalItems replaces the whole list rather than editing it.
	 */
	List proposalItems = new ArrayList();
	UserInfoPacket routeHolder = null;//点击乘车段时的线路查询参数
	String startName = "";
	String startLat = "";
	String startLng = "";
	String endName = "";
	String endLat = "";
	String endLng = "";
	BusLineList busQuery = null;//乘车线路的实时信息（命令145）

	private LineInfo2 busLine = null;
	private RecordInfo rideInfo = null;
	private ListView proposalList = null;
	private Handler pollHandler = new Handler();
	private Runnable pollTask = new PollRunnable();

	//发出一次实时查询
	private final class PollRunnable implements Runnable
	{
		/**
		 * Builds one KeyValuePacket per bus leg, keyed by route name and valued by direction. A
		 * transfer plan (id 1) adds its second line too, and the query is tagged with the plan's
		 * boarding station name.
		 */
		public final void run()
		{
			PacketList query = new PacketList();
			addLine(query, busLine.getEndName(), busLine.getNote());
			if (busLine.getId() == 1)
				addLine(query, busLine.getCity(), busLine.getPhone());
			query.setTag(busLine.getName());
			// The task is stored in the inherited request field and started on its own thread, so
			// this runnable returns at once.
			request = new HttpRequestTask(AppUtils.deviceTag, 145, query, BusProposalDetailActivity.this);
			new Thread(request).start();
		}
	}

	private static void addLine(PacketList query, String route, String direction)
	{
		KeyValuePacket line = new KeyValuePacket();
		// The key is the route text before the first "(", so "5路(A-B)" is sent as "5路".
		line.setKey(route.substring(0, route.indexOf("(")));
		line.setValue(direction);
		line.setEnabled(false);
		query.getItems().addElement(line);
	}

	//安排下一次实时查询
	static void schedulePoll(BusProposalDetailActivity activity)
	{
		// Removing any pending task first keeps at most one poll queued, so repeated calls reset
		// the delay instead of stacking timers.
		activity.pollHandler.removeCallbacks(activity.pollTask);
		activity.pollHandler.postDelayed(activity.pollTask, AppUtils.toastTimeout);
	}

	private HashMap<String, Object> buildItem(int type, String text, String lat, String lng)
	{
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemType", String.valueOf(type));
		item.put("Text", text);
		item.put("Lat", lat);
		item.put("Lng", lng);
		return item;
	}

	//一段乘车，有实时信息时附上最近两辆公交
	private HashMap<String, Object> buildBusItem(String route, String direction, int boardIndex, String boardStation,
			String alightStation, int alightIndex)
	{
		// The number of stops ridden is alightIndex minus boardIndex. Boarding at order 3 and
		// alighting at 10 reads "坐 7 站".
		String text = "乘坐 " + route + "，在 " + boardStation + " 上车，坐 " + (alightIndex - boardIndex) + " 站到 "
				+ alightStation + " 下车";
		// The live line is matched by the route prefix and direction. A null result means there is
		// no live data, and the row keeps only the ride text.
		BusLineInfo line = AppUtils.findRouteByNames(busQuery, route.substring(0, route.indexOf("(")), direction);
		if (line != null)
		{
			// The boarding position, boardIndex minus one as a string, is written onto the matched
			// line before findNearestStations reads it. Boarding order 5 is stored as "4".
			line.setStartName(String.valueOf(boardIndex - 1));//本段的上车站
			try {
				// Any exception from the lookup leaves the text without bus lines. An empty entry
				// also skips its line.
				String[] nextBuses = AppUtils.findNearestStations(line, "");
				if (!nextBuses[0].equals(""))
					text += "\n最近公交：" + nextBuses[0];
				if (!nextBuses[1].equals(""))
					text += "\n下一公交：" + nextBuses[1];
			} catch (Exception e) {
			}
		}
		HashMap<String, Object> item = buildItem(typeBus, text, "", "");
		item.put("Route", route);
		// These keys are not bound to a view. They carry the leg's route, direction, boarding
		// order and station for the item listeners.
		item.put("UpperOrDown", direction);
		item.put("StationOrder", String.valueOf(boardIndex));
		item.put("StartStationName", boardStation);
		return item;
	}

	final void buildProposalItems()
	{
		List items = new ArrayList();
		items.add(buildItem(typeStart, "起点：" + startName, startLat, startLng));
		items.add(buildItem(typeWalkStart, "步行" + rideInfo.getPart7() + "米到 " + rideInfo.getPart1(),
				rideInfo.getPart2(), rideInfo.getPart3()));
		// Id 1 marks a transfer. Leg one runs from startTime to capacity and ends at code, the
		// transfer stop. Leg two runs from interval to endTime and ends at startName. Otherwise
		// one leg runs from startTime to endTime.
		if (busLine.getId() == 1)
		{
			items.add(buildBusItem(busLine.getEndName(), busLine.getNote(), busLine.getStartTime(), busLine.getName(),
					busLine.getCode(), busLine.getCapacity()));
			items.add(buildBusItem(busLine.getCity(), busLine.getPhone(), busLine.getInterval(), busLine.getCode(),
					busLine.getStartName(), busLine.getEndTime()));
		} else {
			items.add(buildBusItem(busLine.getEndName(), busLine.getNote(), busLine.getStartTime(), busLine.getName(),
					busLine.getStartName(), busLine.getEndTime()));
		}
		items.add(buildItem(typeWalkEnd, "在 " + rideInfo.getPart4() + " 下车后步行" + rideInfo.getPart8() + "米",
				rideInfo.getPart5(), rideInfo.getPart6()));
		items.add(buildItem(typeEnd, "终点：" + endName, endLat, endLng));
		proposalItems = items;
		// Only the Text key is bound, so the type and coordinate keys serve listeners, not
		// display.
		proposalList.setAdapter(new SimpleAdapter(this, proposalItems, R.layout.hcdetail_list,
				new String[] { "Text" }, new int[] { R.id.ItemText }));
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
		// The plan is copied once here, so later changes to MapSearchState do not alter this
		// screen.
		busLine = MapSearchState.busLine;
		rideInfo = MapSearchState.rideInfo;
		startName = MapSearchState.proposalStartName;
		startLat = MapSearchState.proposalStartLat;
		startLng = MapSearchState.proposalStartLng;
		endName = MapSearchState.proposalEndName;
		endLat = MapSearchState.proposalEndLat;
		endLng = MapSearchState.proposalEndLng;

		TextView fromView = (TextView) findViewById(R.id.from_tv);
		fromView.setText(startName);
		fromView.setOnClickListener(new BusProposalDetailStartMapListener(this));
		TextView toView = (TextView) findViewById(R.id.to_tv);
		toView.setText(endName);
		toView.setOnClickListener(new BusProposalDetailEndMapListener(this));
		proposalList = (ListView) findViewById(R.id.hcResultLV);
		proposalList.setOnItemClickListener(new BusProposalDetailItemClickListener(this));
		proposalList.setOnItemLongClickListener(new BusProposalDetailItemLongClickListener(this));
		buildProposalItems();
		resumeTask = new BusProposalDetailRefreshRunnable(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// post, unlike schedulePoll, runs the first poll right away on each resume.
		pollHandler.post(pollTask);
	}

	@Override
	protected void onPause()
	{
		// Pending polls are dropped before pausing. A request thread that has already started is
		// not stopped by this.
		pollHandler.removeCallbacks(pollTask);
		super.onPause();
	}
}
