/*
 * Click listener that opens the registration page from the login screen.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterNextClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private RegisterNextClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterNextClickListener(RegisterActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.openRegisterPage(activity);
	}

}
