/*
 * Broadcast receiver, registered by the popup's constructor, that copies the current picker values
 * into the popup's editing distance and station count and displays them.
 */
package com.nordalix.mybuswz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChangeReceiver extends BroadcastReceiver {
    final AlarmSettingPopup popup;

    ChangeReceiver(AlarmSettingPopup alarmsettingpopup) {
        super();
        popup = alarmsettingpopup;
    }

    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("change")) {
            // Joins the two picker values as text and parses the result: kmPicker 3 and
            // decimalPicker 7 give "3.7", that is 3.7 km.
            popup.distanceKm = Double.parseDouble(new StringBuilder(String.valueOf(popup.kmPicker.getValue()))
										.append(".")
										.append(popup.decimalPicker.getValue()).toString());
            popup.distanceText.setText(String.valueOf(popup.distanceKm));
            
            popup.stationCount = popup.stationPicker.getValue();
            popup.stationText.setText(String.valueOf(popup.stationCount));
        }
    }
}
