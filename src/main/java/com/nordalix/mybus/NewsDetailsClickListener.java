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
			if (!activity.newsItem.getLink().trim().equals("")) {
				try {
					Uri uri;
					Intent intent;
					if (activity.newsItem.getType().equals("1") || activity.newsItem.getType().equals("11")) 
					{
					} 
					else if ( activity.newsItem.getType().equals("2") || activity.newsItem.getType().equals("12")) 
					{
						if (TextUtils.isDigitsOnly(activity.newsItem.getLink().trim()))
						{
							uri = Uri.parse("tel:" + activity.newsItem.getLink().trim());
							intent = new Intent(Intent.ACTION_DIAL, uri);
							activity.startActivity(intent);
						}
						else
						{
							if (!activity.newsItem.getLink().trim().equals(""))
							{
								String url = activity.newsItem.getLink().trim();
								if( !url.startsWith("http") )
									url = "http://" + url;
								uri = Uri.parse(url);
								if( AppUtils.cityCode.equals("0592") )
								{
									uri = AppUtils.buildShareUri(url);
								}
								intent = new Intent(Intent.ACTION_VIEW, uri);
								activity.startActivity(intent);
							}
						}
					} 
					else if ( activity.newsItem.getType().equals("3") || activity.newsItem.getType().equals("13") )
					{
						if (!activity.newsItem.getLink().trim().equals("") ) 
						{
							uri = Uri.parse(activity.newsItem.getLink().trim());
							if( AppUtils.cityCode.equals("0592") )
								uri = AppUtils.buildShareUri(activity.newsItem.getLink().trim());
							intent = new Intent(Intent.ACTION_VIEW, uri);
							activity.startActivity(intent);
						}
					} 
					else if ( activity.newsItem.getType().equals("4") || activity.newsItem.getType().equals("14")) 
					{
						if (!activity.newsItem.getLink().trim().equals("") ) 
						{
							uri = Uri.parse("tel:" + activity.newsItem.getLink().trim());
							intent = new Intent(Intent.ACTION_DIAL, uri);
							activity.startActivity(intent);
						}
					}
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
			}
		}
	}
}
