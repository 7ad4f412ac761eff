/*
 * Dialog button listener that does nothing when clicked.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class NoOpDialogListener2 implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
