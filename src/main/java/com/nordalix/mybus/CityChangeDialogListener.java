/*
 * Dialog click handler that opens SelectCityActivity with the boolean extra DirectChangeCity set
 * to true, unlike OpenSelectCityListener, which opens the same screen without any extra.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class CityChangeDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainTabHostActivity activity;

    CityChangeDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityActivity.class);
        intent.putExtra("DirectChangeCity", true);
        activity.startActivity(intent);
    }
}
