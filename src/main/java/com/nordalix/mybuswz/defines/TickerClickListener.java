/*
 * Handles clicks on the ticker text and image according to the shared ticker state.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybus.NewsTitleService;

final class TickerClickListener implements View.OnClickListener {

	final NewsTickerView ticker;

	private TickerClickListener(NewsTickerView ticker) {
		this.ticker = ticker;
	}

	/**
	 * The byte argument only selects this constructor and is ignored.
	 */
	TickerClickListener(NewsTickerView ticker, byte paramNull) {
		this(ticker);
	}

	@Override
	public final void onClick(View v) {
		// While updating is set, only a short toast asking the user to wait is shown.
		if (NewsTickerView.updating) {
			Toast.makeText(ticker.activity, "内容正在更新中，请稍等。。。", Toast.LENGTH_SHORT).show();
		} else if (NewsTickerView.currentIndex >= 0) {
			// An index past the end of newsList, such as 3 after the list shrank to 3 items,
			// resets to -1 and opens the AppUtils tag link.
			if (NewsTickerView.currentIndex >= NewsTitleService.newsList.size()) {
				NewsTickerView.currentIndex = -1;
				Uri uri = Uri.parse(AppUtils.sinaWeiboTag);
				if (AppUtils.cityCode.equals("0592")) {
					uri = AppUtils.buildShareUri(AppUtils.sinaWeiboTag);
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				ticker.activity.startActivity(intent);
			} else {
				AdDisplayable info = (AdDisplayable) NewsTitleService.newsList.elementAt(NewsTickerView.currentIndex);
				NewsTickerView.handleItemClick(ticker.activity, info);
			}
		} else if (AppUtils.sinaWeiboTag != null) {
			Uri uri = Uri.parse(AppUtils.sinaWeiboTag);
			if (AppUtils.cityCode.equals("0592")) {
				uri = AppUtils.buildShareUri(AppUtils.sinaWeiboTag);
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			ticker.activity.startActivity(intent);
		}
	}
}
