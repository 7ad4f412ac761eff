/*
 * Dialog button handler that closes RouteBusManageActivity through finish(), whichever button was
 * pressed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final RouteBusManageActivity activity;
    ExitDialogClickListener(RouteBusManageActivity a) { activity = a; }

    @Override
    public final void onClick(DialogInterface dlg, int which)
    {
        activity.finish();
    }
}
