/*
 * Dialog button handler that closes the help activity, whichever button index is passed.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

final class HelpDialogClickListener implements DialogInterface.OnClickListener {
  HelpDialogClickListener(HelpActivity helpactivity) {
    this.activity = helpactivity;
    return;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.activity.finish();
  }

  final HelpActivity activity;
}
