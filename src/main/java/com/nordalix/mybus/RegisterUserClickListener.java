/*
 * Click listener that calls confirmExit2 on the registration activity.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterUserClickListener implements View.OnClickListener {

	final RegisterUserActivity activity;

	private RegisterUserClickListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterUserClickListener(RegisterUserActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.confirmExit2();
	}

}
