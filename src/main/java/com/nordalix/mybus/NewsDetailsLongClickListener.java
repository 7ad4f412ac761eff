/*
 * Handles a long press on the news detail image according to the action type. Types 0, 1 and 2
 * open the trimmed contact in WebViewActivity under the HomeUrl extra, type 3 places a phone call
 * to it, and type 4 or any other value does nothing.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class NewsDetailsLongClickListener implements View.OnLongClickListener 
{
	final NewsDetailsActivity activity;
	
	NewsDetailsLongClickListener( NewsDetailsActivity owner ) 
	{
		this.activity = owner;
	}
	
	public final boolean onLongClick(View view) 
	{
		if (activity.newsItem != null)
		{
			if (!activity.newsItem.getContact().trim().equals("")) {
				try {
					Uri uri;
					Intent intent;
					if (activity.newsItem.getActionType().equals("0")) {
						intent = new Intent();
						intent.putExtra("HomeUrl", activity.newsItem.getContact().trim());
						intent.setClass(activity, WebViewActivity.class);
						activity.startActivity(intent);
					} else if (activity.newsItem.getActionType().equals("1")) {
						intent = new Intent();
						intent.putExtra("HomeUrl", activity.newsItem.getContact().trim());
						intent.setClass(activity, WebViewActivity.class);
						activity.startActivity(intent);
					} else if (activity.newsItem.getActionType().equals("2")) {
						intent = new Intent();
						intent.putExtra("HomeUrl", activity.newsItem.getContact().trim());
						intent.setClass(activity, WebViewActivity.class);
						activity.startActivity(intent);
					} else if (activity.newsItem.getActionType().equals("3")) {
						uri = Uri.parse("tel:" + activity.newsItem.getContact().trim());
						// ACTION_CALL places the call at once instead of showing the dialer and
						// needs the call permission; a refusal throws, and the catch below drops
						// the exception silently.
						intent = new Intent(Intent.ACTION_CALL, uri);
						activity.startActivity(intent);
					} else if (activity.newsItem.getActionType().equals("4")) {
					}
				} catch (Exception ex) {
				}
			}
		}
		// Returning true consumes every long press, so no ordinary click follows it.
		return true;
	}
}
