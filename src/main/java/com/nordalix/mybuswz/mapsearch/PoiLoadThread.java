/*
 * Loads search results for a keyword on a worker thread after a one-second pause. IO and XML parse
 * errors are only printed, and on every path the finally block sends empty message 0 to the
 * activity's handler unless the activity's cancelled flag is set, so the handler can close the
 * progress dialog.
 */
package com.nordalix.mybuswz.mapsearch;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class PoiLoadThread extends Thread
{
  final PoiSearchActivity activity;
  private final String keyword;

  PoiLoadThread(PoiSearchActivity searchActivity, String keyword)
  {
    this.activity = searchActivity;
    this.keyword = keyword;
  }

  public final void run()
  {
    try
    {
      sleep(1000L);
      try
      {
        PoiSearchActivity.access$1000(this.activity, this.keyword);
        return;
      }
      catch (IOException e)
      {
        e.printStackTrace();
        return;
      }
      catch (XmlPullParserException e)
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
      if (!this.activity.cancelled)
        this.activity.handler.sendEmptyMessage(0);
    }
  }
}
