/*
 * Starts a station search when the keyboard's search action is pressed.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final StationParamActivity activity;
    
    SearchEditorActionListener(StationParamActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // Returns true only for the search action, marking the event as handled; other actions
        // return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
            result = true;
        }
        return result;
    }
}
