/*
 * Live filter for the route search box: after each edit it trims routeEdit's text and passes it to
 * filterRoutes.
 */
package com.nordalix.mybus;

import android.text.Editable;
import android.text.TextWatcher;

final class RouteBusSearchWatcher implements TextWatcher
{
    final RouteBusManageActivity activity;

    RouteBusSearchWatcher(RouteBusManageActivity a) {
        activity = a;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Reads routeEdit rather than the Editable argument, so this watcher only makes sense on
        // that field; "  12 " filters as "12".
        String name = activity.routeEdit.getText().toString().trim();
        activity.filterRoutes(name);
    }

    /**
     * The other two TextWatcher callbacks are required by the interface and do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
