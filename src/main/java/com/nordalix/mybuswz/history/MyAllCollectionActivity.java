/*
 * Shows the bus-collection and map-collection screens as two pages of a ViewPager. Each page is
 * the decor view of a child activity started through the LocalActivityManager under a fixed id.
 * The "BusOrMapFlag" extra picks the starting page and is passed on to the map page as its "Flag".
 * currentIndex records the shown page, and updatePage makes that page's activity the current child
 * and tells it to redraw.
 */
package com.nordalix.mybuswz.history;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.MyViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：两页，公交收藏（MyCollectionActivity）和地图收藏（MapCollectionSelectorActivity）。
 * BusOrMapFlag 为 1 时打开地图收藏页，选中的地图收藏返回给调用者。
 */
public class MyAllCollectionActivity extends ActivityGroup {

	ViewPager viewPager;
	View tabIndicator;
	TranslateAnimation slideAnimation;
	int currentIndex = 0;
	int tabWidth = 0;
	private int mapFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_all_collection);
		mapFlag = getIntent().getIntExtra("BusOrMapFlag", 0);
		tabIndicator = findViewById(R.id.collection_cursor);
		// Half the screen width in pixels, one slot for each of the two tabs.
		tabWidth = getResources().getDisplayMetrics().widthPixels / 2;
		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this, (byte) 0));
		findViewById(R.id.menu).setOnClickListener(new OptionsMenuClickListener(this, (byte) 0));
		findViewById(R.id.collection_tab_bus).setOnClickListener(new FirstTabClickListener(this));
		findViewById(R.id.collection_tab_map).setOnClickListener(new SecondTabClickListener(this));

		List pages = new ArrayList();
		pages.add(getLocalActivityManager().startActivity("MyCollection", pageIntent(0)).getDecorView());
		pages.add(getLocalActivityManager().startActivity("MapCollection", pageIntent(1)).getDecorView());
		viewPager = (ViewPager) findViewById(R.id.collection_pager);
		viewPager.setAdapter(new MyViewPageAdapter(pages));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Flag 1 opens on the map page; any other value, including the default 0, opens on the bus
		// page.
		viewPager.setCurrentItem(mapFlag == 1 ? 1 : 0);
		// currentIndex must match the pager before updatePage runs, because updatePage chooses the
		// child id from it.
		currentIndex = viewPager.getCurrentItem();
		updatePage();
	}

	/**
	 * Page 0 builds the bus-collection intent; any other number builds the map-collection intent,
	 * which carries mapFlag as "Flag".
	 */
	private Intent pageIntent(int page) {
		Intent intent = new Intent();
		if (page == 0) {
			intent.setClass(this, MyCollectionActivity.class);
		} else {
			intent.setClass(this, MapCollectionSelectorActivity.class);
			intent.putExtra("Flag", mapFlag);
		}
		return intent;
	}

	/** 显示的页成为当前 Activity（菜单按钮打开它的菜单），并刷新它 */
	final void updatePage() {
		// The same ids as in onCreate are reused, so the child started earlier under that id is
		// brought forward rather than a separate one being added. Then getCurrentActivity returns
		// the shown page, and the instanceof checks pick its own redraw method.
		getLocalActivityManager().startActivity(currentIndex == 0 ? "MyCollection" : "MapCollection",
				pageIntent(currentIndex));
		if (getCurrentActivity() instanceof MyCollectionActivity)
			((MyCollectionActivity) getCurrentActivity()).refresh();
		else if (getCurrentActivity() instanceof MapCollectionSelectorActivity)
			((MapCollectionSelectorActivity) getCurrentActivity()).refreshList();
	}
}
