/*
 * Dialog button handler that finishes SelectCityActivity, ignoring the which argument, so any
 * button it is attached to closes the screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class SelectCityExitListener implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityExitListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
