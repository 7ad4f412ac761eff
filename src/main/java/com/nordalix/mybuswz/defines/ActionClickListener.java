/*
 * A view click listener that sends the bound activity to its main tab through the static
 * BaseActivity.openMainTab helper.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {

	final BaseActivity activity;

	private ActionClickListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	ActionClickListener(BaseActivity activity1, byte marker) {
		this(activity1);
	}

	@Override
	public final void onClick(View view) {
		BaseActivity.openMainTab(activity);
	}
}
