/*
 * Runs the route search when the keyboard's search action fires in the route field.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RouteParamEditorActionListener implements TextView.OnEditorActionListener
{
    final RouteParamActivity activity;
    RouteParamEditorActionListener(RouteParamActivity a) { activity = a; }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Returning true marks the search action as handled; any other action, such as Done,
        // returns false so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchRoute();
            return true;
        }
        return false;
    }
}
