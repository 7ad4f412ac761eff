package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

/**
 * Dialog button listener that takes no action. The activity reference is kept but never read.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    private final MapSearchActivity activity;

    DismissClickListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
