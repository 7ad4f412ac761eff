/*
 * Renders route result rows from a list of maps keyed by strings such as RouteInfo, FirstBus and
 * NeedRefreshRT, hiding each text line whose value is empty. Each row's icon shows add or remove
 * according to NeedRefreshRT, or a plain arrow when the row has no station. A per-row
 * RouteToggleListener, created on every bind, moves the row's route between the addedRoutes and
 * allRoutes vectors, which are the caller's own objects held by reference, and then notifies the
 * Playable callback.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class RouteResultAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Each row must be a Map containing every key getView reads except StationName; a missing key
	 * makes toString throw NullPointerException.
	 */
	List data;
	Playable callback;
	/**
	 * Shared with the creator and changed in place by RouteToggleListener.
	 */
	Vector addedRoutes;
	Vector allRoutes;

	public RouteResultAdapter(Context context, Playable callback,
			List data, Vector addedRoutes, Vector allRoutes) {
		this.context = context;
		this.callback = callback;
		this.data = data;
		this.addedRoutes = addedRoutes;
		this.allRoutes = allRoutes;
	}

	/**
	 * Only swaps the list reference; the ListView redraws only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setData(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the row map; callers that need the row read data
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so findViewById runs once per inflated
		// row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.routeresult_list, null);
			holder.routeInfo = (MyTextView) convertView.findViewById(R.id.routeInfo);
			holder.beginEndTime = (TextView) convertView.findViewById(R.id.beginEndTime);
			holder.planTime = (TextView) convertView.findViewById(R.id.planTime);
			holder.comments = (MyTextView) convertView.findViewById(R.id.comments);
			holder.firstBus = (TextView) convertView.findViewById(R.id.firstBus);
			holder.nextBus = (TextView) convertView.findViewById(R.id.nextBus);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_add_remove);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		@SuppressWarnings("rawtypes")
		Map trafficInfo = (Map) data.get(position);

		// Visibility is set in both branches because a recycled row may still carry the previous
		// row's visible or hidden state.
		if(!trafficInfo.get("RouteInfo").toString().equals("")) {
			holder.routeInfo.setVisibility(View.VISIBLE);
			holder.routeInfo.setText(trafficInfo.get("RouteInfo").toString());
		}
		else
			holder.routeInfo.setVisibility(View.GONE);

		if(!trafficInfo.get("BeginEndTimeTip").toString().equals("")) {
			holder.beginEndTime.setVisibility(View.VISIBLE);
			holder.beginEndTime.setText(trafficInfo.get("BeginEndTimeTip").toString());
		}
		else
			holder.beginEndTime.setVisibility(View.GONE);

		if(!trafficInfo.get("PlanTime").toString().equals("")) {
			holder.planTime.setVisibility(View.VISIBLE);
			holder.planTime.setText(trafficInfo.get("PlanTime").toString());
		}
		else
			holder.planTime.setVisibility(View.GONE);

		if(!trafficInfo.get("Comments").toString().equals("")) {
			holder.comments.setVisibility(View.VISIBLE);
			holder.comments.setText(trafficInfo.get("Comments").toString());
		}
		else
			holder.comments.setVisibility(View.GONE);

		if(!trafficInfo.get("FirstBus").toString().equals("")) {
			holder.firstBus.setVisibility(View.VISIBLE);
			holder.firstBus.setText(trafficInfo.get("FirstBus").toString());
		}
		else
			holder.firstBus.setVisibility(View.GONE);

		if(!trafficInfo.get("NextBus").toString().equals("")) {
			holder.nextBus.setVisibility(View.VISIBLE);
			holder.nextBus.setText(trafficInfo.get("NextBus").toString());
		}
		else
			holder.nextBus.setVisibility(View.GONE);

		// Only the text "true" in any case counts: "TRUE" gives the remove icon, while "yes" or
		// "false" gives the add icon.
		boolean needRefreshRT = trafficInfo.get("NeedRefreshRT").toString().equalsIgnoreCase("true") ? true : false;
		if (!needRefreshRT)
			holder.icon.setImageResource(R.drawable.btn_add_route_refresh);
		else
			holder.icon.setImageResource(R.drawable.btn_remove_route_refresh);

		// Rows without a station only show the plain arrow icon
		Object obj = trafficInfo.get("StationName");
		// This runs after the add or remove choice and overrides it, so the two steps must stay in
		// this order.
		if(obj == null || obj.toString().equals("")) {
			holder.icon.setImageResource(R.drawable.icon_list_btn_right);
		}

		// A fresh listener per bind captures this row's position; keeping a recycled view's
		// listener would toggle the wrong row.
		RouteToggleListener lis = new RouteToggleListener(this, position, holder);
		holder.icon.setOnClickListener(lis);

		return convertView;
	}

}
