/*
 * Dispatches taps on the taxi grid: position 0 opens RTaxiMapActivity, and every other position
 * calls showTaxiHistory.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 的士功能格：0 周边的士，1 召车历史
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final TaxiActivity activity;

	GridItemClickListener(TaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.startActivity(new Intent(activity, RTaxiMapActivity.class));
		} else {
			activity.showTaxiHistory();
		}
	}
}
