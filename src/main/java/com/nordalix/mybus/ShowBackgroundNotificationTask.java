/*
 * Posts a status-bar notification saying the app is reading real-time data in the background;
 * tapping it launches LoginActivity through a MAIN launcher intent. A bare Notification is filled
 * first, and its icon, ticker and defaults are then fed into Notification.Builder, whose result
 * replaces it.
 */
package com.nordalix.mybus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

final class ShowBackgroundNotificationTask implements Runnable {
  ShowBackgroundNotificationTask(HcResultActivity param) {
    this.activity = param;
    return;
  }
  
  public final void run() {
    NotificationManager notificationManager = (NotificationManager) this.activity.getSystemService("notification");
    Notification notification = new Notification();
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    intent.setClass(this.activity, LoginActivity.class);
    intent.setFlags(270532608);
    PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, intent, 134217728);
    notification.flags = 16;
    // The ticker is the app name followed by "reading real-time data in the background...".
    notification.tickerText = new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.app_name))).append("在后台读取实时数据...").toString();
    notification.icon = R.drawable.icon;
    notification.defaults = 1;
    // The content text asks the user to pick the notification to enter the app, and auto-cancel
    // removes it once tapped.
    notification = new Notification.Builder(this.activity).setSmallIcon(notification.icon).setTicker(notification.tickerText).setDefaults(notification.defaults).setAutoCancel(true).setContentTitle(this.activity.getResources().getString(R.string.app_name)).setContentText("在后台读取实时数据,选择并进入该程序").setContentIntent(pendingIntent).build();
    // Reusing id 0 replaces this app's earlier notification with that id rather than adding a
    // second one.
    notificationManager.notify(0, notification);
    return;
  }

  final HcResultActivity activity;
}
