/*
 * A popup for one station with two actions: open its map, or save it as a searched station. The
 * constructor inflates station_pop, shows the name, and gives the layout, icon and label of each
 * action one shared StationPopupClickListener, so a tap anywhere on a row works. A
 * StationPopupTouchListener on the content view handles dismissal. stationId, stationName,
 * activity and contentView are package-visible for those listeners.
 */
package com.nordalix.mybuswz.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybus.RTimeActivity;

public final class StationPopup extends PopupWindow {
	int stationId;
	String stationName;
	RTimeActivity activity;
	View contentView;
	
	private View poiSearchLayout;
	private View poiSearchButton;
	private View poiSearchText;
	
	private View routeLayout;
	private View routeButton;
	private View routeText;
	
	private android.view.View.OnClickListener clickListener = new StationPopupClickListener(this);

	public StationPopup(RTimeActivity activity, String stationName, int stationId) {
		super(activity);
		this.activity = activity;
		this.stationName = stationName;
		this.stationId = stationId;

		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.station_pop, null);
		
		TextView annotation = (TextView)contentView.findViewById(R.id.tv_station_name);
		annotation.setText(stationName);

		poiSearchLayout = contentView.findViewById(R.id.ll_station_poi_search);
		poiSearchButton = contentView.findViewById(R.id.ib_station_poi_search);
		poiSearchText    = contentView.findViewById(R.id.tv_station_poi_search);
		
		routeLayout = contentView.findViewById(R.id.ll_ico_station_route);
		routeButton = contentView.findViewById(R.id.ib_ico_station_route);
		routeText    = contentView.findViewById(R.id.tv_ico_station_route);

		poiSearchLayout.setOnClickListener(clickListener);
		poiSearchButton.setOnClickListener(clickListener);
		poiSearchText.setOnClickListener(clickListener);

		routeLayout.setOnClickListener(clickListener);
		routeButton.setOnClickListener(clickListener);
		routeText.setOnClickListener(clickListener);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes input focus while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// 0xffffff has a zero alpha byte, so this background is fully transparent.
		setBackgroundDrawable(new ColorDrawable(0xffffff));
		contentView.setOnTouchListener(new StationPopupTouchListener(this));
	}
}
