/*
 * Handles the back control of the registration form. With all four fields empty it returns
 * straight to the main tab screen; otherwise it asks for confirmation first. Yes repeats the same
 * navigation through BackConfirmYesListener, and No leaves the form open.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class RegisterUserBackClickListener implements View.OnClickListener {

	final RegisterUserActivity activity;

	private RegisterUserBackClickListener(RegisterUserActivity activity) {
		this.activity = activity;
	}

	RegisterUserBackClickListener(RegisterUserActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// Only an entirely blank form skips the prompt; a single typed character in any of the
		// four fields brings up the dialog.
		if(activity.phoneEdit.getText().toString().equals("") &&
			activity.userNameEdit.getText().toString().equals("") &&
			activity.passwordEdit.getText().toString().equals("") &&
			activity.randCodeEdit.getText().toString().equals("") ) {
			Intent intent = new Intent(activity, MainTabHostActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			activity.finish();
		} else {
			new AlertDialogBuilder(activity)
				.setMessage("您确定关闭注册窗口吗？")
				.setPositiveButton("是", new BackConfirmYesListener(this))
				.setNegativeButton("否", new BackConfirmNoListener(this))
				.create().show();
		}
	}

}
