/*
 * Click handler that calls RTimeActivity.showPopup with its activity and that activity's
 * ll_rtime_detail view.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTDetailRTimeClick implements View.OnClickListener {

	RTDetailRTimeClick(RTDetailActivity rTimeDetailActivity) {
        this.activity = rTimeDetailActivity;
    }

	final RTDetailActivity activity;

	@Override
	public final void onClick(View v) {
		RTimeActivity.showPopup(activity, activity.findViewById(R.id.ll_rtime_detail));
	}
}
