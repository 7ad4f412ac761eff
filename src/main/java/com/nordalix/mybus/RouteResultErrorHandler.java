/*
 * Error path for RouteResultActivity: it hides the progress display, shows the reading_exception
 * string as a long toast, then finishes the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class RouteResultErrorHandler implements Runnable
{
    final RouteResultActivity activity;
    RouteResultErrorHandler(RouteResultActivity a) { activity = a; }

    @Override
    public final void run()
    {
        activity.dismissProgress();
        AppUtils.showLongToast(activity,
                activity.getResources().getString(R.string.reading_exception));
        activity.finish();
    }
}
