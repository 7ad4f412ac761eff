/*
 * Dialog click listener that opens the system location source settings screen through the stored
 * context, whichever button was pressed.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	
    private final Context context;

    LocationSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.context.startActivity(intent);
    }
}
