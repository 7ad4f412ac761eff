/*
 * Background thread that fills the nearby list for the search point kept in MapSearchState. When
 * checkPoiType returns 0 it searches places nearby and falls back to saved bus stops if that
 * search returns -1 or 0; otherwise it searches bus stops directly. A status of 2 rebuilds the
 * matching page and resets pageIndex to 0 before refreshPage runs. The activity's messageHandler
 * gets empty message 0 in finally, also after an exception.
 */
package com.nordalix.mybuswz.mapsearch;

final class LoadNearByThread extends Thread {

	private final NearByListActivity activity;

	LoadNearByThread(NearByListActivity nearByListActivity) {
		this.activity = nearByListActivity;
	}

	@Override
	public final void run() {
		int status;
		int checkType;
		boolean updatePage;
		try {
			checkType = NearByActivity.checkPoiType(this.activity,
					MapSearchState.searchType);
			// With an earlier result kept, no search runs: status 2 goes straight to refreshPage
			// with true, and pageIndex is not reset.
			if (this.activity.usePreSearchResult) {
				status = 2;
				updatePage = false;
			} else {
				if (checkType == 0) {
					updatePage = false;
					status = NearByListActivity.searchPoiNearby(
							this.activity, MapSearchState.lat,
							MapSearchState.lng);
					if (status == -1 || status == 0) {
						status = NearByListActivity.loadSavedBusStops();
						if (status == 1) {
							updatePage = true;
							// A successful read of saved stops (1) becomes 2, so the bus-stop page
							// is built and shown.
							status = 2; // 读到的地点要显示出来
						}
					}
				} else {
					status = NearByListActivity.searchBusStops(
							MapSearchState.lat, MapSearchState.lng);
					updatePage = false;
					if (status == 1) {
						updatePage = true;
					} else if (status == 2) {
						updatePage = true;
					}
				}
				if (status == 2) {
					if (updatePage) {
						NearByListActivity.updateBusStopPage();
					} else {
						NearByListActivity.updatePoiPage();
					}
					NearByListActivity.pageIndex = 0;
				}
			}
			boolean refreshed = false;
			// Only statuses 1 and 2 count as refreshed; e.g. if the nearby search returns 0 and
			// the saved-stop read also fails, refreshPage gets false.
			if (status == 1 || status == 2) {
				refreshed = true;
			}
			NearByListActivity.refreshPage(this.activity, refreshed);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
