/*
 * When the map came from the tab host, opens the detail screen for the locked bus, passing the
 * route bytes and bus number in a bundle. Otherwise it shows the no-route tip.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class RTMapBusDetailClick implements View.OnClickListener {

    private RTMapBusDetailClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapBusDetailClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.fromTabHost) {
            // A null or empty locked bus number sends only the lock-GUI broadcast, and no screen
            // opens.
            if (RTimeActivity.lockedBusNumber == null || RTimeActivity.lockedBusNumber.equals("")) {
                new BroadcastSender(activity).broadcast(AppUtils.lockGuiBroadcast);
                return;
            }

            Intent intent = new Intent(activity, RTDetailActivity.class);
            Bundle bundle = new Bundle();

            // A null current route leaves the RouteRTimeInfo key out, so the detail screen
            // receives only BusNumber.
            if (activity.currentRoute != null) {
                bundle.putByteArray("RouteRTimeInfo", activity.currentRoute.toBytes());
            }

            bundle.putString("BusNumber", RTimeActivity.lockedBusNumber);
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } else {
            activity.showNoRouteTip();
        }
    }
}
