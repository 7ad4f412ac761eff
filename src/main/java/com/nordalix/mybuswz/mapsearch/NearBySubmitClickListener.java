/*
 * Runs a free-text nearby search. It fills in missing coordinates from the last known location and
 * stores the trimmed keyword, both on the activity and in MapSearchState.keyword. It then opens
 * NearByListActivity with an empty category, or shows a toast when the coordinates or keyword are
 * empty.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AppUtils;

import java.net.URLEncoder;

final class NearBySubmitClickListener implements View.OnClickListener {
    final NearByActivity activity;

    private NearBySubmitClickListener(final NearByActivity activity) {
        this.activity = activity;
    }

    NearBySubmitClickListener(final NearByActivity activity, final byte b) {
        this(activity);
    }

	@Override
	public final void onClick(final View v) {
		activity.hideInputMethod();

		// Either coordinate being empty triggers a location lookup.
		if (activity.latitude.equals("") || activity.longitude.equals("")) {
			if (RTMapActivity.getLastLocation(activity) == null) {
				// If no location is available the click ends silently, with no toast.
				return;
			}
			// The coordinates are taken from RTMapActivity.myLocation, not from the value
			// getLastLocation returned.
			activity.latitude = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLatitude())).toString();
			activity.longitude = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLongitude())).toString();
		}

		// Whitespace is trimmed, for example "  bank " becomes "bank". The keyword is stored even
		// when empty.
		activity.keyword = activity.keywordInput.getText().toString().trim();
		MapSearchState.keyword = activity.keyword;

		if (activity.latitude.equals("") || activity.longitude.equals("")) {
			Toast.makeText(activity, "坐标无效", Toast.LENGTH_SHORT).show();
		} else if (activity.keyword.equals("")) {
			Toast.makeText(activity, "请输入查询关键词", Toast.LENGTH_SHORT).show();
		} else {
			final Intent intent = new Intent(activity, NearByListActivity.class);
			// The category part of the path is encoded from an empty string, and the searchtype
			// extra is empty to match.
			intent.putExtra("nearby_path", NearByActivity.buildNearbyPath(URLEncoder.encode(""),
					URLEncoder.encode(activity.keyword), activity.latitude, activity.longitude,
					AppUtils.pageSizeMedium, AppUtils.getRadiusForLevel(AppUtils.pageSizeSmall)));
			intent.putExtra("address", activity.address);
			intent.putExtra("lat", activity.latitude);
			intent.putExtra("lng", activity.longitude);
			intent.putExtra("keyword", activity.keyword);
			intent.putExtra("searchtype", "");
			intent.addFlags(0x00020000);
			activity.startActivity(intent);

			activity.finish();
		}
	}
}
