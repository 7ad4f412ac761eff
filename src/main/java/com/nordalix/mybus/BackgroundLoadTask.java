/*
 * Its background step only starts the activity's collectRequest runnable on a fresh thread and
 * returns null at once, so the task ends before that work finishes.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class BackgroundLoadTask extends AsyncTask {
  BackgroundLoadTask(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  protected final Object doInBackground(Object[] param) {
    new Thread(activity.collectRequest).start();
    return null;
  }

  final HcResultActivity activity;
}
