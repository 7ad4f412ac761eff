/*
 * Starts the activity's pendingRequest on a new thread each time run is called. The field is read
 * only when run executes, so it must be set before this is posted.
 */
package com.nordalix.mybuswz.mapsearch;

final class BusSearchThreadStarter implements Runnable {
    final BusSearchActivity activity;

    BusSearchThreadStarter(final BusSearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void run() {
		new Thread(activity.pendingRequest).start();
	}
}
