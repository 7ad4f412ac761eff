/*
 * Follows the same self-executing AsyncTask pattern: run() calls execute(), and the background
 * step starts a fresh thread for the service's loader.
 */
package com.nordalix.mybus;

import android.os.AsyncTask;

final class NewsTitleLoadTask extends AsyncTask implements Runnable {

	NewsTitleLoadTask(NewsTitleService nsvc) {
        this.service = nsvc;
    }

	final NewsTitleService service;

    @Override
    protected final Object doInBackground(Object... params) {
        new Thread(service.loader).start();
        return null;
    }

    @Override
    public final void run() {
        execute();
    }
}
