/*
 * Click handler that calls RTimeActivity.goHome; the constructor that takes a byte ignores it and
 * forwards to the private one.
 */
package com.nordalix.mybus;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
	private InfoClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	InfoClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		activity.goHome();
	}

	final RTimeActivity activity;
}
