/*
 * Handler that applies the result code of a MainActivity login attempt to the shared
 * HttpRequestTask credentials, then saves the stored parameters.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.PreParamStore;

final class LoginResultHandler extends Handler {

	final MainActivity mainActivity;

	LoginResultHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void handleMessage(Message msg) {
		String message = "登录失败!";

		// Codes other than 1 to 4 skip both branches, but the parameters are still saved below.
		switch (msg.what) {
		// On success it copies account, phone number and user name from RegisterActivity, using
		// UNKNOWN_ID or an empty string in place of null.
		case 1: // 登录成功,返回用户名和用户sessionid
			// 登录成功,取回用户名和sessionid并存储
			HttpRequestTask.phoneId = RegisterActivity.account == null ? HttpRequestTask.UNKNOWN_ID
					: RegisterActivity.account;
			HttpRequestTask.phoneNumber = RegisterActivity.phoneNumber == null ? ""
					: RegisterActivity.phoneNumber;
			HttpRequestTask.token = RegisterActivity.userName == null ? ""
					: RegisterActivity.userName;
			break;
		case 2: // 用户名不正确
		case 3: // 密码错误
		case 4: // 密码或用户名为空
			// Codes 2, 3 and 4 each pick their own message, clear all four credentials including
			// uid, and show the message as a toast.
			if (msg.what == 2)
				message = "用户不存在";
			else if (msg.what == 3)
				message = "密码错误";
			else if (msg.what == 4) {
				message = "密码不能为空";
			}

			HttpRequestTask.phoneId = HttpRequestTask.UNKNOWN_ID;
			HttpRequestTask.phoneNumber = "";
			HttpRequestTask.token = "";
			HttpRequestTask.uid = "";
			Toast.makeText(this.mainActivity, message, Toast.LENGTH_SHORT).show();
		}

		// 进行了自动登录之后,存储所有可变参数,包括sessionid
		PreParamStore.savePreParams(this.mainActivity);

		System.out.println("MainActivity成功进行了一次自动登录");
		super.handleMessage(msg);
	}
}
