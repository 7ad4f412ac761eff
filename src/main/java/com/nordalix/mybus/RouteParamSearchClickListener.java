/*
 * Click handler that starts the route search in RouteParamActivity, the same call the keyboard
 * search action makes.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteParamSearchClickListener implements View.OnClickListener
{
    final RouteParamActivity activity;
    RouteParamSearchClickListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onClick(View v)
    {
        activity.searchRoute();
    }
}
