/*
 * Dialog button that opens RegisterActivity from the result screen, whichever button index is
 * passed; the result screen is not finished.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框按钮, 跳转到注册页面
 */
final class RegisterDialogClickListener implements DialogInterface.OnClickListener {
	private final BusProposalResulteActivityNew activity;

	RegisterDialogClickListener(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}
}
