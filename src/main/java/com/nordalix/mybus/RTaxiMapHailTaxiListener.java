/*
 * Hail-taxi button listener for the taxi map. When the map has taxis, it opens TaxiListActivity
 * for a result with request code 1. The intent carries the serialized taxi list, a YaoYao flag
 * and, when known, the request point. With no taxis it shows a short toast instead.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class RTaxiMapHailTaxiListener implements View.OnClickListener {
	final RTaxiMapActivity activity;

	RTaxiMapHailTaxiListener(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final void onClick(View paramView) {
		if (this.activity.taxiList.getItems().size() == 0) {
			Toast.makeText(this.activity, "还未找到出租车", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, TaxiListActivity.class);

			Bundle bundle = new Bundle();

			bundle.putBoolean("YaoYao", true);
			bundle.putSerializable("TaxisInMap", this.activity.taxiList.toBytes());

			// The coordinates are added only when requestPoint is set, so the list screen must
			// cope with missing myLat and myLon.
			if (this.activity.requestPoint != null) {
				bundle.putDouble("myLat", this.activity.requestPoint.latitude);
				bundle.putDouble("myLon", this.activity.requestPoint.longitude);
			}

			intent.putExtras(bundle);

			this.activity.startActivityForResult(intent, 1);
		}
	}
}
