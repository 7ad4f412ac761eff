/*
 * Requests routes in the background, from the point in MapSearchState.searchLat/searchLng to the
 * location reported by LocationHelper, using query mode 23. On a non-empty result it stores the
 * start point and the route list as static fields of MapSearchActivity, names the first route's
 * start with startName and posts 10007. If there are no routes or anything fails, it posts 10006,
 * and the handler shows a toast for that.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

import com.amap.mapapi.core.GeoPoint;

import java.util.List;

final class NearbySearchThread extends Thread {
    private final MapSearchActivity activity;

    NearbySearchThread(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Each decimal string is multiplied by 1,000,000 and truncated to an int, so "28.5"
            // becomes 28500000. A null or malformed string throws, and the thread falls through to
            // 10006.
            GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(MapSearchState.searchLat) * 1000000.0d), (int) (Double.parseDouble(MapSearchState.searchLng) * 1000000.0d));
            GeoPoint geoPoint2 = new GeoPoint((int) (Double.parseDouble(com.nordalix.mybuswz.mapsearch.location.LocationHelper.getLatitude()) * 1000000.0d), (int) (Double.parseDouble(com.nordalix.mybuswz.mapsearch.location.LocationHelper.getLongitude()) * 1000000.0d));
            com.amap.mapapi.d.e routeQuery = new com.amap.mapapi.d.e(geoPoint, geoPoint2, (byte) 0);
            // A failed query prints its stack trace and then also falls through to the 10006
            // message.
            try {
                List routes = com.amap.mapapi.d.d.a(this.activity, routeQuery, 23);
                if (routes != null && routes.size() > 0) {
                    MapSearchActivity.lastGeoPoint = geoPoint;
                    MapSearchActivity.busRouteItems = routes;
                    ((com.amap.mapapi.d.d) routes.get(0)).a(MapSearchState.startName);
                    Message message = new Message();
                    message.what = 10007;
                    this.activity.uiHandler.sendMessage(message);
                    // Returning here skips the failure message below.
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
        }
        Message message2 = new Message();
        message2.what = 10006;
        this.activity.uiHandler.sendMessage(message2);
    }
}
