/*
 * Click handler that starts SelectCityActivity from its MoreActivity with an explicit intent; the
 * clicked view is not inspected.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreSelectCityClickListener implements
		android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreSelectCityClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectCityActivity.class);
		activity.startActivity(intent);
	}
}
