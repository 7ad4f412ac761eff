/*
 * Receives login results on the handler's thread and first dismisses the progress indicator. It
 * then either stores the logged-in identity and closes the screen, or shows a failure dialog. Code
 * 1 is success, -1 carries the server's text in obj, and every other code shows a generic failure
 * message.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgress();
		
		String message = "登录失败!";

		switch (msg.what) {
			case -1:
				// There is no break here, so -1 falls into default and the server text replaces
				// the generic message in the same dialog; obj must be non-null.
				message = msg.obj.toString();

			default:
				activity.showMessageDialog(message);
				super.handleMessage(msg);
				break;
			case 1:
				// Null statics fall back to UNKNOWN_ID or empty strings before they are saved with
				// PreParamStore.
				HttpRequestTask.phoneId = RegisterActivity.account == null ? HttpRequestTask.UNKNOWN_ID
						: RegisterActivity.account;
				HttpRequestTask.phoneNumber = RegisterActivity.phoneNumber == null ? ""
						: RegisterActivity.phoneNumber;
				HttpRequestTask.token = RegisterActivity.userName == null ? ""
						: RegisterActivity.userName;
				HttpRequestTask.uid = RegisterActivity.password;
				PreParamStore.savePreParams(activity);

				// Both broadcasts go out after the identity is stored and saved, so receivers run
				// against the new values.
				new BroadcastSender(activity).broadcast(AppUtils.resetCollectionAction);
				new BroadcastSender(activity).broadcast(AppUtils.hasUserIdBroadcast);
				Toast.makeText(activity, "登录成功!",
						Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
		}
	}
}
