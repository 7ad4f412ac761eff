/*
 * Runnable that acts on AppStateHolder.updateState once LoginActivity's startup checks are done.
 * Depending on the state, it moves on to the tab host, runs or cancels an update download, exits,
 * or shows a network-failure alert.
 */
package com.nordalix.mybus;

import android.content.Intent;

import com.nordalix.mybuswz.utils.AppStateHolder;

final class LoginStatusChecker implements Runnable {

	final LoginActivity activity;

	LoginStatusChecker(LoginActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		if (AppStateHolder.updateState == 0) // 自动转入下一页面
		{
			// Waits in 100 ms steps until exiting is set or retryCount reaches 30, which is about
			// three seconds when starting from zero. retryCount is not reset here, so a later call
			// that starts at 30 does not wait.
			while (!this.activity.exiting && this.activity.retryCount < 30 * 1) {
				try {
					this.activity.retryCount += 1;
					Thread.sleep(100);
				} catch (InterruptedException localInterruptedException1) {
				}
			}
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity, MainTabHostActivity.class);
			this.activity.startActivity(localIntent);
			this.activity.finish();
			return;
		}
		if (AppStateHolder.updateState == 3)
		{
			// When no update is needed, the download is cancelled, the state is reset to 0, and
			// exitCallback is posted.
			if (this.activity.downloadController.isUpdateNeeded()) {
				this.activity.downloadController.startDownload();
				this.activity.downloadController.waitForDownload();
			} else {
				this.activity.downloadController.cancelDownload();
				AppStateHolder.updateState = 0;
				this.activity.handler
						.post(this.activity.exitCallback);
			}
		} else if (AppStateHolder.updateState == 4) {
			AppStateHolder.updateState = 0;
			this.activity.handler
					.post(this.activity.exitCallback);
		} else if (AppStateHolder.updateState == -1) {
			this.activity.exitApp();
		} else if (AppStateHolder.updateState == -4) {
			// 网络更新有问题
			LoginActivity.showAlert(this.activity, this.activity, "提示",
					"由于网络原因，程序更新失败！");
		}
	}
}
