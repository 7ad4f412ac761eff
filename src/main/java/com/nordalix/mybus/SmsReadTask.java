/*
 * Polls the SMS inbox for a reply from the service number that arrived after the task started and
 * contains the app name between # marks. On the first match it takes the second #-separated field
 * as the account and phone number, copies them into HttpRequestTask and posts code 1 to the
 * activity's handler. Polling stops on a match, on cancellation or after 200 attempts, and then
 * the progress indicator is dismissed.
 */
package com.nordalix.mybus;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import com.nordalix.mybuswz.account.HttpRequestTask;

final class SmsReadTask implements Runnable {
	
	final SendSmsClickListener sender;
	SmsReadTask(SendSmsClickListener sender) {
		this.sender = sender;
	}
	
	@Override
	public final void run() {
		// Captured once, so only messages dated after polling began count; older replies already
		// in the inbox are ignored.
		long nowTime = System.currentTimeMillis();
		int tryCount = 0;
		// 200 tries with a 100 ms sleep each give roughly 20 seconds of waiting.
		while (tryCount++ < 200) {
			if (RegisterActivity.loginCancelled)
				break;

			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			Uri uriSms = Uri.parse("content://sms/inbox");

			String[] columns = new String[] { "_id", "address", "person",
					"body", "date", "type" };

			String selection = "address=? and date > ? and body like ?";

			// The body pattern %#name#% requires the app name enclosed by # on both sides.
			String[] selectionArgs = new String[] {
				"10690000000",
				new StringBuilder(String.valueOf(nowTime)).toString(),
				"%#" + sender.activity.getString(R.string.app_name) + "#%"
			};

			Cursor cursor = sender.activity.managedQuery(uriSms, columns, selection,
					selectionArgs, "date desc");

			if (cursor != null) {
				cursor.getColumnIndex("person");
				cursor.getColumnIndex("address");
				int smsbodyColumn = cursor.getColumnIndex("body");
				cursor.getColumnIndex("date");
				cursor.getColumnIndex("type");

				// Rows come sorted by date descending, so the newest matching reply is used.
				if (cursor.moveToNext()) {
					String smsbody = cursor.getString(smsbodyColumn);
					System.out.println(smsbody);
					// For a body like A#B#name#, split gives [A, B, name] and parts[1] is B.
					String[] parts = smsbody.split("#");
					RegisterActivity.account = parts[1];
					HttpRequestTask.phoneId = RegisterActivity.account == null ? HttpRequestTask.UNKNOWN_ID
							: RegisterActivity.account;
					RegisterActivity.phoneNumber = parts[1];
					HttpRequestTask.phoneNumber = RegisterActivity.phoneNumber == null ? ""
							: RegisterActivity.phoneNumber;

					Message msg = new Message();
					msg.what = 1; // 成功!
					sender.activity.handler.sendMessage(msg);
					// Setting 201 makes the next loop test fail, which ends polling after this
					// match.
					tryCount = 201;
				}
				cursor.close();
			}
		}

		sender.activity.dismissProgress();
	}
	
}
