/*
 * Click listener that passes the AdviceActivity captured at construction to the static
 * AdviceActivity.submitAdvice on every tap.
 */
package com.nordalix.mybus;

import android.view.View;

final class AdviceSubmitListener implements View.OnClickListener {
	final AdviceActivity activity;

	AdviceSubmitListener(final AdviceActivity paramAdviceActivity) {
		this.activity = paramAdviceActivity;
	}

	public final void onClick(View paramView) {
		AdviceActivity.submitAdvice(this.activity);
	}
}
