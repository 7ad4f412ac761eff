/*
 * Forwards a click on its view to the result activity's onDataReady, whichever view was clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class ResultActionClickListener implements View.OnClickListener {
  ResultActionClickListener(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void onClick(View view) {
    activity.onDataReady();
  }

  final HcResultActivity activity;
}
