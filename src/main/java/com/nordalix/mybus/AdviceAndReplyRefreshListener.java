/*
 * Requests the next page of advices on refresh, but only while the activity reports that more
 * pages exist.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.Refreshable;

final class AdviceAndReplyRefreshListener implements Refreshable {
    final AdviceAndReplyActivity activity;
    
    AdviceAndReplyRefreshListener(AdviceAndReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void refresh() {
        if (activity.hasMore) {
            // Cleared before the request, so further refresh calls do nothing until hasMore is set
            // true again; for example, startIndex 0 becomes 1.
            activity.hasMore = false;
            activity.startIndex ++;
            activity.requestAdvices();
        }
    }
    
}
