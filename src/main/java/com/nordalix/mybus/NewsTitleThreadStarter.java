/*
 * Starts the service's current request on a new thread so that the caller doesn't block while it
 * runs.
 */
package com.nordalix.mybus;

final class NewsTitleThreadStarter implements Runnable 
{
	final NewsTitleService service;

	NewsTitleThreadStarter(NewsTitleService owner) {
		this.service = owner;
	}

	public final void run() {
		new Thread(this.service.request).start();
	}
}
