/*
 * Turns the results of the two password-recovery requests into toasts. Messages with arg1 equal to
 * 1 report the verification-code request; all others report the password change.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 找回密码消息处理 - 显示发送验证码和修改密码的结果
 */
final class FindPwdMessageHandler extends Handler {
	private final FindPWDActivity activity;

	FindPwdMessageHandler(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message receivedMessage) {
		// The progress dialog is dismissed first, so it closes even when the request was cancelled
		// and no toast follows.
		activity.dismissProgress();
		if(FindPWDActivity.cancelled) {
			return;
		}else{
			if(receivedMessage.arg1 == 1) {
				String msg = "获取验证码失败!";
				// Any what other than 1 counts as a failed code request.
				if (receivedMessage.what == 1)
					msg = "发送成功，请注意查收短信";
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				super.handleMessage(receivedMessage);
				return;
			}else {
				// 1001 is the only success code for the password change. It sets RESULT_OK for the
				// caller and closes the screen.
				if(receivedMessage.what == 1001) {
					String tips = "修改成功，下次请使用新密码登录!";
					Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
					Intent data = new Intent();
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
					return;
				}
				// Each listed negative code replaces this generic text with a specific message;
				// for example, what=-2009 shows "验证码错误". Codes not listed keep the generic text.
				String msg = "修改密码出现异常";
				if(receivedMessage.what == -2000) {
					msg = "密码不能为空";
				}else if(receivedMessage.what == -2001) {
					msg = "手机号码为空";
				}else if(receivedMessage.what == -2003) {
					msg = "手机号码格式不正确";
				}else if(receivedMessage.what == -2004) {
					msg = "密码不能小于6位";
				}else if(receivedMessage.what == -2005) {
					msg = "系统忙，请稍后再试";
				}else if(receivedMessage.what == -2006) {
					msg = "极弱密码，请重新输入";
				} else if(receivedMessage.what == -2007) {
					msg = "密码验证系统异常";
				} else if(receivedMessage.what == -2008) {
					msg = "修改失败，可能为短信系统或者数据出错，请稍候再试";
				} else if(receivedMessage.what == -2009) {
					msg = "验证码错误";
				} else if(receivedMessage.what == -2010) {
					msg = "短信验证码超时";
				}
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				super.handleMessage(receivedMessage);
				return;
			}
		}
	}
}
