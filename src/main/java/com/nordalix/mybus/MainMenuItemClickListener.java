/*
 * Tap handler for MainActivity's menu grid that dispatches on each item's ItemIndex value, not on
 * its grid position. Indexes 0, 1, 3, 6, 7 and 12 open screens, share text or open a link. The
 * other indexes do nothing on tap; index 2 is handled by the long-press listener instead.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.utils.StationRequester;

import java.util.HashMap;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity mainActivity;

	MainMenuItemClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View source,
			int position, long id) {

		// Each item must be a HashMap whose ItemIndex value converts to an int; otherwise the cast
		// or the parse throws.
		int menuItemIndex = Integer.parseInt(((HashMap<?, ?>) parent
				.getItemAtPosition(position)).get("ItemIndex").toString());

		if (menuItemIndex == 0) {

			// Index 0 sends a StationRequester keyword request before opening
			// ZhanZhanParamActivity; the result of isFeatureDisabled is not used.
			new StationRequester()
					.requestByKeyword(this.mainActivity.getResources().getString(
							R.string.dianzizhanpai));

			RegisterActivity.isFeatureDisabled();

			Intent intent = new Intent();
			intent.setClass(this.mainActivity, ZhanZhanParamActivity.class);
			this.mainActivity.startActivity(intent);
		} else if (menuItemIndex == 1) {
			this.mainActivity.startActivity(new Intent(this.mainActivity, BusNumberActivity.class));
		} else if (menuItemIndex == 2) {
		} else if (menuItemIndex == 3) {
			// Index 3 opens AppointmentActivity only when a primary id is assigned; otherwise it
			// shows a toast saying login is required.
			if (HttpRequestTask.isPrimaryIdAssigned()) {
				this.mainActivity.startActivity(new Intent(this.mainActivity, AppointmentActivity.class));
			} else {
				Toast.makeText(this.mainActivity, "需要登录方可使用", Toast.LENGTH_SHORT).show();
			}
		} else if (menuItemIndex == 4) {
		} else if (menuItemIndex == 5) {
		} else if (menuItemIndex == 6) {
			Intent intent = new Intent(this.mainActivity,
					RouteBusManageActivity.class);
			this.mainActivity.startActivity(intent);
		} else if (menuItemIndex == 7) {
			new StationRequester()
					.requestByKeyword(this.mainActivity.getResources().getString(
							R.string.friendshare));
			// Index 7 shares text whose title is the app name plus a suffix and whose body is the
			// invite text built for the current cityCode.
			AppUtils.shareText(
					this.mainActivity.getResources().getString(R.string.app_name)
							+ "分享", AppUtils.buildInviteText(
							this.mainActivity, AppUtils.cityCode),
					this.mainActivity);
		} else if (menuItemIndex == 8) {
		} else if (menuItemIndex == 9) {
		} else if (menuItemIndex == 10) {
		} else if (menuItemIndex == 11) {
		} else if (menuItemIndex == 12) {

			new StationRequester().requestByKeyword("无线城市");
			Uri uri = Uri.parse(AppUtils.sinaWeiboTag);

			// For city code 0592, the directly parsed tag is replaced by the URI from
			// buildShareUri.
			if (AppUtils.cityCode.equals("0592")) {
				uri = AppUtils.buildShareUri(AppUtils.sinaWeiboTag);
			}

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.mainActivity.startActivity(intent);
		}
	}
}
