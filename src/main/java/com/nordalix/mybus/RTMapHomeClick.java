/*
 * Click listener that asks in a yes/no dialog whether to go back to the home page. The yes button
 * gets an RTMapHomeDialogClick and the no button an RTMapNoOpDialogClick, both bound to the same
 * map activity.
 */
package com.nordalix.mybus;

import android.app.AlertDialog;
import android.view.View;

final class RTMapHomeClick implements View.OnClickListener {
    private RTMapHomeClick(RTMapActivity rTimeMapActivity) {
        this.activity = rTimeMapActivity;
    }

    RTMapHomeClick(RTMapActivity rTimeMapActivity, byte tag) {
        this(rTimeMapActivity);
    }

    final RTMapActivity activity;

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(activity).setMessage("是否回到首页？")
                .setPositiveButton("是", new RTMapHomeDialogClick(activity))
                .setNegativeButton("否", new RTMapNoOpDialogClick(activity)).create().show();
    }
}
