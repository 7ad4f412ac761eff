/*
 * Click handler that starts NewFunsDemoActivity from the held MoreActivity with an explicit intent
 * each time the view is clicked.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class MoreNewFunsClickListener implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreNewFunsClickListener(MoreActivity moreactivity)
    {
        activity = moreactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, NewFunsDemoActivity.class);
        activity.startActivity(intent);
    }

}
