/*
 * Runnable that sends a request through HttpRequestTask for entries matching the overlay's
 * lineName. It joins the entries into one string and posts it, trimmed, to the overlay's handler
 * as Message.obj.
 */
package com.nordalix.mybuswz.defines;

import android.os.Message;

final class FetchAddressTask implements Runnable {
	final BusBubbleOverlay holder;
	FetchAddressTask(BusBubbleOverlay holder){
		this.holder=holder;
	}
	@Override
	public final void run() {
		try{
			UserInfoPacket out=new UserInfoPacket();
			out.setPhone(holder.lineName);
			out.setAddress("");
			// If this request or the parse below throws, the empty catch skips the post, and the
			// handler gets no message at all.
			byte [] buffer=new com.nordalix.mybuswz.account.HttpRequestTask(AppUtils.deviceTag,30,out,null).sendRequest();	
			EntryListPacket entrylistPacket=EntryListPacket.fromBytes(buffer);
			String address=AppUtils.joinRouteNames(entrylistPacket.getEntries());
			
			Message msg=new Message();
			msg.obj=address.trim();						
			holder.handler.sendMessage(msg);						
		}		
		catch(Exception e){
		}	
	}	
}
