/*
 * As a Runnable, passes one phone number and the result handler to
 * RegisterUserActivity.sendRandCode.
 */
package com.nordalix.mybus;

import android.os.Handler;

final class RegisterUserTask implements Runnable {
	private final String phoneNumber;
	private final Handler handler;

	RegisterUserTask(String phoneNumber, Handler handler) {
		this.phoneNumber = phoneNumber;
		this.handler = handler;
	}

	@Override
	public final void run() {
		RegisterUserActivity.sendRandCode(phoneNumber, handler);
	}
}
