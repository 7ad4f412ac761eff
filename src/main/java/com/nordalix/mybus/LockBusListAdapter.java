/*
 * List adapter that draws LockBusNumberActivity's busList rows, one map per row, into recycled
 * lockbus_list views. getView inflates a row only when no recycled view is passed in. It caches
 * that row's child views in a LockBusViewHolder stored as the view's tag, so later rows reuse
 * them. Each text field is shown only when its value is non-empty.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.MyTextView;

import java.util.Map;

final class LockBusListAdapter extends BaseAdapter {

	final LockBusNumberActivity activity;

	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	private Context context;

	public LockBusListAdapter(LockBusNumberActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * The count reads busList directly, so it follows any change the activity makes to that list.
	 */
	@Override
	public final int getCount() {
		return activity.busList.size();
	}

	/**
	 * Returns the position as an Integer, not the row map; callers that need row data must read
	 * busList themselves.
	 */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		LockBusViewHolder holder;

		if (convertView == null) {

			holder = new LockBusViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.lockbus_list, null);

			holder.chengzuoText = (TextView) convertView
					.findViewById(R.id.hcdetail_chengzuo);
			holder.routerText = (MyTextView) convertView
					.findViewById(R.id.hcdetail_router);
			holder.startStationText = (TextView) convertView
					.findViewById(R.id.hcdetail_startStation);
			holder.stationCountText = (TextView) convertView
					.findViewById(R.id.hcdetail_stationCount);
			holder.endStationText = (TextView) convertView
					.findViewById(R.id.hcdetail_endStation);

			holder.distanceText = (TextView) convertView
					.findViewById(R.id.distance);
			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			holder.rightIconImage = (ImageView) convertView
					.findViewById(R.id.icon_list_btn_right);

			// The holder is stored as the tag so the else branch can recover it from a recycled
			// view.
			convertView.setTag(holder);
		} else {

			holder = (LockBusViewHolder) convertView.getTag();
		}

		// Each row map must hold non-null values for all eight keys read below, since each value
		// is converted with toString().
		Map<String, Object> meta = (Map<String, Object>) activity.busList.get(position);

		// Image and RightIcon hold drawable resource ids as decimal strings; a non-numeric value
		// throws NumberFormatException.
		holder.itemImage
				.setImageResource(Integer.parseInt(meta.get("Image").toString()));
		holder.itemImage.setVisibility(View.VISIBLE);
		holder.rightIconImage.setImageResource(Integer.parseInt(meta.get(
				"RightIcon").toString()));
		holder.rightIconImage.setVisibility(View.VISIBLE);

		// Both visibility states are set in every branch, because a recycled view keeps whatever
		// visibility the previous row left on it.
		if (!(meta.get("Tips").toString().equals(""))) {
			holder.chengzuoText.setText(meta.get("Tips").toString());

			holder.chengzuoText.setVisibility(View.VISIBLE);
		} else {
			holder.chengzuoText.setVisibility(View.GONE);
		}

		if (!(meta.get("BusNumber").toString().equals(""))) {
			holder.routerText.setText(meta.get("BusNumber").toString());

			holder.routerText.setVisibility(View.VISIBLE);
		} else {
			holder.routerText.setVisibility(View.GONE);
		}

		if (!(meta.get("Distance").toString().equals(""))) {
			holder.distanceText.setText(meta.get("Distance").toString());

			holder.distanceText.setVisibility(View.VISIBLE);
		} else {
			holder.distanceText.setVisibility(View.GONE);
		}

		// Keys and views do not match by name: RouteNumber fills startStationText, EndStation
		// fills stationCountText, and ToStartStation fills endStationText.
		if (!(meta.get("RouteNumber").toString().equals(""))) {
			holder.startStationText
					.setText(meta.get("RouteNumber").toString());

			holder.startStationText.setVisibility(View.VISIBLE);
		} else {
			holder.startStationText.setVisibility(View.GONE);
		}

		if (!(meta.get("EndStation").toString().equals(""))) {
			holder.stationCountText.setText(meta.get("EndStation").toString());

			holder.stationCountText.setVisibility(View.VISIBLE);
		} else {
			holder.stationCountText.setVisibility(View.GONE);
		}

		if (!(meta.get("ToStartStation").toString().equals(""))) {
			holder.endStationText
					.setText(meta.get("ToStartStation").toString());

			holder.endStationText.setVisibility(View.VISIBLE);
		} else {
			holder.endStationText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
