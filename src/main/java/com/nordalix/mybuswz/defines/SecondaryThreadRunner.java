/*
 * Starts a new thread for the activity's lastRequest field, as read when run executes.
 */
package com.nordalix.mybuswz.defines;

final class SecondaryThreadRunner implements Runnable {

    final BaseActivity activity;

    SecondaryThreadRunner(BaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        (new Thread(activity.lastRequest)).start();
    }
}
