/*
 * Requests a route in the background between the start and end coordinates in MapSearchState,
 * using query mode 10. If the result is non-empty and the activity's carRouteSearched flag is
 * false, it stores the start point and routes on MapSearchActivity. It then labels the first route
 * with startName and endName and posts 10007. Otherwise it posts 10006, unless carRouteSearched is
 * set, in which case it posts nothing.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

import com.amap.mapapi.core.GeoPoint;

import java.util.List;

final class RouteSearchThread extends Thread {
    private final MapSearchActivity activity;

    RouteSearchThread(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Coordinates are converted to microdegrees
            GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(MapSearchState.startLat) * 1000000.0d), (int) (Double.parseDouble(MapSearchState.startLng) * 1000000.0d));
            // An end latitude of "30.25" becomes 30250000. A null or malformed string throws, and
            // the thread skips to the fallback below.
            GeoPoint geoPoint2 = new GeoPoint((int) (Double.parseDouble(MapSearchState.endLat) * 1000000.0d), (int) (Double.parseDouble(MapSearchState.endLng) * 1000000.0d));
            com.amap.mapapi.d.e routeQuery = new com.amap.mapapi.d.e(geoPoint, geoPoint2, (byte) 0);
            try {
                List routes = com.amap.mapapi.d.d.a(this.activity, routeQuery, 10);
                // While carRouteSearched is true, even a non-empty result is dropped and not
                // stored.
                if (!(routes == null || routes.size() <= 0 || this.activity.carRouteSearched)) {
                    MapSearchActivity.lastGeoPoint = geoPoint;
                    MapSearchActivity.busRouteItems = routes;
                    ((com.amap.mapapi.d.d) routes.get(0)).a(MapSearchState.startName);
                    ((com.amap.mapapi.d.d) MapSearchActivity.busRouteItems.get(0)).b(MapSearchState.endName);
                    Message message = new Message();
                    message.what = 10007;
                    this.activity.uiHandler.sendMessage(message);
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
        }
        // Reached after an empty result, an exception, or a result dropped by carRouteSearched;
        // the same flag also holds back the failure message.
        if (!this.activity.carRouteSearched) {
            Message message2 = new Message();
            message2.what = 10006;
            this.activity.uiHandler.sendMessage(message2);
        }
    }
}
