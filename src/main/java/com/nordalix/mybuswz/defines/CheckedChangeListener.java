/*
 * Toggle handler that stores the inverse of the checked state in AppUtils.isTipEnabled and saves
 * it through PreParamStore.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
    private final Context context;

    CheckedChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    	// Checked means tips off, e.g. checking the box sets false.
    	AppUtils.isTipEnabled = !isChecked;
        PreParamStore.savePreParams(this.context);
    }
}
