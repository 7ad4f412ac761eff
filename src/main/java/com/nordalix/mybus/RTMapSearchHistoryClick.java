/*
 * Opens the POI search screen with OpenSearchedPoi set to true, but only when the shared static
 * search results are non-empty. Otherwise a long toast says there is no place or station search
 * history yet.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.mapsearch.PoiSearchActivity;

final class RTMapSearchHistoryClick implements View.OnClickListener {

    private RTMapSearchHistoryClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapSearchHistoryClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        if (PoiSearchActivity.searchResults.size() > 0) {
            Intent intent = new Intent(activity, PoiSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("OpenSearchedPoi", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } else {
            Toast.makeText(activity, "还没有地名或站名搜索历史", Toast.LENGTH_LONG).show();
        }
    }
}
