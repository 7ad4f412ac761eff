/*
 * Chooser item handler for MoreActivity, backed by a ThemedDialog. Position 0 opens
 * AppUtils.weiboUrl and position 1 opens AppUtils.officialWeiboUrl, both via VIEW intents.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.ThemedDialog;

final class MoreMapItemClickListener implements AdapterView.OnItemClickListener {

	final MoreActivity activity;

	private final ThemedDialog dialog;

	MoreMapItemClickListener(MoreActivity moreactivity, ThemedDialog themeddialog) {
		activity = moreactivity;
		dialog = themeddialog;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == 0) {
            Uri uri= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.weiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
		} else if (i == 1) {
            Uri uri= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.officialWeiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
		}
		// The dialog closes after any tap, even on a position that starts nothing; startActivity
		// always runs before dismiss.
		dialog.dismiss();
	}
}
