/*
 * Shows one news item. The id record passed in the intent as bytes is decoded and sent as request
 * 1011 through HttpRequestTask, with this activity as the status and payload listener. A refresh
 * is then posted and a progress message shown. The options menu returns to the news list or shares
 * the item once newsItem has been set.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.IdRecord;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.StatusPayloadListener;

public class NewsDetailsActivity extends BaseActivity implements StatusPayloadListener{
	/**
	 * While this is null, the share menu item does nothing.
	 */
	NewsItem newsItem = null;
	IdRecord commonParam = null;
	
	Runnable refreshTask = new NewsDetailsLoader(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.setupWindow(savedInstanceState, refreshTask);
		setContentView(R.layout.newsdetails);	

		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		
		hideTopNotifyBar();
		showMenuButton();
		byte[] commonParamRaw = this.getIntent().getByteArrayExtra("CommonParam");
		this.commonParam = IdRecord.fromBytes(commonParamRaw);
		this.request = new HttpRequestTask(AppUtils.deviceTag, 1011, this.commonParam, this);
		postRefresh();
		showProgress(true, getResources().getString(R.string.is_reading_data));
	}
	
	
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		menu.add(0, 1, 0, "列表");
		menu.add(0, 2, 0, "分享");
		super.onCreateOptionsMenu(menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			Intent containerIntent = new Intent(this,
					NewsListActivity.class);
			// REORDER_TO_FRONT brings an existing list activity forward instead of stacking a new
			// one, and finish removes this detail screen from the back stack.
			containerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(containerIntent);
			finish();
		} else if (item.getItemId() == 2 && newsItem != null) {
			AppUtils.showShareDialog(this, "资讯分享", newsItem.getDate());
		}
		return super.onOptionsItemSelected(item);
	}
}
