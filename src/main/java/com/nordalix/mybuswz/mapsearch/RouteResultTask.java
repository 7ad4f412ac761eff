/*
 * Turns downloaded station data into one leg of a bus route search. When pendingStatus is 26 and
 * pendingData is non-empty, it parses the data into a StationListInfo. It wraps the stations in a
 * CategoryInfo titled with the search address and city, appends that to busRouteList, and keeps it
 * as leg 1 or leg 2 according to searchStage. If the current bus line has id 1 and stage 1 has
 * just finished, it moves to stage 2 and searches for the line's second station.
 */
package com.nordalix.mybuswz.mapsearch;

import com.nordalix.mybuswz.defines.CategoryInfo;
import com.nordalix.mybuswz.defines.StationListInfo;

final class RouteResultTask implements Runnable {
    private final MapSearchActivity activity;

    RouteResultTask(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any exception is swallowed, leaving busRouteList and searchStage as far as they had got.
        try {
            if (this.activity.pendingStatus == 26) {
                // Missing or empty data skips the parse but still reaches the stage-2 check below.
                if (this.activity.pendingData != null && this.activity.pendingData.length != 0) {
                    StationListInfo detailedInfo = StationListInfo.fromBytes(this.activity.pendingData);
                    CategoryInfo bElement = new CategoryInfo();
                    bElement.setTitle(this.activity.searchParam.getAddress());
                    // The city is stored through setUrl, so readers of this element's URL get the
                    // city string.
                    bElement.setUrl(this.activity.searchParam.getCity());
                    bElement.setItems(detailedInfo.getStations());
                    MapSearchActivity.busRouteList.addElement(bElement);
                    if (this.activity.searchStage == 1) {
                        this.activity.busRouteLeg1 = bElement;
                    } else if (this.activity.searchStage == 2) {
                        this.activity.busRouteLeg2 = bElement;
                    }
                    this.activity.onResume();
                }
                // The searchStage == 1 test lets the second search start only once; after the
                // stage becomes 2, this branch no longer fires.
                if (MapSearchState.busLine != null && MapSearchState.busLine.getId() == 1 && this.activity.searchStage == 1) {
                    this.activity.searchStage = 2;
                    this.activity.runSearch(MapSearchActivity.stripParenthesis(MapSearchState.busLine.getCity()), MapSearchState.busLine.getSecondStationName());
                }
            }
        } catch (Exception e) {
        }
    }
}
