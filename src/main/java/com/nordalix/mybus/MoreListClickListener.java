/*
 * Dispatches taps on the "more" list by reading the ItemIndex value from the tapped row's map.
 * Indices 0 to 9 open a screen, share text or branch on the app's state, and any other index does
 * nothing.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

import java.util.HashMap;

final class MoreListClickListener implements AdapterView.OnItemClickListener {
	final MoreListActivity activity;

	MoreListClickListener(MoreListActivity owner) {
		this.activity = owner;
	}

	public final void onItemClick(AdapterView<?> ad, View view, int position,
			long id) {
		HashMap<String, Object> map = (HashMap<String, Object>) ad.getItemAtPosition(position);
		// ItemIndex may be stored as any type and goes through toString and parseInt, so a value
		// that isn't a number throws NumberFormatException.
		int index = Integer.parseInt(map.get("ItemIndex").toString());
		
		if (index == 0) {		
			
			Intent i = new Intent();
			i.setClass(this.activity, SelectCityActivity.class);
			this.activity.startActivity(i);
		}
		else if (index == 1)
		{
			// While the news ticker is updating, the news list does not open and a short toast
			// appears instead.
			if( com.nordalix.mybuswz.defines.NewsTickerView.updating )
				Toast.makeText(this.activity, "内容正在更新中，请稍等。。。", Toast.LENGTH_SHORT).show();
			else
			{
				Intent i = new Intent();
				i.setClass(this.activity, NewsListActivity.class);
				this.activity.startActivity(i);
			}
		}
		else if (index == 2)
		{
			Intent i = new Intent();
			i.setClass(this.activity, AdviceActivity.class);
			this.activity.startActivity(i);
		}
		else if (index == 3)
		{
			// Index 3 shares invite text built for the current city code, with the app name plus a
			// suffix as its title.
			com.nordalix.mybuswz.defines.AppUtils.shareText( this.activity.getResources().getString(R.string.app_name) + "分享" , 
					com.nordalix.mybuswz.defines.AppUtils.buildInviteText(activity, com.nordalix.mybuswz.defines.AppUtils.cityCode), 
					this.activity );
		}
		else if( index == 4 )
		{
			Intent i = new Intent();
			i.setClass(this.activity, SettingActivity.class);
			this.activity.startActivity(i);
		}
		else if( index == 5 )
		{
			Intent i = new Intent();
			i.setClass(this.activity, HelpActivity.class);
			this.activity.startActivity(i);
		}
		else if( index == 6 )
		{
			Intent i = new Intent();
			i.setClass(this.activity, AboutActivity.class);
			this.activity.startActivity(i);
		}
		else if( index == 7 )
		{
			// Index 7 compares the city code with one fixed value: a match shows a selector on the
			// owner screen, and anything else opens weiboUrl through ACTION_VIEW.
			if( com.nordalix.mybuswz.defines.AppUtils.cityCode.equals("0592") )
			{
				this.activity.showWeiboSelector();
			}
			else
			{
				Uri uri = Uri.parse( com.nordalix.mybuswz.defines.AppUtils.weiboUrl );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		}
		else if( index == 8 )
		{
			// Index 8 sends a user with no primary id assigned to registration; otherwise it opens
			// the account manager.
			if( !HttpRequestTask.isPrimaryIdAssigned() )
			{
				AppUtils.openRegister(activity);
			}
			else
			{
				activity.showAccountManager();
			}
		}
		else if( index == 9 )
		{
			// Index 9 opens the new-functions demo screen.
			activity.startActivity(new Intent(activity, NewFunsDemoActivity.class));
		}
	}
}
