/*
 * Scroll callback for the sliding menu: during a drag it passes the offset to scrollMenu, and when
 * the drag ends it finishes the slide with a SlideAnimationTask.
 */
package com.nordalix.mybus;

import android.widget.RelativeLayout;

import com.nordalix.mybuswz.defines.ScrollListener;

final class SlideMenuCallback implements ScrollListener {
    final MainTabHostActivity activity;

    SlideMenuCallback(MainTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollEnd() {
        // Past half the screen width it completes the slide with step -30, otherwise it snaps back
        // with +30; e.g. width 480 gives a threshold of -240, so margin -300 goes on and -100
        // returns.
        if (((RelativeLayout.LayoutParams) activity.leftLayout.getLayoutParams()).leftMargin < -activity.originLeftMargin / 2)
            new SlideAnimationTask(activity)
                    .execute(new Integer[]{
                        Integer.valueOf(-30)
                    });
        else
            new SlideAnimationTask(activity)
                    .execute(new Integer[]{
                        Integer.valueOf(30)
                    });
    }

    @Override
    public final void onScroll(float offset) {
        activity.scrollMenu(offset);
    }
}
