/*
 * Acts on a finished news title request. Result code 1010 with a non-empty body creates a loader
 * on the service and starts a load task, the same code with an empty body retries the request, and
 * any other code is ignored.
 */
package com.nordalix.mybus;

final class NewsTitleStartTask implements Runnable {
	final NewsTitleService service;

	NewsTitleStartTask(NewsTitleService owner) {
		this.service = owner;
	}

	public final void run() 
	{
		if (this.service.resultCode == 1010) 
		{
			if (this.service.responseData != null	&& this.service.responseData.length != 0) 
			{
				this.service.loader = new NewsTitleLoader(this.service);
				
				new NewsTitleLoadTask(this.service).execute();
			} 
			else
				this.service.retryRequest();	
		}
	}
}
