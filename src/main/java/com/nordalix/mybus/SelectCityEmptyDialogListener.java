/*
 * Dialog button handler whose body is empty, so a press leaves SelectCityActivity unchanged.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class SelectCityEmptyDialogListener implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityEmptyDialogListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
