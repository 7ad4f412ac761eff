/*
 * Sets the activity's cancelled flag, which makes StationQueryThread skip posting its result
 * message when its query finishes.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class StationParamDialogListener implements DialogInterface.OnClickListener {
    final StationParamActivity activity;
    
    StationParamDialogListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface d, int which) {
        activity.cancelled = true;
    }
}
