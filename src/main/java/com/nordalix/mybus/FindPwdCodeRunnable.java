/*
 * Background task that asks for a verification code for the given phone number and passes the
 * activity's messageHandler to receive the outcome.
 */
package com.nordalix.mybus;

/**
 * 找回密码 - 发送验证码后台线程 Runnable
 */
final class FindPwdCodeRunnable implements Runnable {
	private final FindPWDActivity activity;
	private final String phone;

	FindPwdCodeRunnable(FindPWDActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void run() {
		FindPWDActivity.sendRandCode(phone, activity.messageHandler);
	}
}
