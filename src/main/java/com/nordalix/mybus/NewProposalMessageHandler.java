/*
 * Passes loaded results to BusProposalResulteActivityNew.onItemsLoaded when a message with what
 * equal to 1 arrives; other messages are ignored.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;

/**
 * 显示查询结果消息处理器
 */
final class NewProposalMessageHandler extends Handler {
	private final BusProposalResulteActivityNew activity;

	private NewProposalMessageHandler(BusProposalResulteActivityNew activity) {
		this.activity = activity;
	}

	NewProposalMessageHandler(BusProposalResulteActivityNew activity, byte b) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			// The result is read from activity.responseData, not from the message, so that field
			// has to be filled before the message is sent.
			BusProposalResulteActivityNew.onItemsLoaded(activity, activity.responseData);
			return;
		default:
			return;
		}
	}
}
