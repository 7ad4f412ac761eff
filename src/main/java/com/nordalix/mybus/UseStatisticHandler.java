/*
 * Handler that, on message 1, appends the collector's output text to its target's output view.
 * Every other message code is ignored.
 */
package com.nordalix.mybus;

import android.os.Handler;
import android.os.Message;

final class UseStatisticHandler extends Handler {
	
	final OutputCollector activity;
	
	
	UseStatisticHandler(OutputCollector activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			activity.target.outputView.append(activity.output.toString());
			break;

		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
