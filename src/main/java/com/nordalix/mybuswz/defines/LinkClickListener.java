/*
 * Click handler for the ticker's icon that opens the AppUtils tag link in a viewing activity.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {
	final NewsTickerView ticker;

	LinkClickListener(NewsTickerView ticker) {
		this.ticker = ticker;
	}

	@Override
	public final void onClick(View v) {
		if (AppUtils.sinaWeiboTag != null) {
			Uri uri = Uri.parse(AppUtils.sinaWeiboTag);
			// For city code "0592" the URI comes from AppUtils.buildShareUri instead of parsing
			// the raw link.
			if (AppUtils.cityCode.equals("0592")) {
				uri = AppUtils.buildShareUri(AppUtils.sinaWeiboTag);
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			ticker.activity.startActivity(intent);
		}
	}
}
