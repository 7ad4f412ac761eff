/*
 * Closes the login screen when its view is clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The unused byte only sets this package-visible constructor apart from the private one.
	 */
	RegisterBackClickListener(RegisterActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
