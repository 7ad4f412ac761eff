/*
 * Dialog click listener whose onClick ignores its dialog and button arguments and does nothing.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

	EmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
