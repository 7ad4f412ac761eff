/*
 * View click handler that shows a titled alert dialog holding a new TipsView on each click.
 */
package com.nordalix.mybus;

import android.view.View;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.tips.TipsView;

final class ShowDailyPostDialogListener implements android.view.View.OnClickListener {
    final MainTabHostActivity activity;

    ShowDailyPostDialogListener(MainTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(activity);
        alertdialogbuilder.setTitle("\u6BCF\u65E5\u4E00\u8D34");
        alertdialogbuilder.setCustomView(new TipsView(activity));
        // The negative button gets a null listener, so it runs no code of its own here; show()
        // then displays the dialog.
        alertdialogbuilder.setNegativeButton("\u53D6\u6D88", null).create();
        alertdialogbuilder.show();
    }
}
