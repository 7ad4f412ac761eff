package com.nordalix.mybuswz.mapsearch;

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
                if (this.activity.mapCenterPoint != null && this.activity.initialCenterPending) {
                    new Thread(new ReverseGeocodeTask(this)).start();
                    MapSearchActivity.pendingRefreshFlag = true;
                    MapSearchState.markLat = String.valueOf(((double) this.activity.mapCenterPoint.b()) / 1000000.0d);
                    MapSearchState.markLng = String.valueOf(((double) this.activity.mapCenterPoint.a()) / 1000000.0d);
                    MapSearchState.markTitle = "正在搜索...";
                    MapSearchState.markSnippet = "";
                    MapSearchState.markType = null;
                    this.activity.currentItem = new OverlayItem(this.activity.mapCenterPoint, "正在搜索...", "");
                    if (!(this.activity.singleMarkOverlay == null || this.activity.singleMarkOverlay.size() <= 0 || this.activity.singleMarkOverlay == null)) {
                        this.activity.singleMarkOverlay.removeFirstItem();
                    }
                    this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.popupViewMain);
                    this.activity.singleMarkOverlay.detailEnabled = false;
                    this.activity.popupView1.setVisibility(8);
                    this.activity.popupView2.setVisibility(8);
                    this.activity.singleMarkOverlay.clickable = true;
                    this.activity.singleMarkOverlay.addItem(this.activity.currentItem);
                    this.activity.singleMarkOverlay.setSelectedItem(this.activity.currentItem);
                    this.activity.overlays.add(this.activity.singleMarkOverlay);
                    this.activity.onResume();
                    return;
                }
                return;
            case 10002:
                MapSearchActivity.pendingRefreshFlag = true;
                String title = (String) message.obj;
                MapSearchState.markLat = String.valueOf(((double) this.activity.lastPoint.b()) / 1000000.0d);
                MapSearchState.markLng = String.valueOf(((double) this.activity.lastPoint.a()) / 1000000.0d);
                MapSearchState.markTitle = title;
                MapSearchState.markSnippet = "";
                MapSearchState.markType = null;
                this.activity.currentItem = new OverlayItem(this.activity.lastPoint, title, "");
                if (this.activity.singleMarkOverlay.size() > 0 && this.activity.singleMarkOverlay != null) {
                    this.activity.singleMarkOverlay.removeFirstItem();
                }
                this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.popupViewMain);
                this.activity.singleMarkOverlay.detailEnabled = false;
                this.activity.popupView1.setVisibility(8);
                this.activity.popupView2.setVisibility(8);
                this.activity.singleMarkOverlay.clickable = true;
                this.activity.singleMarkOverlay.addItem(this.activity.currentItem);
                this.activity.singleMarkOverlay.setSelectedItem(this.activity.currentItem);
                this.activity.overlays.add(this.activity.singleMarkOverlay);
                this.activity.onResume();
                return;
            case 10004:
                MapSearchActivity.pendingRefreshFlag = true;
                MapSearchState.markLat = String.valueOf(((double) this.activity.lastPoint.b()) / 1000000.0d);
                MapSearchState.markLng = String.valueOf(((double) this.activity.lastPoint.a()) / 1000000.0d);
                MapSearchState.markTitle = "参考点";
                MapSearchState.markSnippet = "";
                MapSearchState.markType = null;
                this.activity.currentItem = new OverlayItem(this.activity.lastPoint, "参考点", "");
                if (this.activity.singleMarkOverlay.size() > 0 && this.activity.singleMarkOverlay != null) {
                    this.activity.singleMarkOverlay.removeFirstItem();
                }
                this.activity.singleMarkOverlay = new PoiOverlay(this.activity.singleMarkIcon, this.activity, this.activity.mapView, this.activity.popupView1, this.activity.popupViewMain);
                this.activity.singleMarkOverlay.detailEnabled = false;
                this.activity.popupView1.setVisibility(8);
                this.activity.popupView2.setVisibility(8);
                this.activity.singleMarkOverlay.clickable = true;
                this.activity.singleMarkOverlay.addItem(this.activity.currentItem);
                this.activity.singleMarkOverlay.setSelectedItem(this.activity.currentItem);
                this.activity.overlays.add(this.activity.singleMarkOverlay);
                this.activity.onResume();
                return;
            case 10006:
                this.activity.dismissLoadingDialog();
                Toast.makeText(this.activity, "两点间无驾车指引方案", 8000).show();
                return;
            case 10007:
                this.activity.dismissLoadingDialog();
                this.activity.onResume();
                MapSearchActivity.resetRouteState();
                return;
            case 10008:
                MapSearchActivity.refreshRoutes(this.activity);
                this.activity.onResume();
                return;
            case 10009:
                MapSearchActivity.refreshRoutes(this.activity);
                return;
            default:
                return;
        }
    }
}
