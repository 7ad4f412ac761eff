/*
 * Sends a broadcast Intent that carries only the given action, using the stored Context, which
 * must not be null.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.content.Intent;

public final class BroadcastSender
{
	private Context context = null;
	
	public BroadcastSender(Context context)
	{
		this.context = context;
	}
	
	public final void broadcast(String action)
	{
		Intent intent = new Intent(action);
		context.sendBroadcast(intent);
	}
}
