/*
 * Runnable that refreshes MainActivity's grid only when updateState is 6; any other state leaves
 * the grid as it is.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class MainCheckUpdateRunnable implements Runnable {

	final MainActivity activity;

	MainCheckUpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (AppStateHolder.updateState == 6) {
			this.activity.refreshGrid();
		}
	}
}
