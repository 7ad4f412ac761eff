/*
 * Decodes a LineInfo2 from the TransferInfo byte extra and lists its bus legs: two for a transfer
 * plan (id 1) and one otherwise. Each row keeps its route, direction, boarding order and boarding
 * station for the click and long-click listeners. The first leg uses the boarding icon and "乘坐", a
 * second leg the transfer icon and "换乘". HcDetailViewBinder binds the icon and text.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//换乘方案详情：一个换乘方案的两段乘车
public class HcDetailActivity extends BaseActivity
{
	ListView resultList = null;//乘车段列表
	UserInfoPacket busyDialog = null;//点击乘车段时的线路查询参数
	private LineInfo2 transferInfo = null;

	//一段乘车：线路、方向、上车站序号、上车站、下车站、下车站序号
	private HashMap<String, Object> buildLeg(String route, String direction, int boardIndex, String boardStation,
			String alightStation, int alightIndex, boolean first)
	{
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("Route", route);
		item.put("UpperOrDown", direction);
		item.put("StationOrder", String.valueOf(boardIndex));
		item.put("StartStationName", boardStation);
		item.put("Icon", first ? R.drawable.upstation : R.drawable.busstation_hc);
		// The stop count is alightIndex minus boardIndex. Boarding at 2 and alighting at 8 shows
		// "坐 6 站".
		item.put("Text", (first ? "乘坐 " : "换乘 ") + route + "，在 " + boardStation + " 上车，坐 "
				+ (alightIndex - boardIndex) + " 站到 " + alightStation + " 下车");
		return item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.listview);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		showMenuButton();

		// The intent must carry TransferInfo, because every row below is derived from the decoded
		// object.
		transferInfo = LineInfo2.fromBytes(getIntent().getByteArrayExtra("TransferInfo"));
		List legs = new ArrayList();
		// For a transfer, leg one boards at name at startTime and leaves at code at capacity. Leg
		// two boards at code at interval and leaves at startName at endTime.
		if (transferInfo.getId() == 1)
		{
			legs.add(buildLeg(transferInfo.getEndName(), transferInfo.getNote(), transferInfo.getStartTime(),
					transferInfo.getName(), transferInfo.getCode(), transferInfo.getCapacity(), true));
			legs.add(buildLeg(transferInfo.getCity(), transferInfo.getPhone(), transferInfo.getInterval(),
					transferInfo.getCode(), transferInfo.getStartName(), transferInfo.getEndTime(), false));
		} else {
			legs.add(buildLeg(transferInfo.getEndName(), transferInfo.getNote(), transferInfo.getStartTime(),
					transferInfo.getName(), transferInfo.getStartName(), transferInfo.getEndTime(), true));
		}

		resultList = (ListView) findViewById(R.id.textLV);
		SimpleAdapter adapter = new SimpleAdapter(this, legs, R.layout.hcdetail_list,
				new String[] { "Icon", "Text" }, new int[] { R.id.ItemImage, R.id.ItemText });
		adapter.setViewBinder(new HcDetailViewBinder(this));
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new HcDetailItemClickListener(this));
		resultList.setOnItemLongClickListener(new HcDetailItemLongClickListener(this));
		// Title lookup errors are ignored, so the list stays usable without a title view.
		try
		{
			TextView title = (TextView) findViewById(R.id.title);
			title.setText(getResources().getString(R.string.huancheng_proposal));
		} catch (Exception e) {
		}
	}
}
