/*
 * Handles clicks on the activity's bubble button after a point has been picked on the map. The
 * static selectPointMode chooses the target: 8001 stores the touched point as the route start and
 * 8002 as the route end, both in MapSearchState. It then removes the bubble and refreshes through
 * onResume. If zhanZhanSelPos is set, it returns RESULT_OK to the caller and finishes; otherwise
 * it clears the mode and opens BusSearchActivity for a result.
 */
package com.nordalix.mybuswz.mapsearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nordalix.mybuswz.defines.DisplayConfig;

final class ConfirmClickListener implements View.OnClickListener {
    private final MapSearchActivity activity;

    ConfirmClickListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on any view other than the bubble button are ignored.
        if (this.activity.bubbleButton.equals(view)) {
            // Any other mode value still removes the bubble and continues, but stores neither
            // start nor end.
            if (MapSearchActivity.selectPointMode == 8001) {
                MapSearchState.startName = "地图上的点";
                // The touch point's integer values are divided by 1,000,000 and kept as decimal
                // strings, so 39904200 becomes "39.9042".
                MapSearchState.startLat = String.valueOf(((double) this.activity.touchPoint.b()) / 1000000.0d);
                MapSearchState.startLng = String.valueOf(((double) this.activity.touchPoint.a()) / 1000000.0d);
            } else if (MapSearchActivity.selectPointMode == 8002) {
                MapSearchState.endName = "地图上的点";
                MapSearchState.endLat = String.valueOf(((double) this.activity.touchPoint.b()) / 1000000.0d);
                MapSearchState.endLng = String.valueOf(((double) this.activity.touchPoint.a()) / 1000000.0d);
            }
            this.activity.removeBubble(this.activity.mapView);
            this.activity.onResume();
            if (this.activity.zhanZhanSelPos) {
                this.activity.setResult(Activity.RESULT_OK, new Intent());
                this.activity.finish();
                return;
            }
            // Only the BusSearchActivity path resets the mode; the RESULT_OK path returns before
            // this line and leaves it as it was.
            MapSearchActivity.selectPointMode = 0;
            // Launch from the parent activity when hosted inside one
            Activity host;
            // getParent() is non-null when this activity is embedded in another, and the search
            // screen is then started from that host activity.
            if (this.activity.getParent() == null) {
                host = this.activity;
            } else {
                host = this.activity.getParent();
            }
            Intent intent = new Intent(host, BusSearchActivity.class);
            host.startActivityForResult(intent, DisplayConfig.size30);
        }
    }
}
