/*
 * Starts an SMS-based sign-in by sending a random digit code, joined with the app name, to a fixed
 * service number. It then shows progress and starts SmsReadTask on a new thread to wait for the
 * reply in the inbox.
 */
package com.nordalix.mybus;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class SendSmsClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private SendSmsClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	SendSmsClickListener(RegisterActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		String seedCode = AppUtils.randomDigits();
		System.out.println(seedCode);

		SmsManager smsManager = SmsManager.getDefault();
		PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0,
				new Intent(), 0);
		// The message text has the form code#app name.
		String seedContent = seedCode + "#" + activity.getString(R.string.app_name);
		String destAddr = "10690000000";
		smsManager.sendTextMessage(destAddr, null, seedContent, sentIntent,
				null);

		activity.showProgressDialog();

		// SmsReadTask reaches the activity through this listener's activity field.
		Thread t = new Thread(new SmsReadTask(this));
		t.start();
	}
}
