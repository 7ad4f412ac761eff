/*
 * Account option chooser handler for MoreActivity. Positions 0 and 1 go through static
 * MoreActivity confirm helpers, 2 opens the login page and 3 shows account info. The
 * AlertDialogBuilder is dismissed after every tap, including unhandled positions.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class MoreOptionItemClickListener implements AdapterView.OnItemClickListener {

	final MoreActivity activity;

	private final AlertDialogBuilder dialog;

	MoreOptionItemClickListener(MoreActivity moreactivity, AlertDialogBuilder alertdialogbuilder) {
		activity = moreactivity;
		dialog = alertdialogbuilder;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == 0) {
			MoreActivity.confirmLogout(activity);
		} else if (i == 1) {
			MoreActivity.confirmRelogin(activity);
		} else if (i == 2) {
			RegisterActivity.openLoginPage(activity);
		} else if (i == 3) {
			RegisterActivity.showAccountInfo(activity);
		}

		dialog.dismiss();
	}
}
