/*
 * Dialog button handler that opens RegisterActivity from the result activity for any button index;
 * the result activity is not finished, so it stays below the new screen.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenRegisterClickListener implements DialogInterface.OnClickListener {
  OpenRegisterClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, RegisterActivity.class);
    this.activity.startActivity(localIntent);
  }

  final HcResultActivity activity;
}
