/*
 * Changes a password in two network steps, each run on a worker thread: requestRandCode asks for
 * an SMS code, and submit sends the phone, the code and the new password twice. Both steps call
 * RegisterUserActivity.postForm, which returns an XML Element, and report back by sending a
 * Message to messageHandler. Each step opens a non-cancelable progress dialog whose cancel button
 * goes to FindPwdDialogClickListener, and cancelled is reset whenever such a dialog opens.
 */
package com.nordalix.mybus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;

import org.w3c.dom.Element;

/**
 * 找回/修改密码（福建 059）：手机号、短信验证码、新密码两次
 */
public class FindPWDActivity extends BaseActivity {

	/**
	 * Static, so shared by every instance. showProgressDialog clears it and cancelRequest sets it.
	 */
	static boolean cancelled = false;

	Handler messageHandler = new FindPwdMessageHandler(this);

	EditText phoneEdit;
	EditText randCodeEdit;
	EditText passwordEdit;
	EditText password2Edit;

	private AlertDialogBuilder progressDialog = null;

	static void cancelRequest() {
		cancelled = true;
	}

	/**
	 * 获取验证码，结果以 arg1=1 的消息返回：what=1 发送成功
	 */
	static void sendRandCode(String phone, Handler handler) {
		// Runs on the calling worker thread. Each value passes through RegisterUserActivity.encode
		// before going into the form.
		Element element = RegisterUserActivity.postForm("target=sendrandcode&type=findpwd&mobile="
				+ RegisterUserActivity.encode(phone));
		Message msg = new Message();
		// arg1 1 marks the code-request reply; changePassword's messages keep arg1 0, which tells
		// the two apart.
		msg.arg1 = 1;
		// what is 1 only when a reply came back and its code element reads 1001. A null element or
		// any other code gives 0.
		msg.what = element != null && RegisterUserActivity.textOf(element, "code").equals("1001") ? 1 : 0;
		handler.sendMessage(msg);
	}

	/**
	 * 根据验证码修改密码，what 为服务器返回码：1001 成功，-2000…-2010 各种错误
	 */
	static void changePassword(String phone, String code, String pwd, String pwd2, Handler handler) {
		Element element = RegisterUserActivity.postForm("target=changepwd&mobile=" + RegisterUserActivity.encode(phone)
				+ "&randcode=" + RegisterUserActivity.encode(code) + "&password=" + RegisterUserActivity.encode(pwd)
				+ "&password2=" + RegisterUserActivity.encode(pwd2));
		Message msg = new Message();
		try {
			// Any exception while reading the code, such as a missing element or non-numeric text,
			// gives 0, so 0 means no usable reply.
			msg.what = Integer.parseInt(RegisterUserActivity.textOf(element, "code"));
		} catch (Exception e) {
			msg.what = 0;
		}
		handler.sendMessage(msg);
	}

	private void showProgressDialog(String message) {
		cancelled = false;
		// Not cancelable, so only its cancel button closes it early.
		progressDialog = new AlertDialogBuilder(this).setMessage(message)
				.setPositiveButton(R.string.cancel, new FindPwdDialogClickListener(this))
				.setCancelable(false).show();
	}

	final void requestRandCode() {
		showProgressDialog("正在获取验证码，请稍等。。。");
		// The phone text is read on the UI thread, so the worker receives only plain strings.
		new Thread(new FindPwdCodeRunnable(this, phoneEdit.getText().toString().trim())).start();
	}

	final void submit() {
		showProgressDialog("正在提交，请稍等。。。");
		new Thread(new FindPwdResetRunnable(this, phoneEdit.getText().toString().trim(),
				randCodeEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
				password2Edit.getText().toString().trim())).start();
	}

	@Override
	public final void dismissProgress() {
		// Clearing the field makes later calls, such as the one from onDestroy, do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findpwd);
		// Without login, onCreate returns right after setContentView, so the inputs and buttons
		// are never wired.
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		((TextView) findViewById(R.id.title)).setText("  修改密码");

		phoneEdit = (EditText) findViewById(R.id.findpwd_phone);
		randCodeEdit = (EditText) findViewById(R.id.findpwd_randcode);
		passwordEdit = (EditText) findViewById(R.id.findpwd_password);
		password2Edit = (EditText) findViewById(R.id.findpwd_password2);

		((Button) findViewById(R.id.findpwd_getcode)).setOnClickListener(new FindPwdCodeClickListener(this));
		((Button) findViewById(R.id.findpwd_ok)).setOnClickListener(new FindPwdSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Closes any open progress dialog before the window is destroyed.
		dismissProgress();
		super.onDestroy();
	}
}
