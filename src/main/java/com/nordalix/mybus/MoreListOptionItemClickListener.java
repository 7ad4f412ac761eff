/*
 * Account option chooser handler for MoreListActivity. Position 0 confirms logout, 1 confirms
 * relogin, 2 opens the login page and 3 shows account info. Any other position does nothing, but
 * the dialog is still dismissed after every tap.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class MoreListOptionItemClickListener implements AdapterView.OnItemClickListener {

	final MoreListActivity activity;

	private final AlertDialogBuilder dialog;

	MoreListOptionItemClickListener(MoreListActivity morelistactivity, AlertDialogBuilder alertdialogbuilder) {
		activity = morelistactivity;
		dialog = alertdialogbuilder;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == 0) {
			activity.confirmLogout();
		} else if (i == 1) {
			activity.confirmRelogin();
		} else if (i == 2) {
			RegisterActivity.openLoginPage(activity);
		} else if (i == 3) {
			RegisterActivity.showAccountInfo(activity);
		}
		
		dialog.dismiss();
	}
}
