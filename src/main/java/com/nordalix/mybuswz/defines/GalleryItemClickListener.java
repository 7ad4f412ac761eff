/*
 * Handles a tap on an ad. Ads with a positive id first report the click. The action type then
 * decides what happens: 12 on a NewsItem opens NewsDetailsActivity with the id wrapped in an
 * IdRecord, 13 opens the contact as a web link, and 14 opens the dialer with the contact as the
 * number. Any other code does nothing further.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybus.NewsDetailsActivity;
import com.nordalix.mybuswz.utils.StationRequester;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final AdGallery owner;

	GalleryItemClickListener(AdGallery g) {
		owner = g;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long i) {
		AdDisplayable m = (AdDisplayable)owner.items.elementAt(position);
		if (m.getAdId() > 0) {
			StationRequester sr = new StationRequester();
			// The click is reported for every action type, including types that have no local
			// action.
			sr.requestByIndex(m.getAdId(), owner.portrait);
			System.out.println("上传了广告点击统计:" + m.getAdId());
		}

		if (m != null && m instanceof NewsItem && m.getActionType().equals("12")) {
			// 转交activity进行显示

			IdRecord cp = new IdRecord();
			cp.setValue(m.getAdId());

			Intent i1 = new Intent();
			// The detail screen receives the id as a serialized IdRecord under the CommonParam
			// extra.
			i1.putExtra("CommonParam", cp.toBytes());

			i1.setClass(owner.activity, NewsDetailsActivity.class);
			owner.activity.startActivity(i1);

		} else if (m != null && m.getActionType().equals("13")) {
			// 打开链接
			try {
				String link = m.getContact().trim();
				if(!link.startsWith("http"))
					link = "http://" + link;
				Uri uri = Uri.parse(link);
				
				// For this one city code the link goes through AppUtils.buildShareUri instead of
				// being opened as parsed.
				if(AppUtils.cityCode.equals("0592")) {
					uri = AppUtils.buildShareUri(link);
				}
				
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				owner.activity.startActivity(it);
			} catch (Exception e) {
			}

		} else if (m != null && m.getActionType().equals("14")) {

			// 打开电话
			try {
				// A blank contact opens nothing; whitespace is trimmed before the tel: URI is
				// built.
				if (!m.getContact().trim().equals("")) {
					Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + m.getContact().trim()));
					owner.activity.startActivity(it);
				}
			} catch (Exception e) {

			}
		}
	}
}
