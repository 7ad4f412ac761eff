/*
 * Runnable that finishes MainActivity's startup according to initState. State 1 either shows the
 * law declaration or, while a sync is running, takes the login path. State 2 may prompt for
 * registration, show the new-features screen once, and warn about the network type.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class MainStateRunnable implements Runnable {

	final MainActivity mainActivity;

	MainStateRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {

		if (this.mainActivity.initState == 1) {

			if (!AppUtils.isSyncRunning) {
				this.mainActivity.showLawDeclaration();
			} else {
				MainActivity.markAccountFetched(this.mainActivity);
				this.mainActivity.handler.post(this.mainActivity.loginRunnable);
			}
		} else if (this.mainActivity.initState == 2) {

			// The register prompt needs statusCodeA below statusCodeB, no assigned primary id, and
			// a special region. Each prompt raises statusCodeA by one and saves it, so with A at 0
			// and B at 3 it appears on at most three runs.
			if ((AppUtils.statusCodeA < AppUtils.statusCodeB)
					&& (HttpRequestTask.isPrimaryIdAssigned() == false)
					&& RegisterActivity.isSpecialRegion()) {
				AppUtils.statusCodeA = AppUtils.statusCodeA + 1;
				PreParamStore.savePreParams(this.mainActivity);

				AppUtils.openRegister(this.mainActivity);
			}
			if (0 == AppUtils.loginStateA) {
				// loginStateA is set to 1 before the map check, so while it stays 1 the demo is
				// not tried again, even if the map was not ready this time.
				AppUtils.loginStateA = 1;
				if (AppUtils.isMapReady) {
					Intent i = new Intent(this.mainActivity,
							NewFunsDemoActivity.class);
					this.mainActivity.startActivity(i);
				}
			}

			// The toast appears when isCmnetNetwork is true and fallbackPhoneId is still
			// UNKNOWN_ID.
			if (HttpRequestTask.isCmnetNetwork()
					&& HttpRequestTask.fallbackPhoneId
							.equals(HttpRequestTask.UNKNOWN_ID)) {
				Toast toast = Toast.makeText(this.mainActivity,
						"建议使用CMWAP接入方式", 8000);
				toast.show();
			} else if (HttpRequestTask.isCmnetNetwork()) {
			}
		}
	}
}
