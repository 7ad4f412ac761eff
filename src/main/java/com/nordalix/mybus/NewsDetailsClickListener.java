/*
 * Acts on a tap on the news detail image according to the item's action type. The types come in
 * pairs, where each plain code and its 1x counterpart behave the same. Types 1/11 do nothing, 2/12
 * dial a numeric contact or open any other contact as a web address, 3/13 open the contact as a
 * URI unchanged, and 4/14 dial the contact.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class NewsDetailsClickListener implements View.OnClickListener 
{
	final NewsDetailsActivity activity;
	
	NewsDetailsClickListener( NewsDetailsActivity owner ) 
	{
		this.activity = owner;
	}
	
	public final void onClick(View view) 
	{
		if (activity.newsItem != null)
		{
			// Nothing happens when there is no item or when its trimmed contact is empty.
			if (!activity.newsItem.getContact().trim().equals("")) {
				try {
					Uri uri;
					Intent intent;
					if (activity.newsItem.getActionType().equals("1") || activity.newsItem.getActionType().equals("11")) 
					{
					} 
					else if ( activity.newsItem.getActionType().equals("2") || activity.newsItem.getActionType().equals("12")) 
					{
						// isDigitsOnly decides between a phone number and a link: "5550100" is
						// dialled, while "example.com" is opened as a web address.
						if (TextUtils.isDigitsOnly(activity.newsItem.getContact().trim()))
						{
							uri = Uri.parse("tel:" + activity.newsItem.getContact().trim());
							// ACTION_DIAL opens the dialer with the number filled in but does not
							// place the call.
							intent = new Intent(Intent.ACTION_DIAL, uri);
							activity.startActivity(intent);
						}
						else
						{
							if (!activity.newsItem.getContact().trim().equals(""))
							{
								String url = activity.newsItem.getContact().trim();
								if( !url.startsWith("http") )
									url = "http://" + url;
								uri = Uri.parse(url);
								// For one fixed city code, buildShareUri rewrites the address
								// before it is opened.
								if( AppUtils.cityCode.equals("0592") )
								{
									uri = AppUtils.buildShareUri(url);
								}
								intent = new Intent(Intent.ACTION_VIEW, uri);
								activity.startActivity(intent);
							}
						}
					} 
					else if ( activity.newsItem.getActionType().equals("3") || activity.newsItem.getActionType().equals("13") )
					{
						if (!activity.newsItem.getContact().trim().equals("") ) 
						{
							// Unlike types 2/12, this branch adds no scheme, so the contact must
							// already be a complete URI.
							uri = Uri.parse(activity.newsItem.getContact().trim());
							if( AppUtils.cityCode.equals("0592") )
								uri = AppUtils.buildShareUri(activity.newsItem.getContact().trim());
							intent = new Intent(Intent.ACTION_VIEW, uri);
							activity.startActivity(intent);
						}
					} 
					else if ( activity.newsItem.getActionType().equals("4") || activity.newsItem.getActionType().equals("14")) 
					{
						if (!activity.newsItem.getContact().trim().equals("") ) 
						{
							uri = Uri.parse("tel:" + activity.newsItem.getContact().trim());
							intent = new Intent(Intent.ACTION_DIAL, uri);
							activity.startActivity(intent);
						}
					}
				} 
				catch (Exception ex) 
				{
					// Failures, such as having no app that handles the intent, are printed, and
					// the tap then has no effect.
					ex.printStackTrace();
				}
			}
		}
	}
}
