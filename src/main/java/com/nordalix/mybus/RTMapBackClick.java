/*
 * Back handler for the map screen that clears the pause-skip flag and the activity state. It then
 * either switches the shared tab host or finishes the activity.
 */
package com.nordalix.mybus;

import android.view.View;

final class RTMapBackClick implements View.OnClickListener {

	private RTMapBackClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

	RTMapBackClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

	final RTMapActivity activity;

    @Override
    public final void onClick(View v) {

        StationsResultActivity.skipPause = false;
        activity.clearState();

        // The tab switch to "zhanpai" happens only when the screen came from the tab host and not
        // from a search; any other case finishes.
        if (activity.fromTabHost && activity.fromSearch == false) {
            RTimeActivity.tabHost.setCurrentTabByTag("zhanpai");
        } else {
            activity.finish();
        }
    }
}
