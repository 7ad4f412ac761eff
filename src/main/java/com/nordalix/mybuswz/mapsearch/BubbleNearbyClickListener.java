/*
 * Starts NearByActivity for the overlay's current point, passing its coordinates and title. It
 * then finishes NearByListActivity.instance when that is set.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BubbleNearbyClickListener implements
        View.OnClickListener {
    private final PoiOverlay overlay;

    BubbleNearbyClickListener(PoiOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.overlay.context,
                NearByActivity.class);
        Bundle localBundle = new Bundle();
        // The point's two raw values are divided by 1,000,000 and sent as text, e.g. 30123456
        // becomes "30.123456". The value from b() goes under "lat" and the one from a() under
        // "lng".
        localBundle.putString("lat", String.valueOf(this.overlay.point.b() / 1000000.0D));
        localBundle.putString("lng", String.valueOf(this.overlay.point.a()/1000000.0D));
        localBundle.putString("address_name", this.overlay.title);
        localIntent.putExtras(localBundle);
        this.overlay.context.startActivity(localIntent);
        if (NearByListActivity.instance != null) {
            NearByListActivity.instance.finish();
        }
    }
}
