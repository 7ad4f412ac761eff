/*
 * View click handler that opens BusinessActivity with an explicit intent; unlike the plain
 * openers, it also adds the flag bits 0x20000 before starting it.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.view.View;

final class OpenBusinessListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    OpenBusinessListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, BusinessActivity.class);
        intent.addFlags(0x20000);
        activity.startActivity(intent);
    }
}
