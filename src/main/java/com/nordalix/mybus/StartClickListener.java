/*
 * Click handler for the start field: it focuses the field, opens its suggestion drop-down, and
 * then calls the activity's static setPage.
 */
package com.nordalix.mybus;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	
	StartClickListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final void onClick(View arg0) {
		activity.startText.requestFocus();
		activity.startText.showDropDown();
		
		ZhanZhanParamActivity.setPage();
	}
}
