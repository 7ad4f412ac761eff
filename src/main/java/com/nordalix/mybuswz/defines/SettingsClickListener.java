/*
 * Dialog click listener that opens the main system settings screen from the stored activity,
 * whichever button was pressed.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	
    private final Activity activity;

    SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.SETTINGS");
        // Request code 0 is what the activity's onActivityResult receives when the user returns
        // from settings.
        this.activity.startActivityForResult(intent, 0);
    }
}
