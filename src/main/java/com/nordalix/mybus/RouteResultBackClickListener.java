/*
 * Click handler that calls RouteResultActivity.openStationParam and leaves what happens next to
 * that method.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteResultBackClickListener implements View.OnClickListener
{
    final RouteResultActivity activity;

    RouteResultBackClickListener(RouteResultActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openStationParam();
    }
}
