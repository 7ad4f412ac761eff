/*
 * Background task that slides the two menu panels in fixed steps. The worker thread paces the
 * steps, and publishProgress applies each one on the UI thread. The single parameter is the signed
 * step: positive moves the left panel back toward margin 0, negative moves it toward
 * -maxLeftMargin.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

final class SlideAnimationTask extends AsyncTask {
    final MainTabHostActivity activity;

    /**
     * The step count is maxLeftMargin divided by the step size, rounded up; e.g. 400 and 30 give
     * 13 remainder 10, so 14 steps, 5 ms apart.
     */
    private Void animateSlide(Integer... params) {
        int divider;

        // number of steps needed to move the full menu width
        if (activity.maxLeftMargin % Math.abs(params[0]) == 0)
            divider = activity.maxLeftMargin / Math.abs(params[0]);
        else
            divider = activity.maxLeftMargin / Math.abs(params[0]) + 1;
        for (int offset = 0; offset < divider; offset++) {
            publishProgress(new Integer[]{params[0]});
            try {
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    protected final Object doInBackground(Object o[]) {
        return animateSlide((Integer[]) o);
    }

    protected final void onProgressUpdate(Object o[]) {
        Integer params[] = (Integer[]) o;
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) activity.leftLayout.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) activity.rightLayout.getLayoutParams();
        // Each step is clamped so the panels stop exactly at the ends; e.g. with originLeftMargin
        // 480 and maxLeftMargin 400, the right margin stays within 80 to 480 and the left within
        // -400 to 0.
        if (params[0].intValue() > 0) {
            leftParams.leftMargin = Math.min(leftParams.leftMargin + params[0].intValue(), 0);
            rightParams.leftMargin = Math.min(rightParams.leftMargin + params[0].intValue(), activity.originLeftMargin);
        } else {
            leftParams.leftMargin = Math.max(leftParams.leftMargin + params[0].intValue(), -activity.maxLeftMargin);
            rightParams.leftMargin = Math.max(rightParams.leftMargin + params[0].intValue(), activity.originLeftMargin - activity.maxLeftMargin);
        }
        // Setting the params back on both views is what applies the moved margins.
        activity.rightLayout.setLayoutParams(rightParams);
        activity.leftLayout.setLayoutParams(leftParams);
    }

    SlideAnimationTask(MainTabHostActivity activity) {
        this.activity = activity;
    }
}
