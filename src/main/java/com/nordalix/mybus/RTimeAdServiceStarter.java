/*
 * Runnable for the real-time screen that starts GuangGaoReadService. The intent carries
 * RTimeActivity.buildQueryParam() serialized as bytes under GeneralParamVector.
 */
package com.nordalix.mybus;

import android.content.Intent;

final class RTimeAdServiceStarter implements Runnable {
	final RTimeActivity activity;

	RTimeAdServiceStarter(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void run() {
		Intent localIntent = new Intent(this.activity, GuangGaoReadService.class);
		localIntent.putExtra("GeneralParamVector",
				RTimeActivity.buildQueryParam().toBytes());

		this.activity.startService(localIntent);
	}
}
