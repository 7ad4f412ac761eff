/*
 * Dialog click listener that holds no state; onClick ignores both the dialog and the button index.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
