/*
 * Turns each touch on the map into a map point, updates the activity's zoomLevel counter and
 * passes the event to the activity's gesture detector. The detector's result decides whether the
 * touch is consumed.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.MotionEvent;
import android.view.View;

import com.amap.mapapi.core.GeoPoint;

final class MapTouchListener implements View.OnTouchListener {
    private final MapSearchActivity activity;

    MapTouchListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        GeoPoint point = this.activity.mapView.o().a(x, y);
        Double.toString(point.a() / 1000000);
        Double.toString(point.b() / 1000000);
        // Masking with 255 drops the pointer index. 0 is ACTION_DOWN, which resets zoomLevel; 2 is
        // ACTION_MOVE, which adds one for each move event.
        switch (event.getAction() & 255) {
            case 0:
                this.activity.zoomLevel = 0;
                break;
            case 2:
                this.activity.zoomLevel++;
                break;
        }
        return this.activity.gestureDetector.onTouchEvent(event);
    }
}
