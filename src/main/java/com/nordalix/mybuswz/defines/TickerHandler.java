/*
 * Runs on the looper of the thread that built it and, for message 1, steps the ticker to the next
 * news title or back to the activity title.
 */
package com.nordalix.mybuswz.defines;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordalix.mybus.NewsTitleService;

final class TickerHandler extends Handler {

	final NewsTickerView ticker;

	private TickerHandler(NewsTickerView ticker) {
		super();
		this.ticker = ticker;
	}

	TickerHandler(NewsTickerView ticker, byte paramNull) {
		this(ticker);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored.
		switch (msg.what) {
		case 1:
			try {
				if ((NewsTitleService.newsList != null) && (NewsTitleService.newsList.size() > 0)) {
					// Advances cyclically: with three items the index goes -1, 0, 1, 2 and then
					// back to -1, so the activity title shows once per pass.
					NewsTickerView.currentIndex = (1 + NewsTickerView.currentIndex);
					if (NewsTickerView.currentIndex >= NewsTitleService.newsList.size()) {
						NewsTickerView.currentIndex = -1;
						this.ticker.notifyImage.setVisibility(View.GONE);
						this.ticker.notifyText.setVisibility(View.VISIBLE);
						this.ticker.notifyText.setText(this.ticker.activity.getTitle().toString());
					} else {
						AdDisplayable info = (AdDisplayable) NewsTitleService.newsList.elementAt(NewsTickerView.currentIndex);
						this.ticker.notifyText.setText(info.getTitle());
						this.ticker.notifyImage.setVisibility(View.GONE);
						this.ticker.notifyText.setVisibility(View.VISIBLE);
					}
				} else {
					this.ticker.notifyImage.setVisibility(View.GONE);
					this.ticker.notifyText.setVisibility(View.VISIBLE);
					this.ticker.notifyText.setText(this.ticker.activity.getTitle().toString());
				}
			} catch (Exception e) {
			}
		}
	}
}
