/*
 * View click handler that opens NewsListActivity only while the news ticker is not updating.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.NewsTickerView;

final class OpenNewsListListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenNewsListListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // While NewsTickerView.updating is true, it shows a short toast and does not start the
        // screen, so the user has to tap again after the update ends.
        if (NewsTickerView.updating) {
            Toast.makeText(activity, "\u5185\u5BB9\u6B63\u5728\u66F4\u65B0\u4E2D\uFF0C\u8BF7\u7A0D\u7B49\u3002\u3002\u3002", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NewsListActivity.class);
            activity.startActivity(intent);
        }
    }
}
