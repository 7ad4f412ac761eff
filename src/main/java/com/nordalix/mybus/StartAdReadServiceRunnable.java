/*
 * Runnable that waits three seconds, then starts GuangGaoReadService with a parameter list holding
 * one record. The record has flag 1. The list is passed serialized to bytes under the
 * GeneralParamVector extra, so the service must read that same byte format.
 */
package com.nordalix.mybus;

import android.content.Intent;

import com.nordalix.mybuswz.defines.StringPairList;
import com.nordalix.mybuswz.defines.StringPairRecord;

final class StartAdReadServiceRunnable implements Runnable {

	final MainTabHostActivity activity;

	StartAdReadServiceRunnable(MainTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

		Intent i = new Intent(this.activity, GuangGaoReadService.class);

		StringPairRecord pair = new StringPairRecord();
		pair.setFlag(1);

		StringPairList pairList = new StringPairList();
		pairList.getItems().addElement(pair);

		i.putExtra("GeneralParamVector", pairList.toBytes());
		this.activity.startService(i);
	}
}
