/*
 * Handles a click on a route row's icon for rows that have a station. Depending on NeedRefreshRT,
 * it either adds the row's route to addedRoutes and moves it to the front of allRoutes, or removes
 * it from addedRoutes and moves it to the end of allRoutes. It then notifies the adapter's
 * Playable callback.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

import java.util.Map;

final class RouteToggleListener implements View.OnClickListener {

	final RouteResultAdapter adapter;

	private final int position;
	private final ViewHolder holder;

	RouteToggleListener(RouteResultAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		@SuppressWarnings("rawtypes")
		Map map = (Map) adapter.data.get(position);
		ExtendedInfo route = (ExtendedInfo) map.get("BusRoute");
		boolean needRefreshRT = map.get("NeedRefreshRT").toString().equalsIgnoreCase("true") ? true : false;

		Object obj = map.get("StationName");

		// Rows with a null or empty station name are ignored, matching the plain arrow icon
		// getView gives them.
		if(v == holder.icon && obj != null && !obj.toString().equals("")) {
			if(!needRefreshRT) {
				adapter.addedRoutes.size();
				// The route is appended to addedRoutes and moved to the front of allRoutes; e.g.
				// [A, B, C] with B clicked becomes [B, A, C].
				adapter.addedRoutes.add(route);
				int index = AppUtils.indexOfRoute(route, adapter.allRoutes);
				if (index != -1) {
					adapter.allRoutes.remove(index);
					adapter.allRoutes.add(0, route);
				}
				adapter.callback.play();
				adapter.callback.setPlaying(false);
			}
			else {
				// The route moves to the end of allRoutes: [B, A, C] with B clicked becomes [A, C,
				// B]. play() here runs only once addedRoutes is empty.
				int index = AppUtils.indexOfRoute(route, adapter.addedRoutes);
				if (index != -1)
					adapter.addedRoutes.remove(index);

				if(adapter.addedRoutes.size() == 0)
					adapter.callback.play();

				index = AppUtils.indexOfRoute(route, adapter.allRoutes);
				if (index != -1) {
					adapter.allRoutes.remove(index);
					adapter.allRoutes.add(route);
				}
			}

			adapter.callback.getDuration();
		}
	}
}
