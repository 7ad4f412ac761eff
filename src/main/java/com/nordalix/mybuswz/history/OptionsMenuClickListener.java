/*
 * Click handler that asks MyAllCollectionActivity for its current child activity and opens that
 * activity's options menu. It does so only when the child is a MyCollectionActivity or a
 * MapCollectionSelectorActivity. Any other type, or null, is ignored because instanceof is false
 * for it.
 */
package com.nordalix.mybuswz.history;

import android.app.Activity;
import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener
{
	final MyAllCollectionActivity activity;

	private OptionsMenuClickListener(MyAllCollectionActivity activity)
	{
		super();
		this.activity = activity;
	}

	OptionsMenuClickListener(MyAllCollectionActivity activity, byte b)
	{
		this(activity);
	}

	@Override
	public final void onClick(View paramView)
	{
		Activity localActivity = activity.getCurrentActivity();
		if ((localActivity instanceof MyCollectionActivity))
			((MyCollectionActivity) localActivity).openOptionsMenu();

		else if ((localActivity instanceof MapCollectionSelectorActivity))
			((MapCollectionSelectorActivity) localActivity).openOptionsMenu();

	}
}
