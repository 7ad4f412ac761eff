/*
 * Negative button of the close-registration confirmation; it does nothing, so the form and its
 * entered text stay as they are.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class BackConfirmNoListener implements DialogInterface.OnClickListener {

	final RegisterUserBackClickListener parent;
	BackConfirmNoListener(RegisterUserBackClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
