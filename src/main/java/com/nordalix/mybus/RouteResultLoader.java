/*
 * Processes finished load data for RouteResultActivity by branching on dataCode. For codes 25 and
 * 30 it parses dataBytes as an EntryListPacket, copies its route stations into busRoutes and
 * appends them to routeLines. It then uses getDuration to choose between the refresh display,
 * starting the ads, or closing with emptyTip. Code 145 parses dataBytes into routeResult as a
 * BusLineList and sets playing on. Any other code does nothing, and any exception finishes the
 * activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.EntryListPacket;

final class RouteResultLoader implements Runnable
{
    final RouteResultActivity activity;
    RouteResultLoader(RouteResultActivity a) { activity = a; }

    @Override
    public final void run()
    {
        try {
            if (activity.dataCode == 25 || activity.dataCode == 30) {
                // The progress display is hidden only on this branch, before the data is checked.
                activity.dismissProgress();
                if (activity.dataBytes != null && activity.dataBytes.length != 0) {
                    EntryListPacket busRouteList = EntryListPacket.fromBytes(activity.dataBytes);
                    AppUtils.copyRouteStations(busRouteList.getEntries(), activity.busRoutes);
                    activity.routeLines.addAll(activity.busRoutes);
                    int dur = activity.getDuration();
                    // A duration of zero or less counts as no result: the empty tip is shown and
                    // the activity closes, as it also does when dataBytes is null or empty.
                    if (dur > 0) {
                        // A non-empty phone value selects the refresh display with playing off
                        // instead of loading ads.
                        if (!activity.queryParam.getPhone().equals("")) {
                            activity.setPlaying(false);
                            activity.showRefreshSpeed();
                        } else {
                            // Ads start only while adAdapter is still null, and failures there are
                            // ignored so the loaded routes stay on screen.
                            if (activity.adAdapter == null) {
                                try {
                                    RouteResultActivity.startAdThread(activity);
                                    activity.loadAdvertisement(RouteResultActivity.buildRequestPacket());
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        AppUtils.showShortToast(activity, activity.emptyTip);
                        activity.finish();
                    }
                } else {
                    AppUtils.showShortToast(activity, activity.emptyTip);
                    activity.finish();
                }
            } else {
                if (activity.dataCode == 145) {
                    if(activity.dataBytes != null && activity.dataBytes.length != 0) {
                        activity.routeResult = BusLineList.fromBytes(activity.dataBytes);
                        activity.getDuration();
                        if (activity.adAdapter == null) {
                            try {
                                RouteResultActivity.startAdThread(activity);
                                activity.loadAdvertisement(RouteResultActivity.buildRequestPacket());
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Playing is turned on for code 145 even when dataBytes was null or empty.
                    activity.setPlaying(true);
                }
            }
        } catch (Exception e) {
            activity.finish();
        }
    }
}
