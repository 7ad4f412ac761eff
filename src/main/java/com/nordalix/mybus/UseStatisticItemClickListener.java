/*
 * Item click listener for the usage-statistics list. It looks up the entry at the clicked position
 * through the activity's list view.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class UseStatisticItemClickListener implements AdapterView.OnItemClickListener {
	
	final UseStatisticActivity activity;
	
	
	UseStatisticItemClickListener(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.listView.getItemAtPosition(arg2);
	}
}
