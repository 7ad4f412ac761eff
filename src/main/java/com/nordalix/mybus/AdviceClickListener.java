/*
 * Handles a click on AdviceActivity's advice entry. The user goes to AdviceAndReplyActivity if a
 * phone id exists, or to registration if RegisterActivity reports a special region. Otherwise only
 * a toast message appears.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

final class AdviceClickListener implements View.OnClickListener {
	private AdviceClickListener(AdviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * The marker byte is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	AdviceClickListener(AdviceActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		// The checks run in order, so registration is offered only when no phone id is stored.
		if (HttpRequestTask.hasPhoneId()) {
			Intent intent = new Intent();
			intent.setClass(activity, AdviceAndReplyActivity.class);
			activity.startActivity(intent);
		} else if (RegisterActivity.isSpecialRegion()) {
			AppUtils.openRegister(activity);
		} else {
			Toast.makeText(activity, "没有您的帐户信息", 8000).show();
		}
	}

	final AdviceActivity activity;
}
