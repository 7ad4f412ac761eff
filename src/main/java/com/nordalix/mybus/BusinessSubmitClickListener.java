/*
 * Calls BusinessActivity.submit when the submit button is clicked. The activity is fixed when the
 * listener is built.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 商务合作“提交”按钮
 */
final class BusinessSubmitClickListener implements View.OnClickListener {
	private final BusinessActivity activity;

	BusinessSubmitClickListener(BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submit();
	}
}
