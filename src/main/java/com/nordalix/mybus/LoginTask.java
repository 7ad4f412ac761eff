/*
 * Performs a portal login for RegisterActivity on a background thread, sending the static account
 * and password as URL-encoded query parameters. It reads three strings from the reply, stores the
 * second as the phone number, and maps the third, a server state, to the local code sent to the
 * activity's handler. Failures and non-200 replies send 0 unless the login was cancelled.
 */
package com.nordalix.mybus;

import android.os.Message;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final RegisterActivity activity;
	LoginTask(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			HttpURLConnection connection = HttpRequestTask
				.openConnection2(AppUtils.loginPortalUrl
				+ "LoginClientInterFace?username=" + URLEncoder.encode(RegisterActivity.account, "UTF-8")
				+ "&password=" + URLEncoder.encode(RegisterActivity.password, "UTF-8"));
			connection.setDoInput(true);
			connection.setDoOutput(true);
			if (connection.getResponseCode() == 200) {
				DataInputStream inputStream = new DataInputStream(
						connection.getInputStream());
				// The reply holds three length-prefixed modified UTF-8 strings, as readUTF
				// expects; the first is read only to step past it, and a missing field throws into
				// the catch.
				inputStream.readUTF();
				RegisterActivity.phoneNumber = inputStream.readUTF();
				// A non-numeric state throws NumberFormatException and is reported as 0.
				activity.loginState = Integer.parseInt(inputStream.readUTF());
				
				// Cancellation is checked after phoneNumber and loginState are stored, so those
				// fields change even when no message is sent.
				if(RegisterActivity.loginCancelled) {
					return;
				}
				
				//将服务器返回的状态码映射为本地使用的状态码.
				if( activity.loginState == 5){
					activity.loginState = 1;
				}else if(activity.loginState == 4){
					activity.loginState = 3;
				}else if(activity.loginState == 3){
					activity.loginState = 2;
				}else if(activity.loginState == 2){
					activity.loginState = 4;
				}
				
				Message msg = new Message();
				msg.what = activity.loginState;
				activity.handler.sendMessage(msg);
			} else {
				if(!RegisterActivity.loginCancelled) {
					Message msg = new Message();
					msg.what = 0;
					activity.handler.sendMessage(msg);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(!RegisterActivity.loginCancelled) {
				Message msg = new Message();
				msg.what = 0;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
