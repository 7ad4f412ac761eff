package com.nordalix.mybus;

import android.content.DialogInterface;

// 收藏前提示登录：本地保存
final class LocalSaveClickListener implements DialogInterface.OnClickListener {
	final StationsResultActivity activity;

	LocalSaveClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.toggleCollection();
	}
}
