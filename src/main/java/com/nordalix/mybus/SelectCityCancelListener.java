/*
 * Dialog button handler that marks the activity's progress holder as cancelled, then cancels its
 * progress dialog when one exists.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class SelectCityCancelListener implements DialogInterface.OnClickListener {
    final SelectCityActivity activity;

    SelectCityCancelListener(SelectCityActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The flag is set even when there is no dialog, so code that checks it still sees the
        // cancellation.
        activity.progressHolder.cancelled = true;
        if(activity.progressHolder.progressDialog != null) {
            activity.progressHolder.progressDialog.cancel();
        }
    }
}
