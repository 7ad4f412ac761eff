/*
 * Click listener bound to one taxi. It keeps the taxi given at construction and passes it to
 * TaxiListActivity.confirmCall, so each row's listener carries its own taxi instead of looking it
 * up by position.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.PlacePoint;

/**
 * 周边空车列表中点击一辆车：确认后拨打该车电话
 */
final class TaxiItemClickListener implements View.OnClickListener {

	private final TaxiListActivity activity;
	private final PlacePoint taxi;

	TaxiItemClickListener(TaxiListActivity activity, PlacePoint taxi) {
		this.activity = activity;
		this.taxi = taxi;
	}

	@Override
	public final void onClick(View view) {
		TaxiListActivity.confirmCall(activity, taxi);
	}
}
