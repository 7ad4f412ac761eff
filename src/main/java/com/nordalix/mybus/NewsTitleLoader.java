/*
 * Rebuilds the service's news lists from the service's stored response bytes, then ends the
 * service. Each item's image is read from a file on external storage named by the last path
 * segment of its category URL. When that file is missing, the image is loaded from the URL and
 * saved there. Items with action type "11" to "14" go to a separate cached list, and the others go
 * to the main news list. Afterwards the loader sends two broadcasts and stops the service.
 */
package com.nordalix.mybus;

import android.graphics.Bitmap;
import android.os.Environment;

import java.util.Vector;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.NewsItemList;
import com.nordalix.mybuswz.defines.NewsTickerView;

final class NewsTitleLoader implements Runnable {

	NewsTitleLoader(NewsTitleService nsvc) {
        this.service = nsvc;
    }

	final NewsTitleService service;

	@Override
	public final void run() {

		// The main list is replaced rather than cleared, so items from an earlier run are dropped
		// before initDefaults runs.
		NewsTitleService.newsList = new Vector<NewsItem>();
		NewsTitleService.initDefaults(service);

        Vector cachedItems = new Vector();

		try {

			NewsItemList newsItems = NewsItemList.fromBytes(service.responseData);
			Vector items = newsItems.getItems();

            String sdDir = "" + Environment.getExternalStorageDirectory();

			Bitmap bmp;
			for(int i=0;i<items.size();i++) {

				NewsItem newsItem = (NewsItem) items.elementAt(i);

				// A failure on one item skips only that item; the loop goes on to the next.
				try {
					String url = newsItem.getCategory();

					// A null or empty category leaves the item without an image but still lets it
					// be sorted below.
					if (url != null && !url.equals("")) {
                        Vector parts = AppUtils.splitTrimmed(url, "/");
                        String fileName = (String) parts.elementAt(parts.size() - 1);

                        bmp = AppUtils.loadBitmap(sdDir + "/" + AppUtils.sharedFolderName + "/" + fileName, false);

                        if (bmp == null) {

                            // Only on a storage miss is the URL fetched, and a successful fetch is
                            // saved so a later run finds it locally.
                            bmp = AppUtils.loadBitmap(url, true);

                            if (bmp != null) {
                                AppUtils.saveBitmap(bmp, sdDir + "/" + AppUtils.sharedFolderName + "/" + fileName);
                            }
                        }

                        if (bmp != null) {
                            newsItem.setImage(bmp);
                        }
                    }

                    if (newsItem.getActionType().equals("11") ||
                            newsItem.getActionType().equals("12") ||
                            newsItem.getActionType().equals("13") ||
                            newsItem.getActionType().equals("14")) {

                        // Types "11" to "14" are kept only when an image was found; without one
                        // they are dropped, not moved to the main list.
                        if (newsItem.getImage() != null) {
                            cachedItems.addElement(newsItem);
                        }

                    } else {
                        NewsTitleService.newsList.addElement(newsItem);
                    }

                } catch (Exception e) {}
			}

		} catch (Exception e) {}

        // When no image-bearing item was collected, the earlier cached list stays untouched.
        if (cachedItems.size() > 0) { // 有图片就覆盖
            NewsTitleService.cachedNews.removeAllElements();
            NewsTitleService.cachedNews.addAll(cachedItems);
        }

        if (AppUtils.cityCode != null && AppUtils.cityCode.equals("0592")) {
            service.startLoginAuthThread();
        }

		new BroadcastSender(service).broadcast(AppUtils.newTipCheckedBroadcast);
		
		NewsTickerView.updating = false;
		System.out.println("服务stopSelf");

		service.sendStatusBroadcast("OK");
		// The status broadcast is sent before stopSelf, so listeners receive "OK" while the
		// service is still running.
		service.stopSelf();
	}
}
