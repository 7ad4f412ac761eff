/*
 * Click handler that opens the phone dialer with the fixed number filled in; ACTION_DIAL only
 * fills it in, so the user still places the call.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// 标题栏的“12580”热线按钮：拨打热线
final class HotlineClickListener implements View.OnClickListener {
	final BaseActivity activity;

	HotlineClickListener(BaseActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12580")));
	}
}
