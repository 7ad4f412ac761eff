/*
 * Click handler that takes the point held by a BusBubbleOverlay as the trip's start. It stores the
 * name and coordinates in MapSearchState's start fields, then opens ZhanZhanParamActivity with
 * them and waits for its result.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class StartLocationClickListener implements View.OnClickListener {
	final BusBubbleOverlay holder;
	StartLocationClickListener(BusBubbleOverlay holder){
		this.holder=holder;
	}
	@Override
	public final void onClick(View v) {
		MapSearchState.startAddress=holder.lineName;
		double gpsX = (double) holder.layoutParams.b.b()/ 1E6;
		double gpsY = (double) holder.layoutParams.b.a() / 1E6;
		MapSearchState.startLat = String.valueOf(gpsX);
		MapSearchState.startLng = String.valueOf(gpsY);		
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putString("lat",  String.valueOf(gpsX));
		bundle.putString("lng", String.valueOf(gpsY));
		bundle.putString("address", holder.lineName);
		bundle.putString("flag", "go");
		intent.putExtras(bundle);
		intent.setClass(holder.activity, ZhanZhanParamActivity.class);
		// REORDER_TO_FRONT brings an existing ZhanZhanParamActivity in the task to the front
		// instead of stacking a new one. The result comes back to holder.activity under request
		// code DisplayConfig.size30.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
		holder.activity.startActivityForResult(intent,DisplayConfig.size30);
	}
}
