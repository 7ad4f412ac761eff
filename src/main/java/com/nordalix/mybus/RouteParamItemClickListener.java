/*
 * Handles a tap on a route suggestion. It resolves the tapped text to a StringRecord in the shared
 * AppUtils route cache and writes that record's line code into the route field, with the cursor at
 * the end. It then opens the station query for that record. Nothing happens while cachedRouteList
 * is null, and any exception is swallowed silently.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StringRecord;

final class RouteParamItemClickListener implements AdapterView.OnItemClickListener
{
    final RouteParamActivity activity;
    RouteParamItemClickListener(RouteParamActivity a) { activity = a; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try {
            if(AppUtils.cachedRouteList != null) {
                String str = ((TextView)view).getText().toString();
                // The tap position is only a fallback for when no name matches. The scan assumes
                // cachedRouteNames and cachedRouteList share indexes, and the first
                // case-insensitive match wins.
                StringRecord rec = (StringRecord) AppUtils.cachedRouteList.elementAt(position);
                // prefer the entry whose name matches the clicked text
                for(int i = 0; i < AppUtils.cachedRouteNames.length; i ++) {
                    if(AppUtils.cachedRouteNames[i].equalsIgnoreCase(str)) {
                        rec = (StringRecord) AppUtils.cachedRouteList.elementAt(i);
                        break;
                    }
                }
                // The field is filled before openStationQuery is called, so it already shows the
                // chosen code when the query starts.
                activity.routeNumberInput.setText(rec.getLineCode());
                RouteParamActivity.moveCursorToEnd(activity.routeNumberInput);

                activity.openStationQuery(rec);
            }

        } catch(Exception e) {
        }
    }
}
