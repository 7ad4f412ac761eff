/*
 * List adapter over StationsResultActivity.stationRows. Each row is a Map holding the station
 * label, the counts of coming and arrived buses, optional icon resource ids and a background flag.
 * getView reuses recycled row views and resets every field on each call, so no value from a
 * previous row remains visible.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

// 线路站点列表：序号站名，开往/到达的车辆数
final class StationsAdapter extends BaseAdapter {
	final StationsResultActivity activity;
	private final Context context;

	StationsAdapter(StationsResultActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.stationRows.size();
	}

	public final Object getItem(int position) {
		return activity.stationRows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.stationsresult_item, null);
		}
		// The list is read at bind time, so getCount and getView follow whatever stationRows
		// currently holds.
		Map row = (Map) activity.stationRows.get(position);
		((TextView) convertView.findViewById(R.id.stationTips)).setText(row.get("StationTips").toString());
		((TextView) convertView.findViewById(R.id.kaiwang_bus_count)).setText(row.get("KaiWangTips").toString());
		((TextView) convertView.findViewById(R.id.daoda_bus_count)).setText(row.get("DaoDaTips").toString());
		// A missing icon hides the image; a present icon must be an Integer resource id.
		setIcon((ImageView) convertView.findViewById(R.id.icon_kaiwang_bus), row.get("KaiWangIcon"));
		setIcon((ImageView) convertView.findViewById(R.id.icon_daoda_bus), row.get("DaoDaIcon"));
		// 终点站行用另一种底色
		convertView.setBackgroundResource(row.get("Background").equals("1") ? R.color.lightblack : 0);
		return convertView;
	}

	private static void setIcon(ImageView view, Object icon) {
		if (icon == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setImageResource(((Integer) icon).intValue());
			view.setVisibility(View.VISIBLE);
		}
	}
}
