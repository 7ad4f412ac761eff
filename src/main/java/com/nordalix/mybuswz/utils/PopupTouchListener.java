/*
 * Dismisses the alarm popup when a finger lifts above the top edge of its pop_layout panel; e.g.
 * with the panel top at 400, a release at y 120 closes it.
 */
package com.nordalix.mybuswz.utils;

import android.view.MotionEvent;
import android.view.View;

import com.nordalix.mybus.R;

final class PopupTouchListener implements View.OnTouchListener {
    final AlarmSettingPopup popup;

    PopupTouchListener(AlarmSettingPopup alarmsettingpopup) {
        super();
        popup = alarmsettingpopup;
    }

    /**
     * Returns true for every event, so the content view consumes every touch it receives.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        int popTopY = ((View)(popup.contentView.findViewById(R.id.pop_layout))).getTop();
                int y = (int)event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
					if(y < popTopY) {
						popup.dismiss();
					}
                }
        return true;
    }
}
