/*
 * SimpleAdapter binder that hides the Item_address text view when its value is null or empty and
 * shows it otherwise.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybus.R;

final class BusSearchViewBinder implements SimpleAdapter.ViewBinder {
	private final BusSearchActivity activity;

	BusSearchViewBinder(BusSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean setViewValue(View view, Object value,
			String textRepresentation) {

		if ((view instanceof TextView)) {
			if (view.getId() == R.id.Item_address) {
				if (value != null && !value.toString().equals("")) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		}
		// Returning false makes SimpleAdapter still bind the text itself, so only the visibility
		// is decided here.
		return false;
	}
}
