package com.nordalix.mybuswz.defines;

import android.view.View;

/**
 * Click handler for the builder's positive button: it calls the caller's listener, if set, with
 * the dialog and -1, then dismisses.
 */
final class PositiveClickListener implements View.OnClickListener {
	
    final AlertDialogBuilder builder;

    PositiveClickListener(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.positiveListener != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE, letting a shared listener tell which button
            // fired.
            this.builder.positiveListener.onClick(this.builder.dialog, -1);
        }
        this.builder.dialog.dismiss();
    }
}
