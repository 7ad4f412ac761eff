/*
 * List-click handler for the account menu dialog: it maps the tapped row to an account action,
 * then closes the dialog.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.ThemedDialog;

final class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainTabHostActivity activity;
    private final ThemedDialog dialog;

    MenuItemClickListener(MainTabHostActivity activity, ThemedDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Rows 0 to 3 run the logout confirm, the relogin confirm, the login page and the account
     * info; any other position runs nothing. The dialog is dismissed after every click, whichever
     * row was hit.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0)
            MainTabHostActivity.confirmLogout(activity);
        else
        if (position == 1)
            MainTabHostActivity.confirmRelogin(activity);
        else
        if (position == 2)
            RegisterActivity.openLoginPage(activity);
        else
        if (position == 3)
            RegisterActivity.showAccountInfo(activity);
        dialog.dismiss();
    }
}
