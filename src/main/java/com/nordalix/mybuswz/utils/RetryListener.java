/*
 * Dialog button listener that ends the dialog flow by setting updateState and posting the holder's
 * finishRunnable.
 */
package com.nordalix.mybuswz.utils;

import android.content.DialogInterface;

final class RetryListener implements android.content.DialogInterface.OnClickListener {
    final AppStateHolder downloader;

    RetryListener(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // dialogMode 1 gives updateState -1; any other mode gives 0.
        if(downloader.dialogMode != 1) {
            AppStateHolder.updateState = 0;
            downloader.handler.post(downloader.finishRunnable);
        }else {
            AppStateHolder.updateState = -1;
            downloader.handler.post(downloader.finishRunnable);
        }
    }
}
