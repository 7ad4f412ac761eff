/*
 * Click handler that starts voice input on the station parameter screen through the activity's
 * startVoiceInput.
 */
package com.nordalix.mybus;

import android.view.View;

final class StationParamActionClickListener implements View.OnClickListener {
    final StationParamActivity activity;
    
    StationParamActionClickListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        activity.startVoiceInput();
    }
}
