/*
 * Failure path for the result screen: hides the progress indicator, shows the reading_exception
 * string as a long toast and closes the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class ReadErrorRunnable implements Runnable {
  ReadErrorRunnable(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void run() {
    activity.dismissProgress();
    AppUtils.showLongToast(activity, activity.getResources().getString(R.string.reading_exception));
    activity.finish();
  }

  final HcResultActivity activity;
}
