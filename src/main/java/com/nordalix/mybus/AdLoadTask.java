/*
 * An AsyncTask whose background step only spawns a thread for owner.task, so owner.task must be
 * set first; run() lets the task be posted and executed.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class AdLoadTask extends AsyncTask implements Runnable
{
	final GuangGaoReadService owner;
	
	AdLoadTask(GuangGaoReadService guangaoreadservice)
	{
		owner = guangaoreadservice;
	}
	
	//在后台启动图片加载线程
	protected final Object doInBackground(Object aobj[])
	{		
		new Thread(owner.task).start();		
		return null;
	}
	
	public final void run()
	{		
		execute();
	}
}
