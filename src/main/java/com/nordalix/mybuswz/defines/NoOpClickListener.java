/*
 * Dialog click listener that does nothing; onClick ignores its arguments.
 */
package com.nordalix.mybuswz.defines;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
