/*
 * Dialog button listener that closes the registration activity when clicked.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RegisterUserExitListener implements DialogInterface.OnClickListener {
	final RegisterUserActivity activity;
	RegisterUserExitListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    activity.finish();
	}

}
