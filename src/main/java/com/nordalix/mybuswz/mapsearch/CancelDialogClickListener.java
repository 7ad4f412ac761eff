/*
 * Marks the point search activity as cancelled when the dialog button is pressed; the load thread
 * checks this flag before posting its result.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class CancelDialogClickListener
  implements DialogInterface.OnClickListener
{
  final PoiSearchActivity activity;

  CancelDialogClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.cancelled = true;
  }
}
