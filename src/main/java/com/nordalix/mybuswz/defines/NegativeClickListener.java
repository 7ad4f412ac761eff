/*
 * Click handler for the builder's negative button: it calls the caller's listener, if set, with
 * the dialog and -2, then dismisses.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	
    final AlertDialogBuilder builder;

    NegativeClickListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.negativeListener != null) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, letting a shared listener tell which button
            // fired.
            this.builder.negativeListener.onClick(builder.dialog, -2);
        }
        this.builder.dialog.dismiss();
    }
}
