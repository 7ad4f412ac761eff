/*
 * Click handler that opens the owning BaseExpandableListActivity's options menu on any click.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener {

	final BaseExpandableListActivity activity;

	private OptionsMenuClickListener(BaseExpandableListActivity activity) {
		super();
		this.activity = activity;
	}

	OptionsMenuClickListener(BaseExpandableListActivity activity, byte accessMarker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.openOptionsMenu();
	}

}
