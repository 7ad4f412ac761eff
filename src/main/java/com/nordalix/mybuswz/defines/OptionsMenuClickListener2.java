/*
 * View click listener that opens the bound activity's options menu, so an ordinary view can bring
 * up the same menu.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class OptionsMenuClickListener2 implements android.view.View.OnClickListener {

	final BaseActivity activity;

	private OptionsMenuClickListener2(BaseActivity activity) {
		this.activity = activity;
	}

	OptionsMenuClickListener2(BaseActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		this.activity.openOptionsMenu();
	}
}
