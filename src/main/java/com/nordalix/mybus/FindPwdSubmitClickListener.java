/*
 * Sends taps on the submit button to FindPWDActivity.submit, which reads the four fields and
 * starts the change-password thread.
 */
package com.nordalix.mybus;

import android.view.View;

/**
 * 找回密码 - 提交修改按钮点击监听
 */
final class FindPwdSubmitClickListener implements View.OnClickListener {
	private final FindPWDActivity activity;

	FindPwdSubmitClickListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}
}
