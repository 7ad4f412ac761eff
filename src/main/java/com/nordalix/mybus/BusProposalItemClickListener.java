/*
 * Opens the route tapped in the route list by passing its row map to
 * BusProposalResulteActivity.onRouteItemClick.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 线路列表项点击监听器
 */
final class BusProposalItemClickListener implements AdapterView.OnItemClickListener {
	private final BusProposalResulteActivity activity;

	BusProposalItemClickListener(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try{
			// The cast expects the list to return HashMap<String,String> rows. A null row is
			// skipped, and any exception from the lookup or the handler is caught and ignored, so
			// the tap then has no effect.
			HashMap<String,String> item = (HashMap<String, String>) activity.routeList.getItemAtPosition(position);
			if(item != null){
				BusProposalResulteActivity.onRouteItemClick(activity, item);
			}
		}catch(Exception ex){
		}
	}
}
