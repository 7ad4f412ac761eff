/*
 * Confirms exit by setting the bus search activity's cancelled flag and then finishing it, unlike
 * the other exit listener, which only finishes.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class ExitConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final BusSearchActivity activity;

  ExitConfirmClickListener(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.cancelled = true;
    this.activity.finish();
  }
}
