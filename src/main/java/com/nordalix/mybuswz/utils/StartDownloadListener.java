/*
 * Dialog button listener that starts the package download: it resets some stored app state, saves
 * preferences, builds the progress dialog that the download thread updates, and calls the holder's
 * startDownload.
 */
package com.nordalix.mybuswz.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class StartDownloadListener implements android.content.DialogInterface.OnClickListener {
    final AppStateHolder downloader;

    StartDownloadListener(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void onClick(DialogInterface dialog, int which) {
    	// The two login states are cleared only when isFlagAd is false; statusCodeA is cleared in
    	// both cases.
    	if( !AppUtils.isFlagAd ){
    		AppUtils.loginStateA = 0;
            AppUtils.loginStateC = 0;
    	}
            AppUtils.statusCodeA = 0;
            PreParamStore.savePreParams(downloader.activity);
        downloader.downloading = true;
        downloader.progressDialog = new ProgressDialog(downloader.activity);
        downloader.progressDialog.setCanceledOnTouchOutside(false);
        downloader.progressDialog.setTitle("正在下载");
        // The activity must implement DialogInterface.OnKeyListener, or this cast throws
        // ClassCastException.
        downloader.progressDialog.setOnKeyListener((DialogInterface.OnKeyListener)downloader.activity);
        int i;

        // A known total size gives a horizontal bar (style 1) with that maximum; otherwise an
        // indeterminate spinner (style 0) with a wait message is shown.
        if(downloader.totalSize > 0) {
            downloader.progressDialog.setProgressStyle(1);

            i = downloader.totalSize;
            downloader.progressDialog.setMax(i);
        }else {
            downloader.progressDialog.setMessage("请稍等。。。");
            downloader.progressDialog.setProgressStyle(0);
        }

        new StringBuilder(String.valueOf(AppUtils.baseDownloadUrl))
				.append(AppUtils.appPackageFile).toString();
        downloader.startDownload();
    }
}
