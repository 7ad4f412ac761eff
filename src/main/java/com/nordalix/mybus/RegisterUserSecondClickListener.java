/*
 * Click listener that, like RegisterUserClickListener, calls confirmExit2 on the registration
 * activity.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterUserSecondClickListener implements View.OnClickListener {

	final RegisterUserActivity activity;

	private RegisterUserSecondClickListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterUserSecondClickListener(RegisterUserActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.confirmExit2();
	}

}
