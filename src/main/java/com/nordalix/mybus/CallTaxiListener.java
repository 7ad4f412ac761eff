/*
 * Confirm button of the call-taxi dialog. It first records the taxi in history under
 * HistoryManager.TYPE_TAXI, with the address as homeUrl and the phone number as title. It then
 * opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nordalix.mybuswz.defines.PlacePoint;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryManager;

/**
 * 确认拨打的士电话：记入召车历史并打开拨号界面
 */
final class CallTaxiListener implements DialogInterface.OnClickListener {

	private final TaxiListActivity activity;
	private final PlacePoint taxi;

	CallTaxiListener(TaxiListActivity activity, PlacePoint taxi) {
		this.activity = activity;
		this.taxi = taxi;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HistoryItem item = new HistoryItem();
		item.setHomeUrl(taxi.getAddress());
		item.setTitle(taxi.getTel());
		HistoryManager.save(activity, item, HistoryManager.TYPE_TAXI);
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + taxi.getTel())));
	}
}
