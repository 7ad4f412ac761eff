/*
 * Runnable that runs the activity's task on a newly created thread, starting a separate thread on
 * every call.
 */
package com.nordalix.mybus;

final class RouteResultMapThreadStarter implements Runnable
{
    final RouteResultActivity activity;
    RouteResultMapThreadStarter(RouteResultActivity a) { activity = a; }

    @Override
    public final void run()
    {
        Thread th = new Thread(activity.task);
        th.start();
    }
}
