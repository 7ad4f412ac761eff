/*
 * Click handler that switches to the activity's selectedCity. A null or empty selection does
 * nothing, so no switch happens before a city has been chosen.
 */
package com.nordalix.mybus;

import android.view.View;

final class SelectCityDefaultClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    SelectCityDefaultClickListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.selectedCity != null && !activity.selectedCity.equals("")) {
            String newCity = activity.selectedCity;
            activity.switchCity(newCity);
        }
    }
}
