/*
 * Click handler that closes the MyAllCollectionActivity it was built with by calling finish on it
 * when the bound view is clicked.
 */
package com.nordalix.mybuswz.history;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    final MyAllCollectionActivity activity;

    private FinishClickListener(MyAllCollectionActivity activity)
    {
        super();
        this.activity = activity;
    }

    FinishClickListener(MyAllCollectionActivity activity, byte b)
    {
        this(activity);
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.finish();
    }
}
