/*
 * Dialog button handler that adds the current result to the collection via addToCollection,
 * whatever button index is passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class ResultDialogClickListener implements DialogInterface.OnClickListener {
  ResultDialogClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.activity.addToCollection();
  }

  final HcResultActivity activity;
}
