/*
 * View click listener that calls finish on the bound activity whenever the view it is attached to
 * is tapped.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class FinishClickListener2 implements android.view.View.OnClickListener {

	final BaseActivity activity;

	private FinishClickListener2(BaseActivity activity1) {
		this.activity = activity1;
	}

	FinishClickListener2(BaseActivity activity1, byte marker) {
		this(activity1);
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
