/*
 * Turns the service's raw ad bytes into ad items with pictures and finishes the service. Each
 * picture comes from a cached copy under the external storage shared folder, or is downloaded and
 * cached on a miss. Only ads that end up with an image are added to the service's ads list. It
 * runs on the thread that AdLoadTask starts for owner.task.
 */
package com.nordalix.mybus;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nordalix.mybuswz.defines.AdItem;
import com.nordalix.mybuswz.defines.AdItemList;
import com.nordalix.mybuswz.defines.AppUtils;

import java.util.Vector;

final class AdImageLoader implements Runnable
{
	final GuangGaoReadService owner;
	
	AdImageLoader(GuangGaoReadService guangaoreadservice)
	{
		owner = guangaoreadservice;
	}
	
	//读取图片及信息
	public final void run()
	{
		try
		{
			// If parsing fails, control jumps to the outer catch, which still reaches
			// onLoadFinished and stopSelf below.
			AdItemList adList = AdItemList.fromBytes(owner.data);
			Vector ads = adList.getItems();
			
			String tempDirString = "" + Environment.getExternalStorageDirectory();
			
			for (int i = 0; i < ads.size(); ++i)
			{
				AdItem ad = (AdItem)ads.elementAt(i);
				
				// A failure on one ad skips only that ad, and the loop moves to the next.
				try
				{
					String adPicUrl = ad.getLinkUrl();
					
					if (!adPicUrl.equals(""))
					{
						//取图片URL中最后一个"/"以后的文件名
						Vector adsSegs = AppUtils.splitTrimmed(adPicUrl, "/");
						String adFileName = (String)adsSegs.elementAt(adsSegs.size()-1);
						Bitmap adPic = null;
						try
						{
							// The cache path joins the storage root, the shared folder and the
							// last split segment, such as <root>/<folder>/ad1.png for a URL ending
							// in ad1.png.
							adPic = AppUtils.loadBitmap(tempDirString + "/" + AppUtils.sharedFolderName + "/" + adFileName, false);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						// The network is tried only on a cache miss, and only a non-null download
						// is written back to the cache.
						if (adPic == null)
						{
							adPic = AppUtils.loadBitmap(adPicUrl, true);
							
							if (adPic != null)
								AppUtils.saveBitmap(adPic, tempDirString + "/" + AppUtils.sharedFolderName + "/" + adFileName);
						}
						
						ad.setImage(adPic);						
					}
					
					//加入广告列表
					if (ad.getImage() != null)
					{
						owner.ads.addElement(ad);
					}
				}
				catch (Exception e)
				{
					continue;
				}
			}
		}
		catch (Exception e)
		{
		}
		
		System.out.println("服务stopSelf");
		GuangGaoReadService.onLoadFinished(owner);
		owner.stopSelf();
	}
}
