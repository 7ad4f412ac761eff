/*
 * Passes loaded query results to the activity on the handler's thread. Only messages with what
 * equal to 1 are handled; all others are ignored.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;

/**
 * 查询结果消息处理器
 */
final class BusProposalMessageHandler extends Handler {
	private final BusProposalResulteActivity activity;

	private BusProposalMessageHandler(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	BusProposalMessageHandler(BusProposalResulteActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			// The data is read from activity.responseData, not from the message, so that field
			// must be set before a what=1 message is sent.
			BusProposalResulteActivity.onResultLoaded(activity, activity.responseData);
			return;
		default:
			return;
		}
	}
}
