/*
 * Long-press handler for MainActivity's menu grid. Only ItemIndex 2 reacts: it sends a keyword
 * request and opens StationParamActivity with OneKeySearch set to true.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.utils.StationRequester;

import java.util.HashMap;

final class MainMenuItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MainActivity mainActivity;

	MainMenuItemLongClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View source,
			int position, long id) {
		
		int menuItemIndex = Integer.parseInt(((HashMap<?, ?>) parent
				.getItemAtPosition(position)).get("ItemIndex").toString());
		if (menuItemIndex == 2) {
			
			new StationRequester()
					.requestByKeyword("感知站点");
			
			Intent intent = new Intent();
			intent.setClass(this.mainActivity, StationParamActivity.class);
			intent.putExtra("OneKeySearch", true);
			this.mainActivity.startActivity(intent);
		}
		
		// Returning false reports the long press as not consumed, whatever the index.
		return false;
	}
}
