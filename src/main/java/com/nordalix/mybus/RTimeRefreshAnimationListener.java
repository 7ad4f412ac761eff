/*
 * Animation listener for the refresh button that shows the pressed refresh image when the
 * animation starts. It restores btn_refresh when the animation ends, and repeats change nothing.
 */
package com.nordalix.mybus;

import android.view.animation.Animation;

final class RTimeRefreshAnimationListener implements
		Animation.AnimationListener {
	final RTimeActivity activity;

	RTimeRefreshAnimationListener(final RTimeActivity paramRTimeActivity) {
		this.activity = paramRTimeActivity;
	}

	public final void onAnimationEnd(Animation paramAnimation) {
		this.activity.rotateButton.setImageResource(R.drawable.btn_refresh);
	}

	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	public final void onAnimationStart(Animation paramAnimation) {
		this.activity.rotateButton
				.setImageResource(R.drawable.refresh_pressed);
	}
}
