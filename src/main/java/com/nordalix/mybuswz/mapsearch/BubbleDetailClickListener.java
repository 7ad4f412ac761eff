/*
 * Opens the NearByDetail screen for the point held in the overlay's itemData map by copying eight
 * of its entries into Intent extras. The map keys "y" and "x" are stored under the extra names
 * "lat" and "lng".
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BubbleDetailClickListener implements
        View.OnClickListener {
    private final PoiOverlay overlay;


    BubbleDetailClickListener(PoiOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * itemData is read when the click happens, so the screen shows whatever the overlay stored
     * last. Each value is cast to String, so a missing key passes null and a non-String value
     * throws ClassCastException.
     */
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.overlay.context, NearByDetail.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("name", (String) this.overlay.itemData.get("name"));
        localBundle.putString("address", (String) this.overlay.itemData.get("address"));
        localBundle.putString("distance", (String) this.overlay.itemData.get("distance"));
        localBundle.putString("lat", (String) this.overlay.itemData.get("y"));
        localBundle.putString("lng", (String) this.overlay.itemData.get("x"));
        localBundle.putString("tel", (String) this.overlay.itemData.get("tel"));
        localBundle.putString("poi_typename",
                (String) this.overlay.itemData.get("poi_typename"));
        localBundle.putString("item_index",
                (String) this.overlay.itemData.get("item_index"));
        localIntent.putExtras(localBundle);
        this.overlay.context.startActivity(localIntent);
    }
}
