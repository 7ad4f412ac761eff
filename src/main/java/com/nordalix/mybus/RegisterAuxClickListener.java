/*
 * Click listener that opens the find-password page through a static RegisterActivity helper.
 */
package com.nordalix.mybus;

import android.view.View;

final class RegisterAuxClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private RegisterAuxClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives callers in the package a constructor besides the
	 * private one.
	 */
	RegisterAuxClickListener(RegisterActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		RegisterActivity.openFindPasswordPage(activity);
	}

}
