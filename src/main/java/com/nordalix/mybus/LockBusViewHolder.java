/*
 * Holds the child views of one lockbus_list row, so LockBusListAdapter can refill a recycled row
 * without looking those views up again.
 */
package com.nordalix.mybus;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.MyTextView;

final class LockBusViewHolder {

	public TextView chengzuoText;
	public MyTextView routerText;
	public TextView startStationText;
	public TextView stationCountText;
	public TextView endStationText;
	/**
	 * Back-reference to the owning adapter; nothing in this class reads it.
	 */
	final LockBusListAdapter adapter;
	public ImageView itemImage;
	public TextView distanceText;
	public ImageView rightIconImage;

	LockBusViewHolder(LockBusListAdapter adapter) {
		this.adapter = adapter;
	}

}
