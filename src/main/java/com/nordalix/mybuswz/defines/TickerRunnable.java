/*
 * Background loop that asks the ticker's handler to advance roughly every five seconds until a
 * stop is requested.
 */
package com.nordalix.mybuswz.defines;

import android.os.Message;

final class TickerRunnable implements Runnable {

	final NewsTickerView ticker;

	TickerRunnable(NewsTickerView ticker) {
		this.ticker = ticker;
	}

	@Override
	public final void run() {
		while (!this.ticker.stopRequested) {
			this.ticker.idle = false;
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
			}

			Message msg = ticker.handler.obtainMessage(1);
			ticker.handler.sendMessage(msg);
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
			}
		}

		// Stop is checked only at the top of the loop, so exit can lag up to five seconds; idle
		// then lets startScrolling begin again.
		this.ticker.idle = true;
	}
}
