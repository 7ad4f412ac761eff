/*
 * Focus listener for RouteParamActivity whose callback is empty, so focus changes trigger nothing
 * here.
 */
package com.nordalix.mybus;

import android.view.View;

final class RouteParamFocusListener implements View.OnFocusChangeListener
{
    final RouteParamActivity activity;
    RouteParamFocusListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
    }
}
