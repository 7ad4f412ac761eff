/*
 * Also a Runnable, so the task can be posted and then execute itself; its background step only
 * starts helpRequest on a new thread and returns null.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class HelpLoadTask extends AsyncTask implements Runnable {
  HelpLoadTask(HelpActivity helpactivity) {
    this.activity = helpactivity;
    return;
  }
  
  protected final Object doInBackground(Object[] param) {
    new Thread(activity.helpRequest).start();
    return null;
  }
  
  public final void run() {
    super.execute();
  }

  final HelpActivity activity;
}
