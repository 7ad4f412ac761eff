/*
 * Handles a choice in the dialog that fills a route endpoint. MapSearchState.selectTarget names
 * the endpoint: 1 for the start field and 2 for the end field, as the field handling below shows.
 * Index 0 fills the endpoint from the last known location, 1 opens map search, 2 opens the map to
 * pick a point and waits for a result, 3 opens the collection selector and waits for a result, and
 * 4 starts voice input. The dialog is dismissed after any index.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.history.MapCollectionSelectorActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class WayItemClickListener implements AdapterView.OnItemClickListener {
	
	final ZhanZhanParamActivity activity;
	
	
	private final ThemedDialog dialog;

	
	
	WayItemClickListener(ZhanZhanParamActivity activity, ThemedDialog dialog) {
		super();
		
		this.activity = activity;
		this.dialog = dialog;
	}



	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		if (index == 0) {
			// If there is no last known location, nothing is filled, but the dialog still closes.
			if (RTMapActivity.getLastLocation(activity) != null) {
				// After one endpoint is filled, focus moves to the other field with the cursor at
				// its end, so the user can keep typing there.
				if (MapSearchState.selectTarget == 1) {
					activity.fillCurrentLocation();
					activity.endText.requestFocus();
					ZhanZhanParamActivity.moveCursorToEnd(activity.endText);
				}
				
				if (MapSearchState.selectTarget == 2) {
					activity.fillEndWithMyLocation();
					activity.startText.requestFocus();
					ZhanZhanParamActivity.moveCursorToEnd(activity.startText);
				}
			}
		}
		
		if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, MapSearchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
		}
		
		if (index == 2) {
			if (MapSearchState.selectTarget == 1) {
				// Mode 8001 marks a pick for the start and 8002 a pick for the end. The mode is
				// kept in a static field and also sent as the SelectPointOnMap extra.
				MapSearchActivity.selectPointMode = 8001;
			}
			
			if (MapSearchState.selectTarget == 2) {
				MapSearchActivity.selectPointMode = 8002;
			}
			
			Intent i = new Intent(activity, MapSearchActivity.class);
            i.putExtra("SelectPointOnMap", MapSearchActivity.selectPointMode);
            i.putExtra("ZhanZhanSelPos", true);
            
            // The request code is DisplayConfig.size30 + 5; the result callback can tell this pick
            // apart only by that same value.
            activity.startActivityForResult(i, DisplayConfig.size30 + 5);
		}
		
		if (index == 3) {
			Intent intent = new Intent();
			intent.setClass(activity, MapCollectionSelectorActivity.class);
			
			Bundle bundle = new Bundle();
	        // Flag 1 in the extras, together with request code DisplayConfig.size50, marks this
	        // selection's result.
	        bundle.putInt("Flag", 1);
	        intent.putExtras(bundle);
	        activity.startActivityForResult(intent, DisplayConfig.size50);
		}
		
		if (index == 4) {
			activity.startVoiceInput();
		}
	    
	    dialog.dismiss();
	}
}
