/*
 * Click handler that switches the view pager of the MyAllCollectionActivity it was built with to
 * the second page, index 1.
 */
package com.nordalix.mybuswz.history;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener
{
    final MyAllCollectionActivity activity;

    SecondTabClickListener(MyAllCollectionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.viewPager.setCurrentItem(1);
    }
}
