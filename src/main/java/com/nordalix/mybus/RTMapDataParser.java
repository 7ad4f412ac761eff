/*
 * Applies a finished response to the map screen's shared static state, branching on the activity's
 * response code. Code 26 carries a station list, and code 13 carries named points that are stored
 * in the station map under each point's name. After either branch, or any other code, onDataParsed
 * is called. An exception skips that call and is swallowed.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.NamedPoint;
import com.nordalix.mybuswz.defines.NamedPointList;
import com.nordalix.mybuswz.defines.StationListInfo;
import com.nordalix.mybuswz.defines.UserInfoPacket;

final class RTMapDataParser implements Runnable {

	RTMapDataParser(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	final RTMapActivity activity;

	@Override
	public final void run() {

		try {
			if (activity.responseCode == 26) {

				if (activity.responseData == null ||
						activity.responseData.length == 0) {

					// An empty code-26 body resets the current line and skips onStationsLoaded.
					RTMapActivity.currentLine = new UserInfoPacket();

				} else {

					StationListInfo stationsInfo = StationListInfo.fromBytes(activity.responseData);
					RTMapActivity.stations = stationsInfo.getStations();

					activity.onStationsLoaded();
				}

			} else if (activity.responseCode == 13) {
				// A null or empty code-13 body adds nothing but still reaches onDataParsed.
				if (activity.responseData != null) {
					if (activity.responseData.length != 0) {
						NamedPointList pointList = NamedPointList.fromBytes(activity.responseData);

						for (int i = 0; i < pointList.getPoints().size(); ++i) {
							NamedPoint point = (NamedPoint) pointList.getPoints().elementAt(i);
							String key = point.getName();
							RTMapActivity.stationMap.put(key, point);
						}
					}
				}
			}

			activity.onDataParsed();

		} catch (Exception e) {}
	}
}
