/*
 * Each time it runs, it starts the service's requestTask on a new thread.
 */
package com.nordalix.mybus;

final class AdHandlerStarter implements Runnable
{
	final GuangGaoReadService owner;
	
	AdHandlerStarter(GuangGaoReadService guangaoreadservice)
	{
		owner = guangaoreadservice;
	}
	
	public final void run()
	{
		//启动requestTask
		new Thread(owner.requestTask).start();
	}
}
