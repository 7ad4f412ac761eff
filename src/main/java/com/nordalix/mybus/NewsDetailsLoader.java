/*
 * Fills the news detail screen once its request has finished. It dismisses the progress indicator,
 * parses the response into a NewsItem and takes an already loaded image from the matching entry in
 * the title cache. Failing that, it loads the image from external storage or downloads it on a
 * background thread. Any exception during this work finishes the activity. showImage reveals the
 * image view and attaches the tap and long-press handlers, so those handlers work only after an
 * image has been shown.
 */
package com.nordalix.mybus;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.MyTextView;
import com.nordalix.mybuswz.defines.NewsItem;

import java.util.Vector;

final class NewsDetailsLoader implements Runnable 
{
	final NewsDetailsActivity activity;
	
	NewsDetailsLoader( NewsDetailsActivity owner )
	{
		this.activity = owner;
	}
	
	public final void run()
	{
		try
		{
			this.activity.dismissProgress();
			// Only response code 1011 with a non-empty body fills the screen; in every other case
			// the screen stays as it is once the progress indicator is dismissed.
			if (this.activity.responseCode == 1011) 
			{
				if (this.activity.responseData != null && this.activity.responseData.length != 0) 
				{
					this.activity.newsItem = NewsItem.fromBytes(this.activity.responseData);
					
					NewsItem t = null;
					
					Vector m = NewsTitleService.newsList;
					// Action types 11 to 14 are looked up in NewsTitleService.cachedNews and all
					// other types in newsList, with entries matched by ad id against the value of
					// commonParam.
					if ( this.activity.newsItem.getActionType().equals("11") || this.activity.newsItem.getActionType().equals("12") ||
							this.activity.newsItem.getActionType().equals("13") || this.activity.newsItem.getActionType().equals("14") )
						m = NewsTitleService.cachedNews;
					
					for (int j = 0; j < m.size(); j++)
					{
						t = (NewsItem) m.elementAt(j);
						if (t.getAdId() == this.activity.commonParam.getValue())
						{
							this.activity.newsItem.setImage(t.getImage());
							break;
						}
					}
					
					// Concatenating with "" turns the storage directory into its path string.
					String sdcardPath = "" + Environment.getExternalStorageDirectory();
					
					// The category field holds the image URL. Nothing is loaded when it is empty
					// or when an image was already taken from the cache.
					String imageUrl = this.activity.newsItem.getCategory();	
					if (imageUrl.equals("") || this.activity.newsItem.getImage() != null) 
					{
					}
					else
					{
						Vector parts = AppUtils.splitTrimmed(imageUrl, "/");
						String imageFileName = (String) parts.elementAt(parts.size() - 1);
						Bitmap bitmap = AppUtils.loadBitmap(sdcardPath + "/" + AppUtils.sharedFolderName + "/" + imageFileName, false);
						if (bitmap == null) 
						{
							final String url = imageUrl;
							final String filePath = sdcardPath + "/" + AppUtils.sharedFolderName + "/" + imageFileName;
							final NewsItem item = this.activity.newsItem;
							final NewsItem cached = t;
							// The download runs on a new thread and saves the image to the same
							// path so that later openings find it on disk. The views are then
							// updated through runOnUiThread.
							new Thread( new Runnable()
							{
								public void run()
								{
									try
									{
										final Bitmap downloaded = AppUtils.loadBitmap(url, true);
										if (downloaded == null)
											return;
										AppUtils.saveBitmap(downloaded, filePath);
										activity.runOnUiThread( new Runnable()
										{
											public void run()
											{
												item.setImage(downloaded);
												if (cached != null)
													cached.setImage(downloaded);
												showImage(downloaded);
											}
										} );
									}
									catch( Exception ex )
									{
										// A failed download finishes the screen.
										activity.finish();
									}
								}
							} ).start();
						}
						// When the file was not on disk, this stores null, and the image appears
						// only after the background download completes.
						this.activity.newsItem.setImage(bitmap);
						if (t != null)
							t.setImage(this.activity.newsItem.getImage());
					}
					
					if (this.activity.newsItem.getImage() != null) 
						showImage(this.activity.newsItem.getImage());
					MyTextView titleText = (MyTextView) this.activity.findViewById(R.id.newsTitle_Details);
					TextView detailsText = (TextView) this.activity.findViewById(R.id.news_Details);
					titleText.setText(this.activity.newsItem.getTitle());
					// The details text comes from the getDate field, with "\r\n" line endings
					// turned into "\n".
					detailsText.setText(this.activity.newsItem.getDate().replace("\r\n", "\n"));
				}
			}
		}
		catch( Exception ex )
		{
			this.activity.finish();
		}
	}
	
	/**
	 * Makes the image view visible, shows the bitmap and attaches the tap and long-press handlers
	 * for the current item.
	 */
	private void showImage( Bitmap image )
	{
		ImageView imageView = (ImageView) this.activity.findViewById(R.id.news_image);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(image);
		imageView.setOnClickListener( new NewsDetailsClickListener(this.activity) );
		imageView.setOnLongClickListener( new NewsDetailsLongClickListener(this.activity) );
	}
}
