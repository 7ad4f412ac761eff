/*
 * Runs on the handler's looper thread and reacts to the bus search's message codes: 0 closes the
 * shared progress dialog, then lists the found points or shows a toast when the list is empty; 1
 * passes the activity's stored last response to the route handler.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BusSearchHandler extends Handler
{
  final BusSearchActivity activity;

  BusSearchHandler(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      BusSearchActivity.progressDialog.dismiss();
      if (this.activity.poiItems != null)
      {
        if (this.activity.poiItems.size() != 0)
        {
          BusSearchActivity.showPoiList(this.activity, this.activity);
          return;
        }
        Toast.makeText(this.activity, "对不起，没有找到相关地点", Toast.LENGTH_LONG).show();
        return;
      }
      // A null list falls through here with no toast, so only the dialog is dismissed.
      break;
    case 1:
      BusSearchActivity.handleRouteResponse(this.activity, this.activity.lastResponse);
      return;
    }
  }
}
