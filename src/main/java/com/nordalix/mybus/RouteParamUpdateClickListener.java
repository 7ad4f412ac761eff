/*
 * Click handler that calls RouteParamActivity.updateRouteParam for any click on the view it is
 * attached to.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteParamUpdateClickListener implements View.OnClickListener
{
    final RouteParamActivity activity;
    RouteParamUpdateClickListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onClick(View v)
    {
        activity.updateRouteParam();
    }
}
