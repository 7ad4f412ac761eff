/*
 * Runnable that starts the holder's downloadThread on a new thread, so the blocking download runs
 * off the caller's thread.
 */
package com.nordalix.mybuswz.utils;

final class DownloadStarter implements Runnable {
    final AppStateHolder downloader;

    DownloadStarter(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void run() {
        new Thread(downloader.downloadThread).start();
    }
}
