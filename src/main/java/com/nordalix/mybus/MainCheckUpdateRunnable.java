package com.nordalix.mybus;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class MainCheckUpdateRunnable implements Runnable {

	final MainActivity activity;

	MainCheckUpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (AppStateHolder.state == 6) {
			this.activity.refreshGrid();
		}
	}
}
