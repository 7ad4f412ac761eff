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
      if (this.activity.poiResults != null)
      {
        if (this.activity.poiResults.size() != 0)
        {
          this.activity.showResultDialog(this.activity);
          return;
        }
        Toast.makeText(this.activity, "对不起，没有找到相关地点", 1).show();
        return;
      }
      break;
    case 1:
      this.activity.parseResponse(this.activity.lastResponse);
      return;
    }
  }
}
