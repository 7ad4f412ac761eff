/*
 * Click handler that calls finish on its owning BaseExpandableListActivity for every click,
 * whichever view was clicked.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    
    final BaseExpandableListActivity activity;
    
    private FinishClickListener(BaseExpandableListActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this constructor only delegates to the private one.
     */
    FinishClickListener(BaseExpandableListActivity activity, byte accessMarker)
    {
        this(activity);
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

}
