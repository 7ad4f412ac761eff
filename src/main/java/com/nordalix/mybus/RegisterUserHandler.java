/*
 * Receives registration results and dismisses progress. Unless registration was cancelled, it
 * shows a toast or returns the new credentials. arg1 of 1 means obj holds text to show; otherwise
 * what 1 is success and what -1 carries text in obj.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RegisterUserHandler extends Handler {
	final RegisterUserActivity activity;

	RegisterUserHandler(RegisterUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgress();
		// When cancelled, only the progress indicator is removed; there is no toast and no result.
		if (!RegisterUserActivity.cancelled) {
			String message = null;
			// arg1 takes priority over what: arg1 1 together with what 1 still only shows the obj
			// text.
			if (msg.arg1 == 1) {
				message = msg.obj.toString();
			} else {
				message = "注册失败!";
				if (msg.what == 1) {
					Toast.makeText(activity, "注册成功!", Toast.LENGTH_SHORT).show();
					// The phone number, user name and password are returned to the caller as
					// result extras with RESULT_OK.
					Intent data = new Intent();
					data.putExtra("PhoneNumber", RegisterUserActivity.phoneNumber);
					data.putExtra("UserName", RegisterUserActivity.userName);
					data.putExtra("PassWord", RegisterUserActivity.password);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
					return;
				} else if (msg.what == -1) {
					message = msg.obj.toString();
				}
			}

			// Any other what value shows the generic failure text.
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			super.handleMessage(msg);
		}
	}
}
