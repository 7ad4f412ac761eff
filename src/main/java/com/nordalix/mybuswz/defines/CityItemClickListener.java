/*
 * Item listener for a list of city maps shown in a themed dialog: the tapped row's Name value goes
 * to the activity's onVoiceResult, then the dialog closes.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

	final BaseActivity activity;
	private final ArrayList items;
	private final ThemedDialog dialog;

	CityItemClickListener(BaseActivity activity1, ArrayList objs, ThemedDialog dialog1) {
		this.activity = activity1;
		this.items = objs;
		this.dialog = dialog1;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int id, long position) {
		// The third argument is the row position and indexes items; each element must be a HashMap
		// with a non-null Name entry.
		String resultString = ((HashMap) this.items.get(id)).get("Name").toString();
		this.activity.onVoiceResult(resultString);
		this.dialog.dismiss();
	}
}
