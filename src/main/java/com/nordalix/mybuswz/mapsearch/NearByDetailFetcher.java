/*
 * Runnable that sends the detail screen's phone value as request action 30 with an empty address.
 * It passes the entries of the reply to AppUtils.joinRouteNames and posts the trimmed string to
 * the detail handler. Any exception ends the run with no message posted.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.EntryListPacket;
import com.nordalix.mybuswz.defines.UserInfoPacket;

final class NearByDetailFetcher implements Runnable {
	private final NearByDetail detail;

	NearByDetailFetcher(NearByDetail activity) {
		detail = activity;
	}

	public final void run() {
		int action = 30;
		try {
			UserInfoPacket userInfo = new UserInfoPacket();
			userInfo.setPhone(this.detail.phone);
			userInfo.setAddress("");
			EntryListPacket responsePacket = EntryListPacket
					.fromBytes(new HttpRequestTask(AppUtils.deviceTag, action,
							userInfo, null).sendRequest());
			String str = AppUtils.joinRouteNames(responsePacket.getEntries());
			Message localMessage = new Message();
			localMessage.obj = str.trim();
			this.detail.handler.sendMessage(localMessage);
		} catch (Exception localException) {
			return;
		}
	}
}
