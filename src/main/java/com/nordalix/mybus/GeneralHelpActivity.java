/*
 * Shows a help list built from the launching intent, with texts from HelpInfo and optional icon
 * resource ids from HelpIcon paired by index. The screen returns early without building the list
 * when AppUtils.ensureLoggedIn fails.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小贴士：显示调用界面传入的帮助条目（HelpInfo 文字，HelpIcon 对应图标）
 */
public class GeneralHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
		setContentView(R.layout.textselector);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		hideTopNotifyBar();
		((TextView) findViewById(R.id.title)).setText("小贴士");

		// Either extra may be absent. A null HelpInfo gives an empty list. A missing or shorter
		// HelpIcon leaves the later rows without an image, so 3 texts and 2 icons give a third row
		// with text only.
		String[] helpInfo = getIntent().getStringArrayExtra("HelpInfo");
		int[] helpIcon = getIntent().getIntArrayExtra("HelpIcon");
		List<Map<String, Object>> helpList = new ArrayList<Map<String, Object>>();
		for (int i = 0; helpInfo != null && i < helpInfo.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			if (helpIcon != null && i < helpIcon.length) {
				map.put("ItemImage", helpIcon[i]);
			}
			map.put("ItemText", helpInfo[i]);
			helpList.add(map);
		}
		ListView listView = (ListView) findViewById(R.id.textLV);
		// Rows without an ItemImage entry leave that image view unbound.
		listView.setAdapter(new SimpleAdapter(this, helpList, R.layout.menulist_item,
				new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText }));
	}
}
