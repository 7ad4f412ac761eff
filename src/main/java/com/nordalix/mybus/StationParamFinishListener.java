/*
 * Dialog button handler that closes the whole station parameter activity by calling finish on it.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class StationParamFinishListener implements DialogInterface.OnClickListener {
    final StationParamActivity activity;
    
    StationParamFinishListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface d, int which) {
        activity.finish();
    }
}
