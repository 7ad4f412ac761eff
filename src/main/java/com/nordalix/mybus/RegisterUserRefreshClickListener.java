/*
 * Click listener that calls requestRandCode on the registration activity.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterUserRefreshClickListener implements View.OnClickListener {

	final RegisterUserActivity activity;

	private RegisterUserRefreshClickListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterUserRefreshClickListener(RegisterUserActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.requestRandCode();
	}

}
