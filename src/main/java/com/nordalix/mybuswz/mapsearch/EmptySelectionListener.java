/*
 * Receives spinner selection callbacks for a NearByActivity and ignores both selection and
 * no-selection events. Attaching it therefore makes choosing an item do nothing.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.AdapterView;

final class EmptySelectionListener implements AdapterView.OnItemSelectedListener {
    final NearByActivity activity;

    EmptySelectionListener(final NearByActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
