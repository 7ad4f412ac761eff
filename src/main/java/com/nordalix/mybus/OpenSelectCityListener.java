/*
 * View click handler that opens SelectCityActivity with a plain intent, without the
 * DirectChangeCity extra that CityChangeDialogListener sets on the same screen.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenSelectCityListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenSelectCityListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityActivity.class);
        activity.startActivity(intent);
    }
}
