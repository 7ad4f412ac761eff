/*
 * Handles the load thread's finish message by closing the progress dialog, then showing the
 * results dialog or, for a null or empty list, a toast followed by a retry against any stored
 * retry target.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PoiSearchHandler extends Handler
{
  final PoiSearchActivity activity;

  PoiSearchHandler(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void handleMessage(Message message)
  {
    // Switches on arg1, which is 0 in the empty message the load thread sends, so that message
    // takes case 0.
    switch (message.arg1)
    {
    case 0:
      this.activity.progressDialog.dismiss();
      if ((PoiSearchActivity.searchResults != null) && (PoiSearchActivity.searchResults.size() != 0))
      {
        this.activity.showLocationDialog();
        break;
      }
      Toast.makeText(this.activity, "没有找到相关信息点", Toast.LENGTH_LONG).show();
      if (this.activity.retryTarget != null)
        this.activity.retrySearch(this.activity.retryTarget);
      break;
    default:
      break;
    }
  }
}
