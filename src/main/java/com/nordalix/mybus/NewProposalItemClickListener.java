/*
 * Opens the scheme tapped in the result list by passing its row map to
 * BusProposalResulteActivityNew.onSchemeSelected.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 结果列表项点击监听器
 */
final class NewProposalItemClickListener implements AdapterView.OnItemClickListener {
	private final BusProposalResulteActivityNew activity;

	NewProposalItemClickListener(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try{
			// A null row is skipped, and any exception from the lookup, the HashMap cast or the
			// handler is caught and ignored, so the tap then does nothing.
			HashMap<String,String> item = (HashMap<String, String>) activity.resultListView.getItemAtPosition(position);
			if(item != null){
				BusProposalResulteActivityNew.onSchemeSelected(activity, item);
			}
		}catch(Exception ex){
		}
	}
}
