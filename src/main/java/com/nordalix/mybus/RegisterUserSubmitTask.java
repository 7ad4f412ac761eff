/*
 * Carries the registration form values and the result handler into a Runnable that passes them to
 * the static RegisterUserActivity.register.
 */
package com.nordalix.mybus;

import android.os.Handler;

final class RegisterUserSubmitTask implements Runnable {
	private final String phoneNumber;
	private final String password;
	private final String passuser;
	private final String randCode;
	private final Handler handler;

	/**
	 * All values are captured at construction, so later edits to the form do not affect a running
	 * submission.
	 */
	RegisterUserSubmitTask(String phoneNumber, String password,
			String passuser, String randCode, Handler handler) {
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.passuser = passuser;
		this.randCode = randCode;
		this.handler = handler;
	}

	@Override
	public final void run() {
		RegisterUserActivity.register(phoneNumber, password, passuser, randCode,
				handler);
	}
}
