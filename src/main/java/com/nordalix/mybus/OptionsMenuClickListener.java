/*
 * Click handler that opens RTimeActivity's options menu; the byte passed to the package
 * constructor is ignored.
 */
package com.nordalix.mybus;

import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener {
	private OptionsMenuClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	OptionsMenuClickListener(RTimeActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		activity.openOptionsMenu();
	}

	final RTimeActivity activity;
}
