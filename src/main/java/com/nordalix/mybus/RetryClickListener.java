/*
 * Click handler that calls exitActivity(true), the same call RTimeLoadRunnable makes when loading
 * fails; the marker byte is ignored.
 */
package com.nordalix.mybus;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private RetryClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	RetryClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		activity.exitActivity(true);
	}

	final RTimeActivity activity;
}
