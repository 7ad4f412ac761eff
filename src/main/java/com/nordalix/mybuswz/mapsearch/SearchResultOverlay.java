/*
 * Map overlay for search results. When a(Canvas, MapView) is called, it calls the superclass a
 * with false, then notifies the activity through onMapMoved. It then draws both route legs using
 * MapSearchState.busLine. One try block covers all three calls, so an exception skips the rest,
 * and the method always returns true.
 */
package com.nordalix.mybuswz.mapsearch;

import android.graphics.Canvas;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

/**
 * result overlay
 **/
final class SearchResultOverlay extends com.amap.mapapi.map.r {
    final MapSearchActivity activity;

    public SearchResultOverlay(final MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public final boolean a(final Canvas canvas, final MapView mapView) {
		super.a(canvas, mapView, false);

        try {
			activity.onMapMoved();

			MapSearchActivity.drawRouteLine(activity, canvas, activity.busRouteLeg1, MapSearchState.busLine);
			MapSearchActivity.drawRouteLine(activity, canvas, activity.busRouteLeg2, MapSearchState.busLine);
        } catch (final Exception ex) {
        	;
        }

		return true;
	}

	@Override
	public final boolean a(final GeoPoint gp, final MapView mapView) {
		return super.a(gp, mapView);
	}
}
