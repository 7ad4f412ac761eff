/*
 * Finishes the bus search activity on any dialog button, without setting its cancelled flag.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class ExitDialogClickListener2
  implements DialogInterface.OnClickListener
{
  final BusSearchActivity activity;

  ExitDialogClickListener2(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
