/*
 * Drop-down button for the address box: it reloads the address history first, so the suggestion
 * list it then opens is current.
 */
package com.nordalix.mybus;

import android.view.View;

final class WebViewDropDownClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	
	
	WebViewDropDownClickListener(WebViewActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void onClick(View arg0) {
		WebViewActivity.loadAddressHistory(activity);
		activity.addressInput.showDropDown();
	}
}
