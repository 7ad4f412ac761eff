/*
 * Dialog button listener that closes the usage-statistics activity whichever button is pressed;
 * the dialog and button index are ignored.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class UseStatisticFinishListener implements DialogInterface.OnClickListener {
	
	
	final UseStatisticActivity activity;
	
	
	
	UseStatisticFinishListener(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();

	}
}
