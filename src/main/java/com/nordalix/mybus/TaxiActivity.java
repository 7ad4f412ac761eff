/*
 * Shows a two-cell grid whose cells lead to nearby-taxi search and taxi-call history, and asks for
 * confirmation before the back key exits. GridItemClickListener handles the cells, and the exit
 * dialog's two listeners handle the answer.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.history.HistorySelectorActivity;

import java.util.ArrayList;

public class TaxiActivity extends BaseActivity {

   /**
    * Opens the history selector only when stored taxi history has items; otherwise shows a toast.
    */
   void showTaxiHistory() {
      if (HistoryManager.load(this, HistoryManager.TYPE_TAXI).getItems().size() > 0) {
         Intent intent = new Intent();
         intent.putExtra("Title", "召车历史记录");
         intent.putExtra("HistoryType", HistoryManager.TYPE_TAXI);
         intent.setClass(this, HistorySelectorActivity.class);
         this.startActivity(intent);
      } else {
         Toast.makeText(this, "没有召车历史记录", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.main);
      if (!AppUtils.ensureLoggedIn(this)) {
         return;
      }
      
      GridView allFunctions = (GridView) this.findViewById(R.id.gridview);
		// 准备要添加的数据源
		ArrayList items = new ArrayList();
		// 功能格：周边的士、召车历史（GridItemClickListener）
		String[] itemTexts = { "周边的士", "召车历史" };
		int[] itemImages = { R.drawable.taxi, R.drawable.search_history };
		// itemTexts and itemImages are parallel arrays, so each index pairs one label with one
		// icon.
		for (int i = 0; i < itemTexts.length; i++) {
			java.util.HashMap item = new java.util.HashMap();
			item.put("ItemImage", itemImages[i]);
			item.put("ItemText", itemTexts[i]);
			items.add(item);
		}

		// The key order here must match the view id order, since SimpleAdapter binds them by
		// position.
		SimpleAdapter adapter = new SimpleAdapter(this, items, /* 数据源 */
               R.layout.night_item, /* xml实现 */
               new String[] { "ItemImage", "ItemText" }, /* 对应map的Key */
               new int[] { R.id.ItemImage, R.id.ItemText });
		// 添加并且显示
		allFunctions.setAdapter(adapter);
		allFunctions.setOnItemClickListener(new GridItemClickListener(this));
   }
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key is always consumed and opens the dialog instead of closing the screen;
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder
			.setTitle("是否退出"
					+ this.getResources().getString(R.string.our_app_name) + "？")
			.setPositiveButton("是", new ExitConfirmListener(this))
			.setNegativeButton("否", new ExitCancelListener(this)).create()
			.show();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
