/*
 * Dialog button handler with an empty body, so pressing its button changes nothing in
 * SelectCityActivity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class SelectCityNoOpDialogListener implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityNoOpDialogListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
