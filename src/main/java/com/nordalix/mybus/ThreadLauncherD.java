/*
 * Runnable that starts activity.secondRequest on a new thread on each run, returning without
 * waiting.
 */
package com.nordalix.mybus;

final class ThreadLauncherD implements Runnable {
    final MainTabHostActivity activity;

    ThreadLauncherD(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        (new Thread(activity.secondRequest)).start();
    }
}
