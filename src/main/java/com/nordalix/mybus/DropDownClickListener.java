/*
 * Click handler that forces the activity's station input field to show its drop-down list.
 */
package com.nordalix.mybus;

import android.view.View;

final class DropDownClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    DropDownClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        activity.stationInput.showDropDown();
    }
}
