/*
 * Click handler that forwards any click on its view to the owning BaseActivity's startVoiceInput,
 * whichever view was clicked.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener {

    
    final BaseActivity activity;
    
    private ActivityActionClickListener(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor, which
     * delegates to the private one.
     */
    ActivityActionClickListener(BaseActivity activity, byte accessMarker)
    {
        this(activity);
    }

    @Override
    public final void onClick(View v)
    {
        activity.startVoiceInput();
    }

}
