/*
 * Cancel button listener for a RegisterActivity dialog; clicking it does nothing, and the stored
 * activity is never read.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;
	RegisterDialogCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
