/*
 * List-click handler for a link choice dialog: row 0 opens AppUtils.weiboUrl and row 1 opens
 * AppUtils.officialWeiboUrl, each with a VIEW intent.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.ThemedDialog;

final class UrlChoiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainTabHostActivity activity;
    private final ThemedDialog dialog;

    UrlChoiceItemClickListener(MainTabHostActivity activity, ThemedDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            Uri uri = Uri.parse(AppUtils.weiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        } else if (position == 1) {
            Uri uri = Uri.parse(AppUtils.officialWeiboUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
        // Reached for every row, including positions past 1 that open nothing, so the dialog
        // always closes after a tap.
        dialog.dismiss();
    }
}
