/*
 * A dialog button handler whose click does nothing; it keeps only a reference to the news list
 * screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final NewsListActivity activity;

	EmptyDialogClickListener(NewsListActivity owner) {
		this.activity = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
