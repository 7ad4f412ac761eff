/*
 * Searches in the background around a point given as two coordinate strings. checkPoiType chooses
 * between a POI search and a bus-stop search. A result of 2 refreshes the matching page and posts
 * 10008 to the activity's uiHandler; any other result posts 10009. After a successful search with
 * no nearby POIs loaded yet, it fills MapSearchState with the first page of displayList and
 * records the point as the map centre.
 */
package com.nordalix.mybuswz.mapsearch;

final class NearbyListThread extends Thread {
    private final MapSearchActivity activity;
    private final String startKey;
    private final String endKey;

    NearbyListThread(MapSearchActivity activity, String startKey, String endKey) {
        this.activity = activity;
        this.startKey = startKey;
        this.endKey = endKey;
    }

    @Override
    public final void run() {
        // An exception anywhere in the body ends the thread silently, and no message is posted.
        try {
            int searchPoiNearby;
            if (NearByActivity.checkPoiType(this.activity, MapSearchState.searchType) == 0) {
                searchPoiNearby = NearByListActivity.searchPoiNearby(this.activity, this.startKey, this.endKey);
                if (searchPoiNearby == 2) {
                    NearByListActivity.updatePoiPage();
                }
            } else {
                searchPoiNearby = NearByListActivity.searchBusStops(this.startKey, this.endKey);
                if (searchPoiNearby == 2) {
                    NearByListActivity.updateBusStopPage();
                }
            }
            // Both branches set searchPoiNearby, so this one check covers either kind of search.
            if (searchPoiNearby == 2) {
                this.activity.uiHandler.sendEmptyMessage(10008);
                // A non-empty nearbyPois list is kept as it is; only a null or empty list is
                // replaced, along with the address and coordinates.
                if (MapSearchState.nearbyPois == null || MapSearchState.nearbyPois.size() == 0) {
                    MapSearchState.nearbyPois = NearByListActivity.getPage(MapSearchState.displayList, 0);
                    MapSearchState.address = "地图中心";
                    MapSearchState.lat = this.startKey;
                    MapSearchState.lng = this.endKey;
                    return;
                }
                return;
            }
            this.activity.uiHandler.sendEmptyMessage(10009);
        } catch (Exception e) {
        }
    }
}
