/*
 * Click handler for the end field: it focuses the field and then opens its suggestion drop-down,
 * so one tap shows the choices.
 */
package com.nordalix.mybus;

import android.view.View;

final class EndClickListener implements View.OnClickListener {
	
	
	final ZhanZhanParamActivity activity;
	
	
	
	EndClickListener(ZhanZhanParamActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final void onClick(View arg0) {
		activity.endText.requestFocus();
		activity.endText.showDropDown();
	}
}
