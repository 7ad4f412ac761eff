/*
 * Click listener that submits the registration form through the activity's submit.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterUserOkClickListener implements View.OnClickListener {

	final RegisterUserActivity activity;

	private RegisterUserOkClickListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterUserOkClickListener(RegisterUserActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}

}
