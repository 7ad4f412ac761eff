/*
 * Runnable whose only action is to call the holder's refreshState.
 */
package com.nordalix.mybuswz.utils;

final class StateRefresher implements Runnable {
    final AppStateHolder downloader;

    StateRefresher(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void run() {
        downloader.refreshState();
    }
}
