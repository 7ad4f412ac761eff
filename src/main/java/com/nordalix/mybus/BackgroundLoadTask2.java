/*
 * Turns a Runnable call into an AsyncTask run: run() executes the task, and its background step
 * starts a new thread on the activity's loader, so the loader runs on that thread rather than on
 * the task's worker.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class BackgroundLoadTask2 extends AsyncTask<Object, Object, Object> implements Runnable
{
    final RouteBusManageActivity activity;
    BackgroundLoadTask2(RouteBusManageActivity a) { activity = a; }

    @Override
    protected final Object doInBackground(Object... params)
    {
        Thread th = new Thread(activity.loader);
        th.start();
        return null;
    }

    @Override
    public final void run()
    {
        // An AsyncTask can be executed only once, so a second run() on the same instance throws
        // IllegalStateException.
        this.execute();
    }
}
