/*
 * Dialog button handler that replaces the activity's progressHolder with a new AppStateHolder
 * built around refreshTask; AppStateHolder decides what its three flags control.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class SelectCityRetryListener implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityRetryListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.progressHolder =
                new AppStateHolder(activity, activity.refreshTask, true, true, false);
    }
}
