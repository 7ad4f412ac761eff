/*
 * Click listener that starts a login through the activity's doLogin.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterSubmitClickListener(RegisterActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.doLogin();
	}

}
