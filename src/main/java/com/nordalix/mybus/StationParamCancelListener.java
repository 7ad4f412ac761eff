/*
 * Dialog button handler that does nothing, so the dialog just closes as dialog buttons do by
 * default.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class StationParamCancelListener implements DialogInterface.OnClickListener {
    final StationParamActivity activity;
    
    StationParamCancelListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface d, int which) {
    }
}
