/*
 * Item handler for a chooser shown from MoreListActivity. Position 0 opens AppUtils.weiboUrl and
 * position 1 opens AppUtils.officialWeiboUrl, each with a VIEW intent.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class MoreListItemClickListener implements AdapterView.OnItemClickListener {

	final MoreListActivity activity;
	private final AlertDialogBuilder dialog;

	MoreListItemClickListener(MoreListActivity morelistactivity, AlertDialogBuilder alertdialogbuilder) {
		activity = morelistactivity;
		dialog = alertdialogbuilder;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == 0) {
            Uri uri2= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.weiboUrl);
            Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
            activity.startActivity(intent2);

		} else if (i == 1) {

            Uri uri2= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.officialWeiboUrl);
            Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
            activity.startActivity(intent2);

		}
		// Dismiss runs for every position, including any past 1 that opens nothing, so the chooser
		// always closes after a tap.
		dialog.dismiss();
	}
}
