/*
 * SimpleAdapter binder for settings rows that sets up check boxes itself and leaves every other
 * view to the adapter's default binding.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class SettingViewBinder implements SimpleAdapter.ViewBinder {
    final SettingActivity activity;

    SettingViewBinder(SettingActivity a) {
        activity = a;
    }

    @Override
    public final boolean setViewValue(View view, Object data,
            String textRepresentation) {
        if (view instanceof CheckBox) {
            // A value whose text is "0" hides the box. Any other value shows it, checked only when
            // the text is "true" in any letter case, so "1" gives a visible but unchecked box.
            if (data.toString().equals("0")
                    || (!Boolean.getBoolean(data.toString()) && Boolean
                            .getBoolean(data.toString()))) {
                ((CheckBox) view).setVisibility(View.GONE);
            } else {
                ((CheckBox) view).setVisibility(View.VISIBLE);
                ((CheckBox) view).setChecked(Boolean.parseBoolean(data
                        .toString()));
            }
            // Returning true stops SimpleAdapter from binding the check box again.
            return true;
        } else if (view instanceof ImageView) {
            // A non-null image value makes the view visible; returning false then lets the adapter
            // load the image itself.
            if (data == null) {
                return false;
            } else {
                ((ImageView) view).setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            return false;
        }
    }
}
