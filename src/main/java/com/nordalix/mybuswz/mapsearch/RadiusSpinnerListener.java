/*
 * Stores the chosen search radius level. The spinner's selected item id, turned into text and
 * parsed back as an int, becomes AppUtils.pageSizeSmall. For example, id 2 stores 2. The
 * preferences are then saved, and the nearby listeners pass this value to getRadiusForLevel.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RadiusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final NearByActivity activity;

    RadiusSpinnerListener(final NearByActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Spinner spinner = (Spinner) parent;
        AppUtils.pageSizeSmall = Integer.parseInt(new StringBuilder(String.valueOf(spinner.getSelectedItemId())).toString());
		PreParamStore.savePreParams(activity);
	}

    @Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}
}
