/*
 * Click handler that calls RTimeActivity.clearLock; the package constructor ignores its byte and
 * forwards to the private one.
 */
package com.nordalix.mybus;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	private ReloadClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	ReloadClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		activity.clearLock();
	}

	final RTimeActivity activity;
}
