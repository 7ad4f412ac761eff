/*
 * Applies the results posted by the map search threads and tasks to the activity's screen and to
 * MapSearchState, on the Looper of the thread that created it. 10001 follows a long press: it
 * starts a ReverseGeocodeTask and shows a placeholder marker at pendingPoint. 10002 and 10004
 * replace that marker at geoPoint with the found address or a fixed label. 10006 and 10007 close
 * the loading dialog after a route search, and 10008 and 10009 allow POI reading again after a
 * nearby search. Codes not listed are ignored.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.mapapi.core.OverlayItem;

final class SearchMessageHandler extends Handler {
    final MapSearchActivity activity;

    SearchMessageHandler(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 10001:
                // If pendingPoint is null there is nothing to look up. If initialCenterPending is
                // false, a lookup is already running and the press is dropped.
                if (this.activity.pendingPoint != null && this.activity.initialCenterPending) {
                    // The task sleeps 500 ms before its lookup, and this handler then draws the
                    // placeholder marker.
                    new Thread(new ReverseGeocodeTask(this)).start();
                    MapSearchActivity.pendingRefreshFlag = true;
                    // The mark coordinates are the point's integer values divided by 1,000,000, so
                    // 28500000 is stored as "28.5".
                    MapSearchState.markLat = String.valueOf(((double) this.activity.pendingPoint.b()) / 1000000.0d);
                    MapSearchState.markLng = String.valueOf(((double) this.activity.pendingPoint.a()) / 1000000.0d);
                    MapSearchState.markTitle = "正在搜索...";
                    MapSearchState.markSnippet = "";
                    MapSearchState.markType = null;
                    this.activity.item = new OverlayItem(this.activity.pendingPoint, "正在搜索...", "");
                    // The old overlay's first item is removed only when the overlay exists and its
                    // a() is positive.
                    if (!(this.activity.singleMarkOverlay == null || this.activity.singleMarkOverlay.a() <= 0 || this.activity.singleMarkOverlay == null)) {
                        this.activity.singleMarkOverlay.removeFirstItem();
                    }
                    // A new PoiOverlay is built for each marker, with details off, both popups
                    // hidden and clicks enabled, before the single item is added.
                    this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.mapController);
                    this.activity.singleMarkOverlay.detailEnabled = false;
                    this.activity.popupView1.setVisibility(View.GONE);
                    this.activity.popupView2.setVisibility(View.GONE);
                    this.activity.singleMarkOverlay.clickable = true;
                    this.activity.singleMarkOverlay.addItem(this.activity.item);
                    this.activity.singleMarkOverlay.a(this.activity.item);
                    // The overlay is added to the activity's overlays list and onResume is called
                    // to refresh, as in the 10002 and 10004 cases.
                    this.activity.overlays.add(this.activity.singleMarkOverlay);
                    this.activity.onResume();
                    return;
                }
                return;
            case 10002:
                MapSearchActivity.pendingRefreshFlag = true;
                // ReverseGeocodeTask sends 10002 only with a non-null, non-empty address string in
                // obj.
                String title = (String) message.obj;
                MapSearchState.markLat = String.valueOf(((double) this.activity.geoPoint.b()) / 1000000.0d);
                MapSearchState.markLng = String.valueOf(((double) this.activity.geoPoint.a()) / 1000000.0d);
                MapSearchState.markTitle = title;
                MapSearchState.markSnippet = "";
                MapSearchState.markType = null;
                this.activity.item = new OverlayItem(this.activity.geoPoint, title, "");
                // singleMarkOverlay must already be non-null here, because a() is called before
                // the null test; the 10001 case sets it whenever it starts a lookup.
                if (this.activity.singleMarkOverlay.a() > 0 && this.activity.singleMarkOverlay != null) {
                    this.activity.singleMarkOverlay.removeFirstItem();
                }
                this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.mapController);
                this.activity.singleMarkOverlay.detailEnabled = false;
                this.activity.popupView1.setVisibility(View.GONE);
                this.activity.popupView2.setVisibility(View.GONE);
                this.activity.singleMarkOverlay.clickable = true;
                this.activity.singleMarkOverlay.addItem(this.activity.item);
                this.activity.singleMarkOverlay.a(this.activity.item);
                this.activity.overlays.add(this.activity.singleMarkOverlay);
                this.activity.onResume();
                return;
            case 10004:
                MapSearchActivity.pendingRefreshFlag = true;
                MapSearchState.markLat = String.valueOf(((double) this.activity.geoPoint.b()) / 1000000.0d);
                MapSearchState.markLng = String.valueOf(((double) this.activity.geoPoint.a()) / 1000000.0d);
                // This fixed title marks the point when neither lookup returned an address.
                MapSearchState.markTitle = "参考点";
                MapSearchState.markSnippet = "";
                MapSearchState.markType = null;
                this.activity.item = new OverlayItem(this.activity.geoPoint, "参考点", "");
                if (this.activity.singleMarkOverlay.a() > 0 && this.activity.singleMarkOverlay != null) {
                    this.activity.singleMarkOverlay.removeFirstItem();
                }
                this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.mapController);
                this.activity.singleMarkOverlay.detailEnabled = false;
                this.activity.popupView1.setVisibility(View.GONE);
                this.activity.popupView2.setVisibility(View.GONE);
                this.activity.singleMarkOverlay.clickable = true;
                this.activity.singleMarkOverlay.addItem(this.activity.item);
                this.activity.singleMarkOverlay.a(this.activity.item);
                this.activity.overlays.add(this.activity.singleMarkOverlay);
                this.activity.onResume();
                return;
            case 10006:
                this.activity.dismissLoadingDialog();
                // The toast is shown when either route search thread posts 10006 after finding no
                // route or failing.
                Toast.makeText(this.activity, "两点间无驾车指引方案", 8000).show();
                return;
            case 10007:
                this.activity.dismissLoadingDialog();
                this.activity.onResume();
                // On success the dialog closes, the screen refreshes through onResume, and the
                // static route state is then reset.
                MapSearchActivity.resetRouteState();
                return;
            case 10008:
                // Both nearby outcomes set readPoisAllowed back to true; only success (10008) also
                // refreshes the screen.
                this.activity.readPoisAllowed = true;
                this.activity.onResume();
                return;
            case 10009:
                this.activity.readPoisAllowed = true;
                return;
            default:
                return;
        }
    }
}
