/*
 * Runnable that starts the activity's loader on a new thread, so each run launches another
 * separate worker.
 */
package com.nordalix.mybus;

final class RouteResultJobThreadStarter implements Runnable
{
    final RouteResultActivity activity;
    RouteResultJobThreadStarter(RouteResultActivity a) { activity = a; }

    @Override
    public final void run()
    {
        Thread thread = new Thread(activity.loader);
        thread.start();
    }
}
