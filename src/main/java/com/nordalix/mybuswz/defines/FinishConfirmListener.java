/*
 * Dialog confirmation listener that marks the activity dirty and, if built with finishOnClick
 * true, also finishes it.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class FinishConfirmListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	private final boolean finishOnClick;

	FinishConfirmListener(BaseActivity activity1, boolean finishOnClick1) {
		this.activity = activity1;
		this.finishOnClick = finishOnClick1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Set before any finish, so the flag is in place whichever branch runs.
		activity.dirty = true;
		if (this.finishOnClick) {
			activity.finish();
		}
	}
}
