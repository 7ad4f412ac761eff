/*
 * Error path for loading help: closes any progress dialog and clears the activity's reference to
 * it, shows the reading_exception text as a long toast, then finishes the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class HelpErrorRunnable implements Runnable {
  HelpErrorRunnable(HelpActivity helpactivity) {
    this.activity = helpactivity;
    return;
  }
  
  public final void run() {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
      activity.progressDialog.cancel();
      HelpActivity.clearProgressDialog(activity);
    }
    AppUtils.showLongToast(activity, activity.getResources().getString(R.string.reading_exception));
    activity.finish();
  }

  final HelpActivity activity;
}
