/*
 * Click handler that passes the rtime_zp view to RTimeActivity.showPopup as the popup's anchor.
 */
package com.nordalix.mybus;

import android.view.View;

final class ZhanpaiClickListener implements View.OnClickListener {
	ZhanpaiClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RTimeActivity.showPopup(activity, activity.findViewById(R.id.rtime_zp));
	}

	final RTimeActivity activity;
}
