/*
 * Personal screen with a twelve-cell grid that is rebuilt on every resume, an exit confirmation on
 * the back key, and a helper that opens the website history list only when it has entries.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MeActivity extends Activity {

	// 打开网址收藏，没有时给出提示
	static void openUrlCollection(MeActivity activity) {
		// History is reloaded on each call. With zero entries, a toast is shown and no screen
		// opens.
		if (HistoryManager.load(activity, HistoryManager.TYPE_WEBSITE).getItems().size() > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, HistorySelectorActivity.class);
			Bundle bundle = new Bundle();
			// The title and HistoryType extras tell HistorySelectorActivity which list to show.
			bundle.putString("Title", "网址收藏");
			bundle.putInt("HistoryType", HistoryManager.TYPE_WEBSITE);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "没有网址收藏", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

	}

	/**
	 * The back key shows the exit dialog and returns true, consuming the event. Every other key
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ThemedDialog isExit = new AlertDialogBuilder(MeActivity.this).setMessage(
					"是否退出" + this.getResources().getString(R.string.app_name) + "？")
					.setPositiveButton("是", new MeLogoutDialogListener(this))
					.setNegativeButton("否", new MeCancelDialogListener(this)).create();
			// 显示对话框
			isExit.show();

		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
    protected void onResume(){
		super.onResume();
        // Runs on every resume, so the adapter and click listener are replaced each time the
        // screen returns.
        final GridView gridview = (GridView) findViewById(R.id.gridview);
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();	
        // 功能格（ItemIndex 见 MeMenuItemClickListener）：应用市场、地图收藏、网址收藏、微信、微博、使用统计、天气、QQ、周边生活、电子站牌、实时路况、周边的士
        int[] itemImages = {R.drawable.icon, R.drawable.btn_collection_normal, R.drawable.search_history, R.drawable.tjhy,
        		R.drawable.grid_wxcs, R.drawable.info, R.drawable.refresh, R.drawable.gfwb, R.drawable.icon_class_hotel,
        		R.drawable.grid_dzzp, R.drawable.icon_roadcondition_on, R.drawable.taxi};
        for (int i = 0; i < itemImages.length; i++) {
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	map.put("ItemImage", itemImages[i]);
        	// Here ItemIndex equals the position, 0 through 11, unlike the main screen's explicit
        	// index table.
        	map.put("ItemIndex", i);
        	lstImageItem.add(map);
        }
        SimpleAdapter saImageItems = new SimpleAdapter(this,
        		lstImageItem,// 数据来源 
                R.layout.night_item,// night_item的XML实现
        
                //动态数组与ImageItem对应的子项        
                new String[] {"ItemImage"}, 
                
                //ImageItem的XML文件里面的一个ImageView ID
                new int[] {
                		R.id.ItemImage     
                		}
        );
        //添加并且显示
        gridview.setAdapter(saImageItems);
        //添加消息处理
        gridview.setOnItemClickListener(new MeMenuItemClickListener(this));
}
}
