/*
 * Applies the outcome of the help request on the activity. It closes any progress dialog first;
 * then, only for helpCode 1020 with non-empty helpData, it parses the bytes into a NewsItem and
 * shows its getDate text in the details view. Any exception closes the activity.
 */
package com.nordalix.mybus;

import android.widget.TextView;

import com.nordalix.mybuswz.defines.NewsItem;

final class HelpDataRunnable implements Runnable {
  HelpDataRunnable(HelpActivity helpactivity) {
    this.activity = helpactivity;
    return;
  }
  
  public final void run() {
    try {
      if (activity.progressDialog != null) {
        activity.progressDialog.dismiss();
        activity.progressDialog.cancel();
        HelpActivity.clearProgressDialog(activity);
      }

      if (activity.helpCode == 1020 && activity.helpData != null && activity.helpData.length != 0)
      {

        byte[] helpBytes = activity.helpData;
        NewsItem localHelpItem = NewsItem.fromBytes(helpBytes);

        TextView localTextView = (TextView)activity.findViewById(R.id.help_Details);
        String date = localHelpItem.getDate();
        // CRLF pairs become single newlines so the text shows no stray carriage returns.
        String details = date.replace("\r\n", "\n");
        localTextView.setText(details);

        return;
      }
    }
    catch (Exception localException) {
      activity.finish();
    }
  }

  final HelpActivity activity;
}
