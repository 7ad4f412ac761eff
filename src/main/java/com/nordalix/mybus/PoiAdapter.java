/*
 * Adapter that turns the search activity's resultItems (each a map of string keys to values) into
 * recycled list rows. getCount reads that shared list each time it is called. getView inflates a
 * row only when no recycled view is given, caches its child views in a StopItemHolder stored as
 * the view's tag, then fills them from the row's map.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

final class PoiAdapter extends BaseAdapter {
	
	
	final ZhanZhanParamActivity activity;
	
	
	/**
	 * Context used only to get the LayoutInflater for new rows.
	 */
	Context context;

	
	
	public PoiAdapter(ZhanZhanParamActivity activity, Context context) {
		super();
		
		this.activity = activity;
		this.context = context;
	}

	
	
	public final int getCount() {
		return activity.resultItems.size();
	}

	
	
	/**
	 * Returns the position itself (boxed), not the row map, so callers that need the row's data
	 * must index resultItems.
	 */
	public final Object getItem(int arg0) {
		return arg0;
	}

	
	
	public final long getItemId(int arg0) {
		return arg0;
	}

	
	
	public final View getView(int arg0, View actView, ViewGroup arg2) {
		
		StopItemHolder holder = null;
		
		if (actView == null) {
			holder = new StopItemHolder(this, (byte) 0);
			
			// 找到列表项布局文件
			actView = LayoutInflater.from(context).inflate(R.layout.want_to_listitem, null);
			
			holder.nameText = (TextView) actView.findViewById(R.id.Item_name);
			holder.codeText = (TextView) actView.findViewById(R.id.Item_address);
			holder.districtText = (TextView) actView.findViewById(R.id.want_to_Lat);
			holder.addressText = (TextView) actView.findViewById(R.id.want_to_Lng);
			holder.typeText = (TextView) actView.findViewById(R.id.Item_type);
			holder.confirmButton = (ImageView) actView.findViewById(R.id.poi_type_image);
			holder.firstRow = (LinearLayout) actView.findViewById(R.id.ll_listitem);
			holder.secondRow = (LinearLayout) actView.findViewById(R.id.LinearLayout01);
			
			// Tagging the view with its holder lets recycled rows skip the findViewById lookups.
			actView.setTag(holder);
		} else {
			holder = (StopItemHolder) actView.getTag();
		}
		
		Map<String, Object> specMap = (Map<String, Object>) activity.resultItems.get(arg0);
		
		// An absent or empty Name hides the view. The text is still cleared because a recycled row
		// may hold the previous item's name. Address is handled the same way.
		if ((specMap.get("Name") != null) && (!specMap.get("Name").toString().equals(""))) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(specMap.get("Name").toString());
		} else {
			holder.nameText.setVisibility(View.GONE);
			holder.nameText.setText("");
		}
		
		if ((specMap.get("Address") != null) && (!specMap.get("Address").toString().equals(""))) {
			holder.codeText.setVisibility(View.VISIBLE);
			holder.codeText.setText(specMap.get("Address").toString());
		} else {
			holder.codeText.setVisibility(View.GONE);
			holder.codeText.setText("");
		}
		
		// Lat, Lng and Type stay visible in every case; only their text is reset. For example, a
		// row without "Lat" shows an empty districtText and the row does not collapse.
		if ((specMap.get("Lat") != null) && (!specMap.get("Lat").toString().equals(""))) {
			holder.districtText.setText(specMap.get("Lat").toString());
		} else {
			holder.districtText.setText("");
		}
		
		if ((specMap.get("Lng") != null) && (!specMap.get("Lng").toString().equals(""))) {
			holder.addressText.setText(specMap.get("Lng").toString());
		} else {
			holder.addressText.setText("");
		}
		
		if ((specMap.get("Type") != null) && (!specMap.get("Type").toString().equals(""))) {
			holder.typeText.setText(specMap.get("Type").toString());
		} else {
			holder.typeText.setText("");
		}
		
		// Poi_Type_Image must hold a drawable resource id, either as a number or as a numeric
		// string, because it goes through Integer.parseInt.
		holder.confirmButton.setImageResource(Integer.parseInt(specMap.get("Poi_Type_Image").toString()));
		
		// Each bind creates a new listener for this holder and sets it on the icon and on both
		// rows. This replaces the listener left on a recycled row, and a tap anywhere on the row
		// reaches the same handler.
		final ParamConfirmClickListener listener = new ParamConfirmClickListener(this, holder);
		holder.confirmButton.setOnClickListener(listener);
		
		holder.firstRow.setOnClickListener(listener);
		holder.secondRow.setOnClickListener(listener);
		
		return actView;
	}
}
