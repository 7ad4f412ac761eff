/*
 * Handles taps on the advice list by looking up the tapped entry in the activity's items, one
 * position lower than the tapped row.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class AdviceItemClickListener implements AdapterView.OnItemClickListener {
	final AdviceAndReplyActivity activity;
	AdviceItemClickListener(AdviceAndReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		try {
			// Position 1 maps to items index 0; position 0 or any row past the end throws, and the
			// exception is swallowed.
			activity.items.get(index - 1);
		} catch(Exception e) {}
	}

}
