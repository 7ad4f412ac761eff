/*
 * Dialog button listener with an empty body. Choosing not to call a taxi leaves the taxi list
 * screen as it was.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 不拨打的士电话
 */
final class CallCancelListener implements DialogInterface.OnClickListener {

	final TaxiListActivity activity;

	CallCancelListener(TaxiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
