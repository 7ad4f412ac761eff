/*
 * Adapter over TaxiListActivity.taxiList. Each item is a Map with the plate text under TaxiNumber,
 * the distance text under Distanct and the PlacePoint under Taxi. The inflater is obtained once in
 * the constructor. getView reuses recycled views and binds a listener for the row's taxi.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.PlacePoint;

import java.util.Map;

/**
 * 周边空车列表的适配器：每行为车牌和距离，点击后确认拨打该车电话
 */
final class TaxiListAdapter extends BaseAdapter {

	private final TaxiListActivity activity;
	private final LayoutInflater inflater;

	TaxiListAdapter(TaxiListActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.taxiList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.taxiList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.taxi_item, null);
		Map row = (Map) activity.taxiList.get(position);
		((TextView) view.findViewById(R.id.taxi_number)).setText(row.get("TaxiNumber").toString());
		((TextView) view.findViewById(R.id.taxi_distance)).setText(row.get("Distanct").toString());
		// A new listener is set on every bind, because a recycled view may still carry the
		// listener of the row it showed before.
		view.setOnClickListener(new TaxiItemClickListener(activity, (PlacePoint) row.get("Taxi")));
		return view;
	}
}
