package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.Refreshable;

final class AdviceAndReplyRefreshListener implements Refreshable {
    final AdviceAndReplyActivity activity;
    
    AdviceAndReplyRefreshListener(AdviceAndReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void refresh() {
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false;
            activity.refreshCount ++;
            activity.reload();
        }
    }
    
}
