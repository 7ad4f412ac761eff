/*
 * Background task that sends the phone number, verification code and the new password typed twice,
 * all captured when the task is built, to FindPWDActivity.changePassword. The activity's
 * messageHandler is passed along for the result.
 */
package com.nordalix.mybus;

/**
 * 找回密码 - 根据验证码修改密码的后台线程 Runnable
 */
final class FindPwdResetRunnable implements Runnable {
	private final FindPWDActivity activity;
	private final String phone;
	private final String code;
	private final String password;
	private final String repeatPassword;

	FindPwdResetRunnable(FindPWDActivity activity, String phone,
			String code, String password, String repeatPassword) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		this.password = password;
		this.repeatPassword = repeatPassword;
	}

	@Override
	public final void run() {
		FindPWDActivity.changePassword(phone, code, password, repeatPassword,
				activity.messageHandler);
	}
}
