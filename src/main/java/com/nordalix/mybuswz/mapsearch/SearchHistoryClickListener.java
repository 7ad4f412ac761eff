/*
 * Reopens the last place search. If the static PoiSearchActivity.searchResults list has items, it
 * starts PoiSearchActivity with OpenSearchedPoi set to true, so that activity shows those results
 * at once. Otherwise it shows a toast saying there is no place or station search history yet.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class SearchHistoryClickListener implements View.OnClickListener {
    final MapSearchActivity activity;

    private SearchHistoryClickListener(final MapSearchActivity activity) {
        this.activity = activity;
    }

    SearchHistoryClickListener(final MapSearchActivity activity, final byte b) {
        this(activity);
    }

	@Override
	public final void onClick(final View v) {
		if (PoiSearchActivity.searchResults.size() > 0) {
			final Intent intent = new Intent(activity, PoiSearchActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putBoolean("OpenSearchedPoi", true);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "还没有地名或站名搜索历史", Toast.LENGTH_LONG).show();
		}
	}
}
