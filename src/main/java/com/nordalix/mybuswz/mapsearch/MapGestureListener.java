/*
 * Feeds the map's touch events into a GestureDetector that calls back into this same class, and
 * acts on only two gestures. A long press turns the screen position into a map point through the
 * map view, stores it as the activity's pendingPoint and sends message 10001 to the supplied
 * handler. Double-tap events are counted, and every third one calls e() on the stored controller.
 * All other callbacks return false, so the detector reports them as unhandled.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.amap.mapapi.map.MapView;

public final class MapGestureListener extends com.amap.mapapi.map.r implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private int tapCount;
    private com.amap.mapapi.map.e mapController;
    private Handler handler;
    private MapView mapView;
    private MapSearchActivity activity;

    public MapGestureListener(MapSearchActivity activity, MapView mapView, Handler handler, com.amap.mapapi.map.e mapController) {
        // Because this class also implements OnDoubleTapListener, the detector built here delivers
        // the double-tap callbacks too.
        this.gestureDetector = new GestureDetector(this);
        this.tapCount = 0;
        this.activity = activity;
        this.mapView = mapView;
        this.handler = handler;
        this.mapController = mapController;
    }

    @Override
    public final boolean b(MotionEvent event, MapView mapView) {
        // Every event passed to b() goes through the detector, and its result says whether a
        // gesture consumed it.
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // Every third double-tap event triggers the map controller
        this.tapCount++;
        // tapCount goes back to 0 on each multiple of 3, so between calls it stays in 0..2; events
        // 1 and 2 do nothing and event 3 calls e().
        if (this.tapCount % 3 == 0) {
            this.mapController.e();
            this.tapCount = 0;
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // The float coordinates are truncated to whole pixels before conversion, and the handler
        // message that follows reads pendingPoint.
        this.activity.pendingPoint = this.mapView.o().a((int) event.getX(), (int) event.getY());
        Handler handler = this.handler;
        handler.sendEmptyMessage(10001);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
