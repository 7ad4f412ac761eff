package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class HelpErrorRunnable implements Runnable {
  HelpErrorRunnable(HelpActivity helpactivity) {
    this.activity = helpactivity;
    return;
  }
  
  public final void run() {
    if (activity.progressDialog3 != null) {
      activity.progressDialog3.dismiss();
      activity.progressDialog3.cancel();
      HelpActivity.clearProgressDialog(activity);
    }
    AppUtils.showLongToast(activity, activity.getResources().getString(R.string.reading_exception));
    activity.finish();
  }

  final HelpActivity activity;
}
