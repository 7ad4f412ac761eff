/*
 * Click handler that calls RTimeActivity.doSwitchDirection for its activity, always passing false.
 */
package com.nordalix.mybus;

import android.view.View;

final class ReverseDirectionClickListener implements View.OnClickListener {

	ReverseDirectionClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RTimeActivity.doSwitchDirection(activity, false);
	}

	final RTimeActivity activity;
}
