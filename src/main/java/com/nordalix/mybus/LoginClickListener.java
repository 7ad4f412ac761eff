package com.nordalix.mybus;

import android.content.DialogInterface;
import android.content.Intent;

// 收藏前提示登录：登录
final class LoginClickListener implements DialogInterface.OnClickListener {
	final StationsResultActivity activity;

	LoginClickListener(StationsResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}
}
