/*
 * Handles the positive button of the about screen's legal-notice dialog: it sets the shared
 * AppUtils.isSyncRunning flag, then saves parameters through PreParamStore, using the about
 * activity as the context.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

/**
 * 关于页面法律声明“同意”按钮：记录已同意并保存参数
 */
final class AboutActivityConfirmListener implements DialogInterface.OnClickListener {
	private final AboutActivity activity;

	AboutActivityConfirmListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.isSyncRunning = true;
		PreParamStore.savePreParams(activity);
	}
}
