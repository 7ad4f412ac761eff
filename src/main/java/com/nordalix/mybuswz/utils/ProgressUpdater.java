/*
 * Runnable posted by the download code: it advances the holder's progressTimer if one exists and,
 * while updateState is 100, sets the dialog progress in kilobytes.
 */
package com.nordalix.mybuswz.utils;

final class ProgressUpdater implements Runnable {
    final AppStateHolder downloader;

    ProgressUpdater(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void run() {
    	if( downloader.progressTimer != null) {
    		downloader.progressTimer.tick();
    		downloader.invokeSecondaryTimerIfNeeded();
    	}
        if(AppStateHolder.updateState == 100) {
            // Integer division: 5000 downloaded bytes show as 4.
            int i = downloader.downloadedBytes / 1024;
            downloader.progressDialog.setProgress(i);
        }
    }
}
