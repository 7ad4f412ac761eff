/*
 * When the ad request ends with status 155 and non-empty data, it sets owner.task to a new loader
 * before AdLoadTask starts it.
 */
package com.nordalix.mybus;

final class AdStartRunnable implements Runnable
{
	final GuangGaoReadService owner;
	
	AdStartRunnable(GuangGaoReadService guangaoreadservice)
	{
		owner = guangaoreadservice;
	}
	
	public final void run()
	{
		//如果请求返回广告数据，启动图片加载
		if (owner.status == 155 && 
				owner.data != null && 
				owner.data.length != 0)
		{
			owner.task = new AdImageLoader(owner);
			AdLoadTask loadTask = new AdLoadTask(owner);
		    loadTask.execute();
		}
	}
}
