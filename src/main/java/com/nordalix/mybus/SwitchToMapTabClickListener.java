/*
 * Click handler that selects the tab at index 1 of the static RTimeActivity.tabHost.
 */
package com.nordalix.mybus;

import android.view.View;

final class SwitchToMapTabClickListener implements View.OnClickListener {
	SwitchToMapTabClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RTimeActivity.tabHost.setCurrentTab(1);
	}

	final RTimeActivity activity;
}
