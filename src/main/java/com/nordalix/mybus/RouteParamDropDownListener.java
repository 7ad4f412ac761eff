/*
 * Click handler that opens the suggestion drop-down of the route number field on demand, instead
 * of waiting for typed input.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteParamDropDownListener implements View.OnClickListener
{
    final RouteParamActivity activity;
    RouteParamDropDownListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onClick(View v)
    {
        activity.routeNumberInput.showDropDown();
    }
}
