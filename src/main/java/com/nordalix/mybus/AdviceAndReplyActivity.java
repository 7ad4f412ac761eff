/*
 * Shows the user's advice and the replies to it as a paged list. requestAdvices sends request 151
 * with startIndex and pageSize, and appendAdvices turns the records in adviceStore into row maps
 * and appends them to items. loadRunnable is handed to setupWindow before the layout is set.
 * markRefreshing sets a flag that makes the next requestAdvices switch the load-more footer on
 * first. The options menu and the top-right button both lead to the advice form.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineList;
import com.nordalix.mybuswz.defines.MyListView;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.defines.StringPairRecord;
import com.nordalix.mybuswz.defines.TransitRecord;
import com.nordalix.mybuswz.history.MyCollectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AdviceAndReplyActivity extends BaseActivity implements StatusPayloadListener
{

	/**
	 * Static, so AdviceActivity.onScreenEvent can read it to show or hide its new-reply badge.
	 */
	public static int newTipCount = 0;

	AdviceAndReplyAdapter adapter;
	MyListView replyListView = null;

	LineList adviceStore = null;

	/**
	 * Items build up across pages: appendAdvices only adds to this list and never clears it.
	 */
	List items = new ArrayList();
	int startIndex = 0;
	int pageSize = 10;
	boolean hasMore = true;
	boolean refreshing = false;

	Runnable loadRunnable = new AdviceLoadTask(this);

	// 把已获取的留言与回复加入列表，返回本次获取的条数
	static int appendAdvices(AdviceAndReplyActivity activity)
	{
		int count = 0;
		// With no adviceStore, or an empty one, the method returns 0 and leaves the adapter
		// untouched.
		if (activity.adviceStore != null)
		{
			Vector records = activity.adviceStore.getLines();
			count = records.size();
			if (count > 0)
			{
				for (int index = 0; index < records.size(); index++)
				{
					TransitRecord record = (TransitRecord) records.elementAt(index);
					Map map = new HashMap();
					// The record fields are reused for advice data: name and startStation form the
					// type line, endStation is the advice text, time heads the reply, and remark
					// is the reply.
					map.put("advice_title", "留言类型：" + record.name + "  " + record.startStation);
					map.put("advice_content", record.endStation);
					map.put("reply_title", "回复  " + record.time);
					String reply = record.remark.trim();
					// A blank or whitespace-only remark is shown as "暂无" (none yet).
					if (reply.equals(""))
					{
						reply = "暂无";
					}
					map.put("reply_content", reply);
					// The original record is kept under the AdviceAndReply key, so the click
					// listeners can get the record behind a row.
					map.put("AdviceAndReply", record);
					activity.items.add(map);
				}
				activity.adapter.setItems(activity.items);
				activity.adapter.notifyDataSetChanged();
			}
		}
		return count;
	}

	static void markRefreshing(AdviceAndReplyActivity activity)
	{
		activity.refreshing = true;
	}

	final void requestAdvices()
	{
		// The footer is switched on only when a refresh was flagged, and the flag is cleared at
		// once so it applies to one request only.
		if (refreshing)
		{
			replyListView.setLoadMoreFooter(true);
			refreshing = false;
		}

		StringPairRecord bm1 = new StringPairRecord();
		// The page is described by startIndex (the flag) and pageSize (the value), which is 10 by
		// default.
		bm1.setFlag(startIndex);
		bm1.setValue(pageSize);

		request = new HttpRequestTask(AppUtils.deviceTag, 151, bm1, this);
		postRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.setupWindow(savedInstanceState, loadRunnable);

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题

		setContentView(R.layout.advice_reply);

		if(AppUtils.ensureLoggedIn(this))
		{		
			hideTopNotifyBar();
	
			showMenuButton();
	
			replyListView = (MyListView) findViewById(R.id.poll_listview);
	
			adapter = new AdviceAndReplyAdapter(this, this, items);
			replyListView.setAdapterWithTime(adapter);
	
			replyListView.setOnItemClickListener(new AdviceItemClickListener(
					this));
			replyListView.setOnItemLongClickListener(new AdviceItemLongClickListener(this));
			
			replyListView.setLoadMoreListener(new AdviceAndReplyRefreshListener(this));
	
			((ImageView)findViewById(R.id.title_icon)).setImageDrawable(getResources().getDrawable(R.drawable.info));
			((TextView)findViewById(R.id.title)).setText("留言与回复");
			
	
			requestAdvices();
			
			
			Button sendButton = (Button)findViewById(R.id.topright_button);
			sendButton.setVisibility(View.VISIBLE);
			sendButton.setText("有话\n要说");
	
			sendButton.setOnClickListener(new OpenAdviceClickListener(this, (byte) 0));
		}	
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// The "有话要说" menu item is added only while MyCollectionActivity.instance is non-null.
    	if(MyCollectionActivity.instance != null)
    	{
	        menu.add(0, Menu.FIRST, 0, "有话要说");
    	}
        super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	switch(item.getItemId())
    	{
        // Menu.FIRST matches the item id added in onCreateOptionsMenu. FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing AdviceActivity in the stack and drops the activities above it.
        case Menu.FIRST+0:
    		Intent adviceIntent = new Intent();
    		adviceIntent.setClass(this, AdviceActivity.class);
    		adviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(adviceIntent);
            break;
    	default:
    		break;
        }
    	return super.onOptionsItemSelected(item);
    }
}
