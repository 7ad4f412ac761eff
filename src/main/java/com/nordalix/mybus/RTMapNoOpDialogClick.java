/*
 * Dialog listener that holds its activity but does nothing when clicked.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class RTMapNoOpDialogClick implements DialogInterface.OnClickListener {

	RTMapNoOpDialogClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
