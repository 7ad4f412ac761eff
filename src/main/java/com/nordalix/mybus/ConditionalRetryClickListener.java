/*
 * Dialog button handler that calls RTimeActivity.exitActivity with refreshOnRetry, but only when
 * retryOnClick was set at construction; otherwise a press does nothing.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class ConditionalRetryClickListener implements DialogInterface.OnClickListener {
	/**
	 * flag becomes retryOnClick and flag1 becomes refreshOnRetry; both are boolean, so swapping
	 * the arguments would compile silently.
	 */
	ConditionalRetryClickListener(RTimeActivity activity,boolean flag, boolean flag1) {
		this.activity = activity;
		retryOnClick = flag;
		refreshOnRetry = flag1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (retryOnClick) {
			activity.exitActivity(refreshOnRetry);
		}
	}

	final RTimeActivity activity;
	private final boolean refreshOnRetry;
	private final boolean retryOnClick;
}
