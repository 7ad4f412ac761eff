/*
 * Sets a state code from the owning AppStateHolder's flags and version data, posts setup work if
 * nothing is cached, then sends a broadcast.
 */
package com.nordalix.mybuswz.utils;

import android.content.Intent;

import com.nordalix.mybuswz.defines.AppUtils;

public final class StateReporterRunnable implements Runnable {
	final AppStateHolder owner;

	public StateReporterRunnable(AppStateHolder paramppStateHolder) {
		this.owner = paramppStateHolder;
	}

	@Override
	public final void run() {
		// Later assignments win, so being disconnected overrides every earlier code.
		AppStateHolder.updateState = 0;
		if (owner.failed) {
			AppStateHolder.updateState = -4;
		}
		boolean bool1 = owner.needsUpdate();
		AppStateHolder.ready = true;
		if (bool1) {
			int i = AppStateHolder.getVersionCode(owner.context);
			String str = AppStateHolder.getVersionName(owner.context);
			// A stored version code above the installed one clears isFlagAd, and a differing
			// version name clears isFlagAe; either makes FlagChecker report true.
			if (AppStateHolder.savedVersionCode > i) {
				AppUtils.isFlagAd = false;
				AppStateHolder.updateState = 3;
			} else {
				AppStateHolder.updateState = 4;
			}
			if (!str.equals(AppStateHolder.savedVersionName)) {
				AppUtils.isFlagAe = false;
			}
		}
		if (!owner.connected) {
			AppStateHolder.updateState = 6;
		}
		if (!owner.cached) {
			// initTask is posted before refreshTask, so the handler runs them in that order.
			owner.handler.post(owner.initTask);
			owner.handler.post(owner.refreshTask);
		}
		Intent localIntent = new Intent(AppUtils.newTipCheckedBroadcast);
		owner.context.sendBroadcast(localIntent);
	}
}
