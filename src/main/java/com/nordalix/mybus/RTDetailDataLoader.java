/*
 * When the activity's response code is 26, parses its response bytes into the shared station list
 * and asks the activity to refresh its detail view. An empty or null body instead resets the
 * shared current line. Other codes do nothing, and exceptions are dropped.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.StationListInfo;
import com.nordalix.mybuswz.defines.UserInfoPacket;

final class RTDetailDataLoader implements Runnable {

	RTDetailDataLoader(RTDetailActivity rTimeDetailActivity) {
        this.activity = rTimeDetailActivity;
    }

	final RTDetailActivity activity;

	@Override
	public final void run() {

		try {
			if (activity.responseCode == 26) {

				if (activity.responseData == null ||
						activity.responseData.length == 0) {

					RTMapActivity.currentLine = new UserInfoPacket();

				} else {

					StationListInfo stationsInfo = StationListInfo.fromBytes(activity.responseData);
					RTMapActivity.stations = stationsInfo.getStations();

					activity.refreshDetail();
				}
			}

		} catch (Exception e) {}
	}
}
