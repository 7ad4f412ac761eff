/*
 * Opens AdviceActivity from AdviceAndReplyActivity on each click, adding a fixed intent flag
 * before starting it.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

/**
 * 打开留言界面的监听器
 * 
 */
final class OpenAdviceClickListener implements View.OnClickListener {

    private final AdviceAndReplyActivity activity;

    private OpenAdviceClickListener(AdviceAndReplyActivity activity) {
        this.activity = activity;
    }

    /* synthetic */ OpenAdviceClickListener(AdviceAndReplyActivity activity,
            byte b) {
        // The byte parameter is ignored; this constructor only forwards to the private one.
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AdviceActivity.class);
        intent.addFlags(67108864);
        activity.startActivity(intent);
    }
}
