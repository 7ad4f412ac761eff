/*
 * Opens a tapped news entry through the news ticker. The exception is an item whose distance field
 * is "1" when no primary id is assigned and the special-region check passes: the user then sees a
 * login prompt and the registration screen opens.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsItem;

import java.util.HashMap;

final class NewsListItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListActivity activity;
	
	NewsListItemClickListener( NewsListActivity owner )
	{
		this.activity = owner;
	}
	
	public final void onItemClick(AdapterView<?> ad, View view, int position,
			long id) 
	{
		// The row is read from the activity's newsListView rather than from the ad argument, and
		// its map holds the item under the key "NewsItem".
		HashMap<String, Object> map = (HashMap<String, Object>) this.activity.newsListView
				.getItemAtPosition(position);
		
		NewsItem t = (NewsItem)map.get("NewsItem");
		
		if( t.getDistance().equals("1") && HttpRequestTask.isPrimaryIdAssigned() == false && RegisterActivity.isSpecialRegion() == true ) 
		{
			Toast.makeText(this.activity, R.string.action_need_login, 8000).show();
			AppUtils.openRegister(activity);
			
		}
		else
			com.nordalix.mybuswz.defines.NewsTickerView.handleItemClick(this.activity, t);
	}
}
