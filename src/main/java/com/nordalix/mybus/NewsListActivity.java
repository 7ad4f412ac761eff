/*
 * Lists news titles from NewsTitleService.newsList and marks each with a "new" icon unless it is
 * already in the stored news tables. The list is rebuilt on resume and when either registered
 * broadcast arrives. The refresh menu item starts NewsTitleService and shows a non-cancelable
 * dialog that the service's status broadcast dismisses. On destroy every listed item is stored and
 * a new-tip broadcast is sent, so those items are no longer marked as new later.
 */
package com.nordalix.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.NewsItem;
import com.nordalix.mybuswz.defines.RowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NewsListActivity extends BaseActivity {
	ListView newsListView = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);		
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		this.showStatus(this.getTitle().toString());
		this.showMenuButton();
		newsListView = (ListView) findViewById(R.id.textLV);
		newsListView.setOnItemClickListener(new NewsListItemClickListener(this));
		TextView title =null;
        // Lookup and setText are wrapped so that a layout without R.id.title, where findViewById
        // returns null, does not crash; the exception is ignored.
        try {
        	title =(TextView) findViewById(R.id.title);
            title.setText(getResources().getString(R.string.news)+"列表");
		} catch (Exception e) {
		}
		loadDefaultAds();
	}
	
	/**
	 * There are three cases. A non-empty list builds the adapter. An empty list, which is what the
	 * service leaves right after a start, shows a toast and keeps the screen. A null list, meaning
	 * the service has not started yet, shows a toast and closes the screen.
	 */
	final void loadNewsList() {
		if (NewsTitleService.newsList != null && NewsTitleService.newsList.size() > 0) {
			Vector newsList = NewsTitleService.newsList;
			List<Map<String,Object>> listItem = new ArrayList<Map<String,Object>>();
			
			Vector revokeList = AppUtils.loadFavorites(this, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable());
			for(int i = 0; i < newsList.size(); i++){
				NewsItem newsItem = (NewsItem)newsList.elementAt(i);
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("NewsType", newsItem.getTitle2());
				map.put("NewsTitle", newsItem.getTitle());
				map.put("NewsItem",newsItem);
				// Items already in the stored tables get a transparent icon, so only unseen items
				// show the new marker.
				if (!AppUtils.containsFavorite(revokeList, newsItem))
					map.put("NewTipIcon",R.drawable.ic_new);
				else
					map.put("NewTipIcon",R.drawable.transparent);
				
				listItem.add(map);
			}
			RowAdapter listItemAdapter = new RowAdapter(this,
					listItem, R.layout.news_list, new String[] {
							"NewsType","NewsTitle","NewTipIcon" }, new int[] { R.id.newsType,
							R.id.newsTitle,R.id.new_tip_setting });
			listItemAdapter.setViewBinder(new NewsImageViewBinder(this));
			newsListView.setAdapter(listItemAdapter);
    	} else if(NewsTitleService.newsList != null && NewsTitleService.newsList.size() == 0){
			Toast.makeText(this, "暂无"+getResources().getString(R.string.news), 8000).show();
		} else{
			Toast.makeText(this, "正在读取数据，请稍等。。。", 8000).show();
			finish();
		}
	}
	
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		menu.add(0, 1, 0, "刷新");
		super.onCreateOptionsMenu(menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Kept in progressDialog so the receiver can dismiss it when the service reports back;
			// it cannot be cancelled, so it stays until then or until OK is tapped.
			progressDialog = new AlertDialogBuilder(this)
					.setMessage(getResources().getString(R.string.is_reading_data)).setPositiveButton(R.string.ok,
							new EmptyDialogClickListener(this))
					.setCancelable(false).show();
			this.startService(new Intent(this,NewsTitleService.class));
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.loadNewsList();
	}
	@Override
	protected void onDestroy() {
		// Storing every item here is what turns the "new" icons off on later loads.
		if(NewsTitleService.newsList != null){
			for(int i = 0; i < NewsTitleService.newsList.size(); i++){
			NewsItem newsItem = (NewsItem)NewsTitleService.newsList.elementAt(i);	
			AppUtils.addFavorite(this, newsItem, AppUtils.getNewsTable(), AppUtils.getNewsHistoryTable());
			}
			BroadcastSender bs2 = new BroadcastSender(this);
			bs2.broadcast(AppUtils.newTipCheckedBroadcast);
			
		}
		super.onDestroy();
	}
	
	protected void onStart() {
		// Registered here and unregistered in onStop, so broadcasts only update the screen between
		// start and stop.
		titleReceiver = new BroadcastReceiverHelper(this);
		titleReceiver.register("NewsTitleService");
		syncReceiver = new BroadcastReceiverHelper(this);
		syncReceiver.register(AppUtils.newTipCheckedBroadcast);
		super.onStart();

	}

	protected void onStop() {
		unregisterReceiver(titleReceiver);
		unregisterReceiver(syncReceiver);
		super.onStop();
	}
	private BroadcastReceiverHelper titleReceiver = null;
	private BroadcastReceiverHelper syncReceiver = null;
	
	public class BroadcastReceiverHelper extends BroadcastReceiver {
		Context context = null;
		public BroadcastReceiverHelper(Context context){
			this.context = context;
		}
		public final void register(String action) {

			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			context.registerReceiver(this, filter);
		}
		public void onReceive(Context context, Intent intent) {
			// For the service action, the progress dialog is dismissed whatever Msg holds, but the
			// list reloads only when Msg is "OK"; "FAILED" just closes the dialog.
			if(intent.getAction().equals("NewsTitleService")){
				if(progressDialog != null){
					progressDialog.dismiss();
					progressDialog = null;
				}	
				String msg = intent.getStringExtra("Msg");
				if("OK".equals(msg)){
					loadNewsList();
				}
			} else if(intent.getAction().equals(AppUtils.newTipCheckedBroadcast)){
				loadNewsList();
			}
		}
	}
	AlertDialogBuilder progressDialog = null;
}
