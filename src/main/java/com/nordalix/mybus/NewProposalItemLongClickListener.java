/*
 * Gives a long press on a result row the same effect as a tap: the row's map is passed to
 * BusProposalResulteActivityNew.onSchemeSelected.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 结果列表项长按监听器
 */
final class NewProposalItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final BusProposalResulteActivityNew activity;

	NewProposalItemLongClickListener(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		try{
			HashMap<String,String> item = (HashMap<String, String>) activity.resultListView.getItemAtPosition(position);
			if(item != null){
				BusProposalResulteActivityNew.onSchemeSelected(activity, item);
			}
		}catch(Exception ex){
		}
		// Returning true marks the long press as consumed even when the lookup failed, so no
		// normal click is delivered after it.
		return true;
	}
}
