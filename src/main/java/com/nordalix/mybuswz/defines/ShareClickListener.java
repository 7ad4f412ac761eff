/*
 * Click handler that calls BaseActivity.onDataReady, but only when the tab string given to the
 * constructor equals the field's initial tag value.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

	private String tag = "fanxiang";
	final BaseActivity activity;
	
	public ShareClickListener(BaseActivity baseActivity, String tab)
	{
		super();
		activity = baseActivity;
		tag = tab;
	}

	@Override
	public final void onClick(View v) {
		if(tag.equals("fanxiang")){
			activity.onDataReady();
		}
	}
}
