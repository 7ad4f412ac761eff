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
      if (activity.progressDialog3 != null) {
        activity.progressDialog3.dismiss();
        activity.progressDialog3.cancel();
        HelpActivity.clearProgressDialog(activity);
      }

      if (activity.responseCode2 == 1020 && activity.responseData2 != null && activity.responseData2.length != 0)
      {

        byte[] helpBytes = activity.responseData2;
        NewsItem localHelpItem = NewsItem.fromBytes(helpBytes);

        TextView localTextView = (TextView)activity.findViewById(R.id.help_Details);
        String date = localHelpItem.getDate();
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
