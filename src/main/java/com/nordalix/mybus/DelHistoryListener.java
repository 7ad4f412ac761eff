/*
 * Click listener that sends the tap to the search activity's confirmClearHistory method and keeps
 * no state besides the activity reference.
 */
package com.nordalix.mybus;

import android.view.View;

final class DelHistoryListener implements View.OnClickListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	
	DelHistoryListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final void onClick(View arg0) {
		activity.confirmClearHistory();
	}
}
