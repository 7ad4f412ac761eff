/*
 * Click handler that calls RTimeActivity.doRefreshData, the same call RTimeLoadRunnable uses to
 * retry a load.
 */
package com.nordalix.mybus;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RTimeActivity.doRefreshData(activity);
	}

	final RTimeActivity activity;
}
