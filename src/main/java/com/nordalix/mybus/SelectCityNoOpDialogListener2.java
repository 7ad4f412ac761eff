/*
 * Second dialog button handler with an empty body; a press on its button leaves SelectCityActivity
 * as it was.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class SelectCityNoOpDialogListener2 implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityNoOpDialogListener2(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
