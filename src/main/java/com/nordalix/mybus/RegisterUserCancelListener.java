/*
 * Cancel button listener for a registration dialog; clicking does nothing, and the stored activity
 * is not read.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RegisterUserCancelListener implements DialogInterface.OnClickListener {
	final RegisterUserActivity activity;
	RegisterUserCancelListener(RegisterUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
