/*
 * Positive button of the close-registration confirmation: it brings the main tab screen to the
 * front and finishes the registration activity held by the parent listener.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class BackConfirmYesListener implements DialogInterface.OnClickListener {
	final RegisterUserBackClickListener parent;
	BackConfirmYesListener(RegisterUserBackClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity, MainTabHostActivity.class);
		// REORDER_TO_FRONT reuses an existing main tab instance instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}

}
