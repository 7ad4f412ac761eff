/*
 * Click handler gated on the static NewsTickerView.updating flag. While the flag is true, a short
 * toast is shown and no screen opens. Once it is false, NewsListActivity is started.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.NewsTickerView;

final class MoreNewsClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreNewsClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		if (NewsTickerView.updating) {
			String s = "\u5185\u5BB9\u6B63\u5728\u66F4\u65B0\u4E2D\uFF0C\u8BF7\u7A0D\u7B49\u3002\u3002\u3002";
			Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, NewsListActivity.class);
			activity.startActivity(intent);
		}
	}
}
