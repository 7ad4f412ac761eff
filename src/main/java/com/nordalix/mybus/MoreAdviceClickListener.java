/*
 * Click handler that starts AdviceActivity from its MoreActivity with an explicit intent; it reads
 * no view state and takes no other action.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreAdviceClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreAdviceClickListener(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	public final void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(activity, AdviceActivity.class);
			activity.startActivity(intent);
	}
}
