/*
 * Processes a finished request for RTimeActivity, branching on activity.requestType. For type 26,
 * and only while the route is not loaded, it decodes station coordinates for the map. Types 44,
 * 145 and 152 decode station text or a bus line list into static fields of RTimeActivity and
 * RTMapActivity, then rebuild the station views and start refreshing. Empty responses are retried
 * while hasStatus holds and the error count stays under three; otherwise, as on any exception,
 * exitActivity(true) runs. Other types do nothing beyond the first two calls.
 */
package com.nordalix.mybus;

import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AdGallery;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.BusLineInfo;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.StationListInfo;
import com.nordalix.mybuswz.defines.StopInfo2;
import com.nordalix.mybuswz.defines.StringData;
import com.nordalix.mybuswz.defines.UserInfoPacket;

import java.util.Vector;

final class RTimeLoadRunnable implements Runnable {
	RTimeLoadRunnable(RTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			boolean ok = false;
			Vector vector = new Vector();
			String sName = null;

			// These two calls run before any branch, so they happen even for request types that
			// otherwise do nothing.
			activity.dismissLoading();
			RTimeActivity.checkBackgroundRefresh(activity);

			if (!(activity.requestType == 44 || activity.requestType == 145 || activity.requestType == 152)) {
				if (activity.requestType == 26 && !activity.routeLoaded) {
					// An empty response resets the map's current line to a fresh packet and only
					// shows a toast.
					if (activity.requestData == null || activity.requestData.length == 0) {
						RTMapActivity.currentLine = new UserInfoPacket();
						Toast.makeText(activity, "没有读取到站点经纬度信息", 8000).show();
					} else {
						StationListInfo stationListInfo = StationListInfo.fromBytes(activity.requestData);
						RTMapActivity.stations = stationListInfo.getStations();
						activity.showNearbyStation(activity.selectedStationOrder);
					}
					// This runs whether or not coordinates arrived, so the route loading dialog
					// closes in both cases.
					if (activity.routeLoadingDialog != null) {
						activity.routeLoadingDialog.dismiss();
						activity.routeLoadingDialog.cancel();
						RTimeActivity.clearRouteLoadingDialog(activity);
					}
				}

			} else {
				// 站牌已锁定且当前在站牌页时累加请求次数，
				// 数据为空时不足三次则重新请求
				if (activity.hasStatus) {
					if (RTimeActivity.currentTabTag.equals("zhanpai")) {
						activity.errorCount++;
					}
				} else
					activity.errorCount = 0;

				// Non-empty data takes the decoding path; empty data falls to the retry logic at
				// the end.
				if (activity.requestData != null && activity.requestData.length != 0) {
					RTimeActivity.startRotateAnimation(activity);

					// Type 44 returns one string holding every station, which is split on
					// DisplayConfig.separator; ok then makes applyStations run below.
					if (activity.requestType == 44) {
						activity.sendAlert = false;
						RTimeActivity.allStationsText = StringData.fromBytes(activity.requestData)
								.getText();

						// 将线路所有站点拆成数组
						vector = AppUtils.splitTrimmed(RTimeActivity.allStationsText,
								DisplayConfig.separator);
						ok = true;
					} else {
						// Types 145 and 152 decode a list of lines, and only the first line is
						// used.
						BusLineList busLineList = BusLineList.fromBytes(activity.requestData);
						Vector<BusLineInfo> lines = busLineList.getLines();
						boolean found;

						if (lines.size() > 0) {
							RTimeActivity.routeInfo = (BusLineInfo) lines.elementAt(0);
							// Stops are sorted in place before any later step reads them by index.
							AppUtils.sortStationsByDistance(RTimeActivity.routeInfo.getStops().getItems());

							// An empty distance string keeps the previous allStationsText and map
							// stations.
							if (!RTimeActivity.routeInfo.getDistance().equals("")) {
								RTimeActivity.allStationsText = RTimeActivity.routeInfo.getDistance();
								RTMapActivity.stations = RTimeActivity.parseStations(RTimeActivity.routeInfo);
							}

							// With sendAlert, a station list is required, and found is false when
							// no text exists. Without sendAlert, vector stays empty and ok stays
							// false, so applyStations is skipped.
							if (activity.sendAlert) {
								if (RTimeActivity.allStationsText == null
										|| RTimeActivity.allStationsText.equals("")) {
									found = false;
								} else {
									vector = AppUtils.splitTrimmed(RTimeActivity.allStationsText,
											DisplayConfig.separator);
									ok = true;
									found = true;
								}
							} else
								found = true;
						} else {
							found = false;
						}

						// When nothing usable is found, the toast depends on sendAlert, then the
						// activity exits.
						if (!found) {
							if (activity.sendAlert) {
								Toast.makeText(activity, "没有该线路方向站点数据",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(activity, "读取数据失败",
										Toast.LENGTH_SHORT).show();
							}

							activity.exitActivity(true);
							return;
						}

						// Rebuilds currentBusLine from the line. The remark is the 1-based
						// position of the pending station, e.g. a match at index 2 gives "3". With
						// no match or empty text, the last station is used and the remark is the
						// station count, e.g. "12" for 12 stations.
						if (activity.sendAlert && activity.requestType == 152) {
							RTimeActivity.currentBusLine = new UserInfoPacket();
							RTimeActivity.currentBusLine.setAddress(RTimeActivity.routeInfo.getLineId()
									.trim());
							RTimeActivity.currentBusLine.setCity(RTimeActivity.routeInfo.getLineName());

							int nIndex = -1;

							if (!activity.pendingStationText.equalsIgnoreCase("")) {
								nIndex = RTimeActivity.indexOfStation(
										activity.pendingStationText, vector);
							}

							if (nIndex != -1) {
								RTimeActivity.currentBusLine
										.setPhone(activity.pendingStationText);
								RTimeActivity.currentBusLine.setRemark(String
										.valueOf(nIndex + 1));
							} else {
								String end = ((String) vector.elementAt(vector.size() - 1))
										.trim();
								RTimeActivity.currentBusLine.setPhone(end);
								RTimeActivity.currentBusLine.setRemark(String.valueOf(vector
										.size()));
							}
						}

						if (activity.sendAlert) {
							if (!RTimeActivity.routeInfo.getDistance().equals("")) {
								RTMapActivity.currentLine = RTMapActivity
										.lineOf(RTimeActivity.currentBusLine);
							}
						}

						activity.sendAlert = false;

						// The block at 383 has just copied the line name into the city, so this
						// re-request fires only for a type 152 response handled without sendAlert.
						// Returning early skips drawing views from stale data.
						if (activity.requestType == 152
								&& !RTimeActivity.routeInfo.getLineName().equals(
										RTimeActivity.currentBusLine.getCity())) {
							activity.sendAlert = true;
							activity.pendingStationText = RTimeActivity.currentBusLine.getPhone();
							RTimeActivity.currentBusLine.setCity(RTimeActivity.routeInfo.getLineName());
							activity.requestRouteInfo();
							activity.handler.post(activity.refreshTask);

							return;
						}
					}

					// currentBusLine must be non-null here; a null reaches the outer catch and the
					// activity exits.
					String station = "线路：" + RTimeActivity.currentBusLine.getAddress();
					TextView route = (TextView) activity
							.findViewById(R.id.rtime_router);
					route.setText(station);

					RTimeActivity.nearestBusText = activity.getResources().getString(
							R.string.noinfo);
					String sEndStation = RTimeActivity.currentBusLine.getPhone();

					// applyStations returns -1 to reset the views, show a tip and stop. It returns
					// 0 to show a tip but continue. Any other value continues silently.
					if (ok) {
						int nIndex;
						try {
							nIndex = RTimeActivity.applyStations(activity, vector);
							if (nIndex == -1) {
								activity.resetStationViews();
								if (activity.fromCollection) {
									String msg = activity
											.getResources()
											.getString(
													R.string.linefav_invalidation);
									RTimeActivity.showTipDialog(activity, msg, false, true);
									return;
								} else {
									station = "可能是由于站点或线路变更，导致查询无效";
									RTimeActivity.showTipDialog(activity, station, false, true);
									return;
								}
							} else if (nIndex == 0) {
								sName = (String) vector.elementAt(vector.size() - 1);
								// Keeps the text after the first "."; if there is no ".", indexOf
								// gives -1 and substring(0) keeps the whole name, e.g. "12.Xyz"
								// gives "Xyz".
								String sStart = sName.substring(sName
										.indexOf(".") + 1);
								sName = "开往" + sStart + "方向的"
										+ RTimeActivity.currentBusLine.getAddress()
										+ "不经过" + sEndStation;
								RTimeActivity.showTipDialog(activity, sName, true, false);
							}
						} catch (Exception ex) {
							activity.resetStationViews();
							sName = (String) vector.elementAt(vector.size() - 1);
							String sStart = sName.substring(sName.indexOf(".") + 1);
							station = "开往" + sStart + "方向的"
									+ RTimeActivity.currentBusLine.getAddress() + "不经过"
									+ sEndStation;
							RTimeActivity.showTipDialog(activity, station, true, true);
							return;
						}
					}

					RTimeActivity.updateTerminalStationName(activity);
					// This assumes lockedBusNumber is non-null; a non-empty lock is replaced by
					// the first stop's pinyin.
					if (!RTimeActivity.lockedBusNumber.equals("")) {
						StopInfo2 stopInfo = (StopInfo2) RTimeActivity.routeInfo.getStops()
								.getItems().elementAt(0);
						RTimeActivity.lockedBusNumber = stopInfo.getPinyin();
					}

					RTimeActivity.doUpdateInfo(activity, RTimeActivity.routeInfo);
					RTimeActivity.doUpdateStationViews(activity, RTimeActivity.routeInfo);
					try {
						// The ad gallery is built once per activity, and its failures are
						// swallowed so they never stop the refresh below.
						if (activity.busListener == null) {
							activity.readAdvertisement();
							Vector adList = GuangGaoReadService
									.matchAds(RTimeActivity.buildQueryParam());
							activity.busListener = new AdGallery(activity, adList, false,
									false);
						}
					} catch (Exception ex) {
					}

					RTimeActivity.doRefreshData(activity);
					// The map tab is added only once; later loads just rebroadcast route info.
					if (activity.mapTabSpec == null) {
						RTimeActivity.addMapTab(activity);
					}

					RTimeActivity.broadcastRouteInfo(activity);
				} else {
					// errorCount was already incremented above, so three empty responses on the
					// zhanpai tab count 1, 2 and then 3. The first two retry, and the third gives
					// up. Off that tab the count does not grow.
					if (activity.hasStatus && (activity.errorCount < 3)) {
						RTimeActivity.doRefreshData(activity);
					} else {
						activity.errorCount = 0;

						if (RTimeActivity.lockedBusNumber.equals("")) {
							String sLine = RTimeActivity.currentBusLine.getAddress();
							sLine = "没有" + sLine + "的站点数据";
							Toast.makeText(activity, sLine, Toast.LENGTH_SHORT)
									.show();
						} else {
							String sLine = "没有" + RTimeActivity.lockedBusNumber + "的实时数据";
							Toast.makeText(activity, sLine, Toast.LENGTH_SHORT)
									.show();
						}

						activity.exitActivity(true);
					}
				}
			}
		} catch (Exception ex) {
			// Any exception, including a null static field, ends in exitActivity(true).
			activity.exitActivity(true);
		}
	}

	final RTimeActivity activity;
}
