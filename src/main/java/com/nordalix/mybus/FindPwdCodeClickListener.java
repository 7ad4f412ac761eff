/*
 * Sends taps on the get-code button to FindPWDActivity.requestRandCode, which opens the progress
 * dialog and starts the request thread.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 找回密码 - 获取验证码按钮点击监听
 */
final class FindPwdCodeClickListener implements View.OnClickListener {
	private final FindPWDActivity activity;

	FindPwdCodeClickListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.requestRandCode();
	}
}
