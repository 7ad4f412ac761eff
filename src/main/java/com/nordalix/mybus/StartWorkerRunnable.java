/*
 * Each run starts the activity's searchRequest runnable on a new thread.
 */
package com.nordalix.mybus;

final class StartWorkerRunnable implements Runnable {
  StartWorkerRunnable(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void run() {
    new Thread(this.activity.searchRequest).start();
  }

  final HcResultActivity activity;
}
