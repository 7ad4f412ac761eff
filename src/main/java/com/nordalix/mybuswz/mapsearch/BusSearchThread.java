/*
 * Runs a point search off the calling thread after a 100 ms pause, then posts message 0 to the
 * activity's read handler from the finally block, so the progress dialog is closed whether the
 * search succeeded, threw, or the sleep was interrupted.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

final class BusSearchThread extends Thread
{
  final BusSearchActivity activity;
  private final String keyword;

  BusSearchThread(BusSearchActivity searchActivity, String keyword)
  {
    this.activity = searchActivity;
    this.keyword = keyword;
  }

  public final void run()
  {
    try
    {
      sleep(100L);
      try
      {
        BusSearchActivity.searchPoi(this.activity, this.keyword);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      Message message = this.activity.readHandler.obtainMessage(0);
      this.activity.readHandler.sendMessage(message);
    }
  }
}
