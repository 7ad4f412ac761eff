/*
 * Click handler that forwards every click on its view to RouteParamActivity.performAction, without
 * checking which view was clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteParamActionClickListener implements View.OnClickListener
{
    final RouteParamActivity activity;
    RouteParamActionClickListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onClick(View v)
    {
        activity.performAction();
    }
}
