/*
 * Dialog button handler bound to one AdviceActivity: any button press, whatever its index, calls
 * AdviceActivity.markCancelled on that activity.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class AdviceConfirmListener implements DialogInterface.OnClickListener
{
    final AdviceActivity activity;

    AdviceConfirmListener(AdviceActivity adviceactivity)
    {
        activity = adviceactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AdviceActivity.markCancelled(activity);
    }
}
