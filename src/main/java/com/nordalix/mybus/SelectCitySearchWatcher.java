/*
 * Live filter for the city search box: after every edit it trims cityInput's text and passes it to
 * filterCities.
 */
package com.nordalix.mybus;

import android.text.Editable;
import android.text.TextWatcher;

final class SelectCitySearchWatcher implements TextWatcher {
    final SelectCityActivity activity;

    SelectCitySearchWatcher(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Reads cityInput rather than the Editable argument, so this watcher only fits that field;
        // an entry of only spaces filters as the empty string.
        String name = activity.cityInput.getText().toString().trim();
        activity.filterCities(name);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
