/*
 * Focus change listener that ignores every focus change on the views it is attached to.
 */
package com.nordalix.mybus;

import android.view.View;

final class StationParamFocusListener implements View.OnFocusChangeListener {
    final StationParamActivity activity;
    
    StationParamFocusListener(StationParamActivity activity) {
        this.activity = activity;
    }
    
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
