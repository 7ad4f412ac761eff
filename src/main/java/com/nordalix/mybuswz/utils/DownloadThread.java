/*
 * Downloads the app package from the configured base URL into a temporary file in external
 * storage, renames it into place and asks the holder to install it. Progress and outcome pass
 * through the shared AppStateHolder: this class writes downloadedBytes and the static updateState,
 * then posts progressRunnable or finishRunnable through the holder's handler so they can act on
 * those values. The holder's cancelled flag is checked after every chunk. Success and cancellation
 * both end with updateState -1, and any other failure ends with -4.
 */
package com.nordalix.mybuswz.utils;

import android.os.Environment;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.account.HttpRequestTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class DownloadThread extends Thread {
    final AppStateHolder downloader;

    DownloadThread(AppStateHolder appstateholder) {
        super();
        downloader = appstateholder;
    }

    public final void run() {
    	InputStream is;
		File file = null;
		FileOutputStream fileoutputstream = null;
		// A 1 KB read buffer; a read may fill less, so only count bytes are written each time.
		byte[] buffer = new byte[1024];

		try {
			is = HttpRequestTask.openConnection2( new StringBuilder(String.valueOf(AppUtils.baseDownloadUrl)).append(AppUtils.appPackageFile)
					.toString()).getInputStream();

			if(is != null) {
			    String tmpFileName = (new StringBuilder(String.valueOf(AppUtils.appPackageFile)))
											.append(".tmp").toString();
			    file = new File(Environment.getExternalStorageDirectory(), tmpFileName);
			    fileoutputstream = new FileOutputStream(file);
			    int count;
			    
			    while ((count = is.read(buffer)) != -1) {
					fileoutputstream.write(buffer, 0, count);
					downloader.downloadedBytes += count;
					
			        // Progress is published only when the total size is known and the dialog is
			        // showing; updateState 100 tells ProgressUpdater to refresh the bar.
			        if(downloader.totalSize > 0 && downloader.progressDialog != null && downloader.progressDialog.isShowing()) {
			        	AppStateHolder.updateState = 100;
			        	downloader.handler.post(downloader.progressRunnable);
			        }
			        
			        // Cancellation is checked after the chunk is written, so at most one more
			        // chunk lands in the file before the loop stops.
			        if (downloader.cancelled) {
			        	break;
			        }
				}

			    // A cancelled download skips this block and drops to the cleanup below.
			    if(!downloader.cancelled) {
				    fileoutputstream.flush();
				    fileoutputstream.close();
				    downloader.downloading = false;
				    
				    String s1 = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/").append(tmpFileName).toString();
				    String currentFileName = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/").append(AppUtils.appPackageFile).toString();
				    // If the rename fails, control also drops to the cleanup and ends with
				    // updateState -4.
				    if(AppStateHolder.renameFile(s1, currentFileName)){
						downloader.progressDialog.cancel();
						file.delete();
					    
					    downloader.installApk();
					    
						AppStateHolder.updateState = -1;
						downloader.handler.post(downloader.finishRunnable);
						return;
				    }
				 
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after an exception, a null stream, a cancellation or a failed rename; the temp
		// file is closed and deleted if it was created.
		downloader.progressDialog.cancel();
		try {
			if(fileoutputstream != null) {
				fileoutputstream.flush();
				
				if(fileoutputstream != null) {
					fileoutputstream.close();
				}
			}
			
			if(file != null) {
				file.delete();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		if (downloader.cancelled) {
			AppStateHolder.updateState = -1;
			downloader.handler.post(downloader.finishRunnable);
			return;
		}else {
			AppStateHolder.updateState = -4;
			downloader.handler.post(downloader.finishRunnable);
			return;
		}
    }
}
