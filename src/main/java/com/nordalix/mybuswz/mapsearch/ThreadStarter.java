/*
 * Each run starts a new Thread that executes the activity's searchTask, so the search runs off the
 * calling thread.
 */
package com.nordalix.mybuswz.mapsearch;

final class ThreadStarter implements Runnable {
    private final MapSearchActivity activity;

    ThreadStarter(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Thread(this.activity.searchTask).start();
    }
}
