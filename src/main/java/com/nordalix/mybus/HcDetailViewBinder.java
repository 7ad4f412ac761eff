/*
 * Binds list rows for HcDetailActivity. It makes each ImageView visible and returns false, so
 * SimpleAdapter still applies its default binding to every view.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class HcDetailViewBinder implements SimpleAdapter.ViewBinder
{
	final HcDetailActivity hcDetailActivity;
	
	HcDetailViewBinder(HcDetailActivity hcDetailActivity)
	{
		this.hcDetailActivity = hcDetailActivity;
	}

	public final boolean setViewValue(View view, Object obj2, String s)
	{
		boolean flag = false;
		if (view instanceof ImageView)
		{
			view.setVisibility(View.VISIBLE);
		}
		return flag;
	}
}
