/*
 * Pre-draw hook that sizes the sliding-menu panels from measured widths. It stores the screen
 * width as originLeftMargin and the right panel's width as maxLeftMargin on the activity, and lays
 * the panels out from them. SlideAnimationTask and SlideMenuCallback later use these two values as
 * their slide bounds.
 */
package com.nordalix.mybus;

import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class LayoutSizeInitializer implements ViewTreeObserver.OnPreDrawListener {
    final MainTabHostActivity activity;

    LayoutSizeInitializer(MainTabHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Does its work on every pre-draw pass while menuShown is false and nothing once it is true;
     * it always returns true, so drawing goes ahead.
     */
    public final boolean onPreDraw() {
        if (!activity.menuShown) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            activity.originLeftMargin = display.getWidth();
            activity.maxLeftMargin = activity.rightLayout.getWidth();
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) activity.leftLayout.getLayoutParams();
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) activity.rightLayout.getLayoutParams();
            ViewGroup.LayoutParams settingParams = activity.rightSettingLayout.getLayoutParams();
            // The left panel fills the screen and the right panel starts at that same offset, just
            // past the right edge; e.g. a 480 px screen gives width 480 and margin 480.
            leftParams.width = activity.originLeftMargin;
            activity.leftLayout.setLayoutParams(leftParams);
            rightParams.leftMargin = activity.originLeftMargin;
            activity.rightLayout.setLayoutParams(rightParams);
            settingParams.width = activity.maxLeftMargin;
            activity.rightSettingLayout.setLayoutParams(settingParams);
            // Called last, after all three panels have their new sizes.
            activity.setupDownSetting();
        }
        return true;
    }
}
