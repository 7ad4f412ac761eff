/*
 * Builds the rows of the scheme result list from activity.schemes, one map per row. Recycled row
 * views are reused through a ProposalViewHolder kept in each view's tag. Each row shows the zd
 * block, the hc block or both, depending on which route fields are empty.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * 方案结果列表适配器
 */
final class ProposalListAdapter extends BaseAdapter {
	private final BusProposalResulteActivityNew activity;
	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	private Context context;

	public ProposalListAdapter(BusProposalResulteActivityNew reference, Context context) {
		activity = reference;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The count is read live from activity.schemes, so changes to that list appear after the
		// adapter is notified.
		return activity.schemes.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the scheme map, so getItemAtPosition on a list using
		// this adapter yields an Integer.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProposalViewHolder holder;
		// A new row is inflated and its views are looked up once. Recycled rows take the holder
		// back from their tag, which avoids repeating the findViewById calls.
		if(convertView == null) {
			holder = new ProposalViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.hcgroup_list_item,null);
			holder.fanganNumber = (TextView) convertView.findViewById(R.id.fangan);
			holder.startWalk = (TextView) convertView.findViewById(R.id.startwalk);
			holder.startStation = (TextView) convertView.findViewById(R.id.startstation);
			holder.zdArea = (LinearLayout) convertView.findViewById(R.id.zd_area);
			holder.zdRoute = (TextView) convertView.findViewById(R.id.zd_route);
			holder.hcArea = (LinearLayout) convertView.findViewById(R.id.hc_area);
			holder.hcStartRoute = (TextView) convertView.findViewById(R.id.hc_start_route);
			holder.hcStation = (TextView) convertView.findViewById(R.id.hc_station);
			holder.hcEndRoute = (TextView) convertView.findViewById(R.id.hc_end_route);
			holder.zdChengzuoTip = (TextView) convertView.findViewById(R.id.zd_chengzuo_tip);
			holder.hcChengzuoTip = (TextView) convertView.findViewById(R.id.hc_chengzuo_tip);
			holder.hcDaoTip = (TextView) convertView.findViewById(R.id.hc_dao_tip);
			holder.hcTip = (TextView) convertView.findViewById(R.id.hc_tip);
			convertView.setTag(holder);
		}
		else {
			holder = (ProposalViewHolder) convertView.getTag();
		}

		// Every key read below must be present with a non-null value, since toString is called on
		// each one; a missing key throws a NullPointerException.
		Map<String, Object> map = activity.schemes.get(position);
		holder.fanganNumber.setText(map.get("FangAnNumber").toString());
		holder.startWalk.setText(map.get("startwalk").toString());
		holder.startStation.setText(map.get("startstation").toString());
		holder.zdRoute.setText(map.get("zd_route").toString());
		holder.hcStartRoute.setText(map.get("hc_start_route").toString());
		holder.hcStation.setText(map.get("hc_station").toString());
		holder.hcEndRoute.setText(map.get("hc_end_route").toString());
		holder.zdChengzuoTip.setText(map.get("zd_chengzuo_tip").toString());
		holder.hcChengzuoTip.setText(map.get("hc_chengzuo_tip").toString());
		holder.hcDaoTip.setText(map.get("hc_dao_tip").toString());
		holder.hcTip.setText(map.get("hc_tip").toString());

		// Visibility is set in both branches because recycled rows keep the state left by their
		// previous scheme. For example, a row that hid zdArea for an empty zd_route must show it
		// again when reused for a scheme with a non-empty zd_route.
		if(map.get("zd_route").toString().equals(""))
			holder.zdArea.setVisibility(View.GONE);
		else
			holder.zdArea.setVisibility(View.VISIBLE);

		// The hc block is hidden whenever hc_start_route is empty, whatever hc_station or
		// hc_end_route hold.
		if(map.get("hc_start_route").toString().equals(""))
			holder.hcArea.setVisibility(View.GONE);
		else
			holder.hcArea.setVisibility(View.VISIBLE);

		return convertView;
	}
}
