/*
 * Click handler that opens the POI search screen with a plain intent and no extras, so it lacks
 * the OpenSearchedPoi flag that the history button sets.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.mapsearch.PoiSearchActivity;

final class RTMapSearchClick implements View.OnClickListener {

    private RTMapSearchClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapSearchClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        activity.startActivity(intent);
    }
}
