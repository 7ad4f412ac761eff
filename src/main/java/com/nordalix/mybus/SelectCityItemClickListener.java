/*
 * Switches to the city tapped in the city list. Each row is a HashMap, and its "CityName" value is
 * turned into text and passed to switchCity.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    SelectCityItemClickListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> item = (HashMap<String, Object>) activity.cityList
                .getItemAtPosition(position);
        // A row without a "CityName" entry yields null here, and toString then throws, so every
        // row needs this key.
        String newCity = item.get("CityName").toString();
        activity.switchCity(newCity);
    }
}
