/*
 * Dialog button listener that passes every click, whichever button fired, to the state holder's
 * handleCancel.
 */
package com.nordalix.mybuswz.utils;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener {
    final AppStateHolder downloader;

    CancelListener(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        downloader.handleCancel();
    }
}
