/*
 * Runnable that starts activity.busRequest on a new thread on each run, returning without waiting
 * for it.
 */
package com.nordalix.mybus;

final class ThreadLauncherC implements Runnable {
    final MainTabHostActivity activity;

    ThreadLauncherC(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        (new Thread(activity.busRequest)).start();
    }
}
