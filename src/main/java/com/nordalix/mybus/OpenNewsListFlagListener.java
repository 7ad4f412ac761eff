/*
 * View click handler that opens NewsListActivity with flag 0x20000 added, and without the updating
 * check that OpenNewsListListener makes first.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenNewsListFlagListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenNewsListFlagListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent newsListIntent = new Intent(activity, NewsListActivity.class);
        newsListIntent.addFlags(0x20000);
        activity.startActivity(newsListIntent);
    }
}
