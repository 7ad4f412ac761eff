/*
 * Click handler that switches the view pager of the MyAllCollectionActivity it was built with to
 * the first page, index 0.
 */
package com.nordalix.mybuswz.history;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener
{
    final MyAllCollectionActivity activity;

    FirstTabClickListener(MyAllCollectionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.viewPager.setCurrentItem(0);
    }
}
