/*
 * Touch listener that returns false for every event, so the view's own touch handling still
 * receives each one.
 */
package com.nordalix.mybus;

import android.view.MotionEvent;
import android.view.View;

final class RouteParamPassTouchListener implements View.OnTouchListener
{
    final RouteParamActivity activity;
    RouteParamPassTouchListener(RouteParamActivity a) { activity = a; }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
