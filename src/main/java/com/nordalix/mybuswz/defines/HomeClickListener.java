/*
 * Click handler that returns from a BaseExpandableListActivity to MainTabHostActivity.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybus.MainTabHostActivity;

final class HomeClickListener implements View.OnClickListener {

	final BaseExpandableListActivity activity;

	private HomeClickListener(BaseExpandableListActivity activity) {
		super();
		this.activity = activity;
	}

	HomeClickListener(BaseExpandableListActivity activity, byte accessMarker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainTabHostActivity in the task to the
		// front instead of stacking a new instance; one is created only if none exists.
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

}
