/*
 * Dialog button that cancels the pending password-recovery request through
 * FindPWDActivity.cancelRequest, whichever button index is passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

/**
 * 找回密码对话框取消按钮点击监听
 */
final class FindPwdDialogClickListener implements DialogInterface.OnClickListener {
	private final FindPWDActivity activity;

	FindPwdDialogClickListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FindPWDActivity.cancelRequest();
	}
}
