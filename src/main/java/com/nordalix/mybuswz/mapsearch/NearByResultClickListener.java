/*
 * Opens the nearby-results list for a tapped category row. It reads the row's category text and
 * builds the search path with it. The activity's keyword and coordinates are passed on as extras.
 * It then dismisses the category dialog and closes NearByActivity.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.ThemedDialog;

import java.net.URLEncoder;

final class NearByResultClickListener implements AdapterView.OnItemClickListener {
    final NearByActivity activity;
    final private ThemedDialog dialog;

    NearByResultClickListener(final NearByActivity activity, final ThemedDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		final TextView leiBieView = (TextView) v.findViewById(R.id.leibie);
		final Intent intent = new Intent(activity, NearByListActivity.class);
		// The radius comes from AppUtils.getRadiusForLevel(pageSizeSmall), the value
		// RadiusSpinnerListener stores when the user picks a radius.
		intent.putExtra("nearby_path", NearByActivity.buildNearbyPath(URLEncoder.encode(leiBieView.getText().toString()),
				URLEncoder.encode(activity.keyword), activity.latitude, activity.longitude,
				AppUtils.pageSizeMedium, AppUtils.getRadiusForLevel(AppUtils.pageSizeSmall)));
		intent.putExtra("address", activity.address);
		intent.putExtra("lat", activity.latitude);
		intent.putExtra("lng", activity.longitude);
		intent.putExtra("keyword", activity.keyword);
		intent.putExtra("searchtype", leiBieView.getText().toString());
		// Two of the extras carry the raw category text and keyword, while the path holds their
		// URL-encoded forms.
		intent.addFlags(0x00020000);
		activity.startActivity(intent);
        dialog.dismiss();

		// 跳转之后将list置空
		activity.subTypes = null;
		activity.finish();
	}
}
