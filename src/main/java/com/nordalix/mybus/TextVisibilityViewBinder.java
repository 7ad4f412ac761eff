/*
 * Lets SimpleAdapter bind rows while hiding each TextView whose value is null or an empty string
 * and showing the rest.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * SimpleAdapter view binder: 空值自动隐藏文本控件
 */
final class TextVisibilityViewBinder implements SimpleAdapter.ViewBinder {
	private final BusProposalResulteActivity activity;

	TextVisibilityViewBinder(BusProposalResulteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean setViewValue(View view, Object data, String text) {
		if(view instanceof TextView) {
			if(data != null && !data.toString().equals("")) {
				((TextView)view).setVisibility(View.VISIBLE);
			}else{
				((TextView)view).setVisibility(View.GONE);
			}
		}
		// Returning false leaves the text binding to SimpleAdapter's default, so this binder only
		// changes visibility. Views that are not TextViews also get the default binding.
		return false;
	}
}
