/*
 * Click handler for a row's detail button. It copies the text of the row's holder views into a
 * Bundle under the same keys the map bubble's detail action uses, then opens NearByDetail.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class NearByItemDetailClickListener implements
        View.OnClickListener {
    private final NearByItemHolder holder;
    final NearByListAdapter adapter;


    NearByItemDetailClickListener(NearByListAdapter adapter,
                                  NearByItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The texts are read from the holder at click time. The adapter reuses holders for recycled
     * rows, so the values come from the row currently bound to this view. Each getText() result is
     * cast to String, so the cast needs a String to be returned.
     */
    public final void onClick(View view) {
        Intent localIntent = new Intent(this.adapter.activity,
                NearByDetail.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("name", (String) this.holder.title.getText());
        localBundle.putString("address",
                (String) this.holder.text.getText());
        localBundle.putString("distance",
                (String) this.holder.distance.getText());
        localBundle.putString("lat", (String) this.holder.lat.getText());
        localBundle.putString("lng", (String) this.holder.lng.getText());
        localBundle.putString("tel", (String) this.holder.tel.getText());
        localBundle.putString("poi_typename",
                (String) this.holder.typeName.getText());
        localBundle.putString("item_index",
                (String) this.holder.index.getText());
        localIntent.putExtras(localBundle);
        localIntent.addFlags(131072);
        this.adapter.activity.startActivity(localIntent);
    }
}
