/*
 * Adapter binder that hides a TextView whose value is null or empty text, and shows it otherwise.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

final class SelectCityViewBinder implements SimpleAdapter.ViewBinder {
    final SelectCityActivity activity;

    SelectCityViewBinder(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final boolean setViewValue(View view, Object data,
            String textRepresentation)
    {
        if (view instanceof TextView) {
            if (data == null || data.toString().equals("")) {
                ((TextView) view).setVisibility(View.GONE);
            } else {
                ((TextView) view).setVisibility(View.VISIBLE);
            }
        }
        // Returning false lets SimpleAdapter still do its own binding, so the text is set after
        // the visibility has been chosen.
        return false;
    }
}
