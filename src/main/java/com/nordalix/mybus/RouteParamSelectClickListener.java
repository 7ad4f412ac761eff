/*
 * Click handler that saves the activity's current stationParam through
 * AppUtils.saveSearchedStation with its flag set to true; that method decides what the flag does.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class RouteParamSelectClickListener implements View.OnClickListener
{
    final RouteParamActivity activity;
    RouteParamSelectClickListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onClick(View view)
    {
        AppUtils.saveSearchedStation(activity, activity.stationParam, true);
    }
}
