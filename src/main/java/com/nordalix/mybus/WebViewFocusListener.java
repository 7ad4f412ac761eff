/*
 * Opens the address box's suggestion drop-down whenever the box gains focus; losing focus does
 * nothing here.
 */
package com.nordalix.mybus;

import android.view.View;

final class WebViewFocusListener implements View.OnFocusChangeListener {

	final WebViewActivity activity;
	
	
	WebViewFocusListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onFocusChange(View arg0, boolean hasFocus) {
		if (hasFocus) {
			activity.addressInput.showDropDown();
		}
	}
}
