/*
 * On a dialog press, saves the current bus line as a collection entry, passing its address, city,
 * phone and remark plus a display name built from the first and last stations.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.StationInfo;

final class RouteFavoriteClickListener implements DialogInterface.OnClickListener {
	RouteFavoriteClickListener(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For example, address "K1" with first station "A" and last "B" gives "K1(A→B)".
		// activity.stations must hold at least one entry, or elementAt throws.
		String nameString = RTimeActivity.currentBusLine.getAddress()+"("+((StationInfo) activity.stations.elementAt(0)).getName()+"→"+((StationInfo) activity.stations.elementAt(activity.stations.size()-1)).getName()+")";
		RTimeActivity.addCollection(activity,RTimeActivity.currentBusLine.getAddress(),
				RTimeActivity.currentBusLine.getCity(),
				RTimeActivity.currentBusLine.getPhone(),
				RTimeActivity.currentBusLine.getRemark(), nameString);
	}

	final RTimeActivity activity;
}
