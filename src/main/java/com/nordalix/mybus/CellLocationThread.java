/*
 * Polls the phone's current GSM cell (cell id, area code, country code and network code) while the
 * map screen runs and the app is in the foreground, and sends it to a server when the cell changes
 * or has stayed the same for 20 checks. Each request runs synchronously on this thread with the
 * thread itself as the callback. onStatus and onPayload turn the results into handler messages 0
 * and 1, which the handler then processes on its own looper thread. The constructor links a
 * CellLocationHandler back to this thread so that it can read responseData.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MessageRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

public final class CellLocationThread extends Thread implements StatusPayloadListener 
{
	TelephonyManager telephonyManager;  
	GsmCellLocation cellLocation;  
	
	Context context;
	
	int sleepInterval;
	
	int lastCellId;
	int lastLac;
	int lastMcc;
	int lastMnc;

	/**
	 * Both counters are static, so they are shared by every instance and keep their values when a
	 * new thread is started.
	 */
	public static int stableRounds = 0;
	public static int checkCount = 0;
	
	public static boolean running = false;
	
	String serverUrl;
	
	byte[] responseData;
	
	Handler handler;
	
	MessageRecord cellInfo;
	
	private HttpRequestTask request;

	CellLocationThread( Context context, String serverUrl, int sleepInterval, Handler handler )
	{
		this.context = context;
		this.serverUrl = serverUrl;
		this.sleepInterval = sleepInterval;
		this.handler = handler;
		// The back-link lets the handler reach responseData when it processes message 1.
		if( handler instanceof CellLocationHandler )
			((CellLocationHandler) handler).owner = this;
	}
	
	@Override
    public final void onStatus(int status) 
    {
        Message messge = new Message();
        messge.what = 0;
    	handler.sendMessage(messge);
	}
	
	@Override
	public final void onPayload(int status, byte[] payload) 
	{
		// The payload is stored before the message is sent, so the handler sees the new data when
		// it handles message 1.
		this.responseData = payload;

		Message messge = new Message();
        messge.what = 1;
    	handler.sendMessage(messge);
	}

	@Override
	public final void run()
	{
		// The loop watches RTMapActivity.running, not this class's own running flag, and checks it
		// once per round after the sleep.
		while( RTMapActivity.running )
		{
			try
			{
				if( AppUtils.isAppInForeground(this.context) )
				{
					telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					cellLocation = (GsmCellLocation)telephonyManager.getCellLocation();
					
					int cellId = cellLocation.getCid();
					int lac = cellLocation.getLac();
					// The operator string starts with a three-digit country code followed by the
					// network code, and only two network-code characters are read: "310260" gives
					// mcc 310 and mnc 26.
					int mcc = Integer.valueOf(telephonyManager.getNetworkOperator().substring(0, 3));
					int mnc = Integer.valueOf(telephonyManager.getNetworkOperator().substring(3, 5));
					
					// Same cell for 20 checks in a row: force a new request
					if( lastCellId == cellId && lastLac == lac && lastMcc == mcc && lastMnc == mnc )
					{
						// A trace: the first round sends because stableRounds starts at 0. Later
						// rounds on an unchanged cell only raise checkCount, and on the 20th
						// identical check both counters return to 0, so the test below sends
						// again. checkCount is not reset when the cell changes.
						if( ++checkCount == 20 )
						{
							checkCount = 0;
							stableRounds = 0;
						}
					}
						
					// A request goes out when any of the four values differs or when stableRounds
					// has been reset to 0 or below.
					if( lastCellId != cellId || lastLac != lac || lastMcc != mcc || lastMnc != mnc || stableRounds <= 0 )
					{
						// A new cell clears stableRounds so that the increment below sets it to
						// exactly 1, which closes the guard until the next reset.
						if( lastCellId != cellId || lastLac != lac || lastMcc != mcc || lastMnc != mnc )
							stableRounds = 0;
							
						if( stableRounds <= 0 )
							stableRounds++;
							
						lastCellId = cellId;
						lastLac = lac;
						lastMcc = mcc;
						lastMnc = mnc;
						
						// The record's fields carry the cell values: routeId holds the cell id,
						// versionCode the area code, sortIndex the country code and flags the
						// network code.
						cellInfo = new MessageRecord();
						cellInfo.routeId  = lastCellId;
						cellInfo.versionCode = lastLac;
						cellInfo.sortIndex = lastMcc;
						cellInfo.flags = lastMnc;						
						
						request = new HttpRequestTask( this.serverUrl, 90, cellInfo, this );
						// run is called directly, so this thread blocks until the request and its
						// callbacks finish before it sleeps.
						request.run();
					}
				}
			}
			catch( Exception e )
			{
			}
			
			// Any exception in a round is ignored, for example a failed cast when the cell
			// location isn't GSM or a null location, and the thread still sleeps sleepInterval ms
			// before it retries.
			try {
				Thread.sleep( this.sleepInterval );
			} catch (InterruptedException e1) {
			}
		}
	}
}
