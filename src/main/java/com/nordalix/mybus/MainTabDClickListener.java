/*
 * View click handler that opens the account menu by calling showAccountMenu on the stored
 * MainTabHostActivity.
 */
package com.nordalix.mybus;

import android.view.View;

final class MainTabDClickListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    MainTabDClickListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showAccountMenu();
    }
}
