/*
 * Runnable that consumes a line-info reply held on StationsResultActivity. It parses payload into
 * routeResult, takes the station list and first/last times from the first line, redraws the
 * station rows and header, and schedules the next poll. If no station names are available after
 * this, it closes the screen instead.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.DisplayConfig;

// 线路实时信息（cmd 145）返回后刷新站点列表，并按刷新间隔再次读取
final class ReloadTask implements Runnable {
	final StationsResultActivity activity;

	ReloadTask(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			// Only a reply whose sequence is 145 is handled; any other reply is ignored.
			if (activity.sequence != 145) {
				return;
			}
			// With a null or empty payload, nothing is parsed and the station list from an earlier
			// run is reused.
			if (activity.payload != null && activity.payload.length != 0) {
				activity.routeResult = BusLineList.fromBytes(activity.payload);
				if (activity.routeResult.getLines().size() > 0) {
					BusLineInfo info = (BusLineInfo) activity.routeResult.getLines().elementAt(0);
					if (!info.getDistance().equals("")) {
						activity.stationsText = info.getDistance();
						// The distance field holds the station names joined by
						// DisplayConfig.separator. Splitting it gives one trimmed name per
						// station.
						activity.stationNames = AppUtils.splitTrimmed(info.getDistance(), DisplayConfig.separator);
					}
					// Times are filled in only when none are known yet, and only when both parts
					// exist, in the form start--end.
					if (activity.firstLastTime == null || activity.firstLastTime.equals("")) {
						if (!info.getStartTime().equals("") && !info.getEndTime().equals("")) {
							activity.firstLastTime = info.getStartTime() + "--" + info.getEndTime();
						}
					}
				}
			}
			if (activity.stationNames == null || activity.stationNames.size() == 0) {
				activity.dismissProgress();
				AppUtils.showShortToast(activity, "没有该线路方向站点数据");
				activity.finish();
				return;
			}
			activity.fillStationRows();
			activity.updateHeader();
			activity.broadcastRealtimeInfo();
			activity.onBackgroundTick();
			activity.markPolling();
			activity.clearRefreshing();
			// Removing the pending poll first means only one poll stays scheduled, even if this
			// runs twice before the delay ends.
			activity.handler.removeCallbacks(activity.pollTask);
			activity.handler.postDelayed(activity.pollTask, AppUtils.toastTimeout);
			// Ads are started on the first run and refreshed on later runs. An exception there is
			// ignored, so it cannot reach the outer catch.
			try {
				if (activity.adAdapter == null) {
					activity.startAdThread();
					activity.loadAdvertisement(activity.buildRealtimeRequest());
				} else {
					activity.refreshAds();
				}
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
