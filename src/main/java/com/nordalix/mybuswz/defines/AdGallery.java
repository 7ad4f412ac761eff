/*
 * Drives a rotating ad banner inside the host activity. It binds the layout's gallery, number
 * strip and close button, sizes them for portrait or landscape, and installs the click, selection
 * and touch listeners. A background AutoSlideTask advances currentIndex every four seconds and
 * posts it through SlideHandler, which moves the gallery on the main thread. The touching and
 * resumePending flags, set by GalleryTouchListener, pause that loop. The static show flags are
 * shared by every instance and cleared by CloseClickListener, so a closed banner stays hidden
 * whenever a later updateVisibility runs.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.Collections;
import java.util.Vector;

public final class AdGallery {
	/**
	 * Process-wide switches. updateVisibility reads the landscape flag when portrait is true and
	 * the portrait flag otherwise, which is the same flag CloseClickListener clears for that mode.
	 */
	public static boolean showLandscapeGallery = true;
	public static boolean showPortraitGallery = true;

	Activity activity = null;

	/**
	 * Bucket taken from the display height in the constructor: 0 up to 320 px, 1 up to 480, 2 up
	 * to 800, and 3 above that.
	 */
	private int screenSizeLevel = 2;
	private boolean autoSlideStarted = false;

	/**
	 * Written by AutoSlideTask on its own thread and by GalleryItemSelectedListener on user
	 * selection, so auto-sliding continues from wherever the user left off.
	 */
	int currentIndex = 0;//当前滑到第几页

	SlideHandler handler = new SlideHandler(this);

	boolean touching = false;//有无触摸
	/**
	 * Set when a touch is released so AutoSlideTask skips one tick, giving the user a full extra
	 * interval before the next automatic slide.
	 */
	boolean resumePending = false;
	boolean portrait = true;

	private boolean showNumbers = true;

	AbsoluteLayout galleryLayout;
	MyGallery gallery;//自定义滚动条gallery
	private LinearLayout numberLayout;
	private ImageButton closeButton;

	private RelativeLayout numberContainer;
	private RelativeLayout closeContainer;

	/**
	 * Raw Vector whose elements are cast to AdDisplayable by the adapter and the click listener;
	 * gallery positions index straight into it.
	 */
	Vector items;

	public AdGallery(Activity activity, Vector items, boolean portrait,
			boolean showNumbers) {
		this.activity = activity;
		this.items = items;
		this.portrait = portrait;

		this.showNumbers = showNumbers;

		//按叉叉关闭图片
		closeButton = (ImageButton) activity.findViewById(R.id.close_icon);
		closeButton.setOnClickListener(new CloseClickListener(this));

		// Landscape banners show ads in random order, while portrait keeps the caller's order; the
		// shuffle reorders the caller's Vector in place.
		if(!portrait)
			Collections.shuffle(items);
		
		// The y values given here are overwritten below from the gallery height, so only the x
		// offsets carry through.
		AbsoluteLayout.LayoutParams galleryNumberParam = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 5, 100);
		AbsoluteLayout.LayoutParams galleryCloseParam = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 150);
		
		galleryLayout = (AbsoluteLayout) this.activity.findViewById(R.id.layout_gallery);		
		gallery = (MyGallery) this.activity.findViewById(R.id.gallery);
		gallery.setFadingEdgeLength(0);//两边无渐变色

		numberLayout = (LinearLayout) this.activity.findViewById(R.id.gallery_number);

		numberContainer = (RelativeLayout)this.activity.findViewById(R.id.gallery_number_rl);
		closeContainer = (RelativeLayout)this.activity.findViewById(R.id.close_rl);
		
		if(this.portrait) {
			closeContainer.setVisibility(View.GONE);
		}
		
		DisplayMetrics m = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(m);
		
		//设置图片大小
		ViewGroup.LayoutParams lp = gallery.getLayoutParams();
		// Overlays are placed relative to the gallery height. In portrait the gallery is 120dp
		// tall, the number strip sits 30dp above its bottom and the close button 80dp; in
		// landscape these are 55dp, 15dp and 40dp.
		if(this.portrait) {
			lp.height = AppUtils.dpToPx(this.activity,120);
			galleryNumberParam.y = lp.height - AppUtils.dpToPx(this.activity,30);
			galleryCloseParam.y = lp.height - AppUtils.dpToPx(this.activity,80);
		}
		else {
			lp.height = AppUtils.dpToPx(this.activity,55);
			galleryNumberParam.y = lp.height - AppUtils.dpToPx(this.activity,15);
			galleryCloseParam.y = lp.height -AppUtils.dpToPx(this.activity,40);
			galleryCloseParam.x = galleryCloseParam.x + 5;
		}

		if (m.heightPixels <= 320) {
			screenSizeLevel = 0;
		} else if (m.heightPixels > 320 && m.heightPixels <= 480) {
			screenSizeLevel = 1;
		} else if (m.heightPixels > 480 && m.heightPixels <= 800) {	
			screenSizeLevel = 2;
		} else if (m.heightPixels > 800 && m.heightPixels <= 1000) {			
			screenSizeLevel = 3;
		}else if(m.heightPixels > 1000){
			screenSizeLevel = 3;
		}
		
		//调整图片布局
		gallery.setLayoutParams(lp);
		numberContainer.setLayoutParams(galleryNumberParam);
		closeContainer.setLayoutParams(galleryCloseParam);

		// 添加gallery事件处理
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

		// catch touch
		gallery.setOnTouchListener(new GalleryTouchListener(this));

		// 图片自动按顺序滑动，每隔4秒循环执行
		if (!autoSlideStarted) {
			autoSlideStarted = true;
			new Thread(new AutoSlideTask(this), "启动自动图片线程").start();
		}
		
		// Runs last because it sets the adapter and the visibility, which rely on the layout and
		// listeners already being in place.
		showItems(items);
	}

	/**
	 * Rebuilds the page indicator from scratch with one gray label per item, numbered from 1. The
	 * label at the given position is drawn at size 20 and the rest at 14, so for three items and
	 * position 1 the label "2" is enlarged.
	 */
	void refreshNumbers(int position) {
		numberLayout.removeAllViewsInLayout();

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				TextView tv = new TextView(activity);
				tv.setText(i + 1 + "  ");
				tv.setTextColor(activity.getResources().getColorStateList(
						R.color.lightgray));
				tv.setTextSize(14);
				if (position == i) {
					tv.setTextSize(20);
				}

				numberLayout.addView(tv);
			}
		}
	}

	/**
	 * Replaces the item list and shows the banner only when there is at least one item and the
	 * relevant show flag is set; it returns false when it hides the banner. The number strip
	 * appears only if numbering is enabled and there is more than one item, so a single ad shows
	 * no "1".
	 */
	public final boolean updateVisibility(Vector items) {
		boolean ret = true;
		
		this.items = items;
		
		boolean canShow = this.portrait ? showLandscapeGallery : showPortraitGallery;
		if (items != null && items.size() > 0 && screenSizeLevel >= 0 && canShow) {
			// 满足大小要求
			galleryLayout.setVisibility(View.VISIBLE);
			if(screenSizeLevel >= 0){
				if(showNumbers && items.size() > 1)
					numberLayout.setVisibility(View.VISIBLE);
				else
					numberLayout.setVisibility(View.GONE);
			}
		} else {
			// 不满足大小要求;		
			// 设不显示,此函数会设否
			galleryLayout.setVisibility(View.GONE);
			ret = false;
		}

		return ret;
	}

	/**
	 * A new adapter is built only for a non-empty list. A null or empty list keeps the old
	 * adapter, but updateVisibility then hides the layout.
	 */
	public final void showItems(Vector vals) {
		if (vals != null && vals.size() > 0) {
			gallery.setAdapter(new AdImageAdapter(activity, vals));

			/* 设置序号框 */
			refreshNumbers(0);
		} 

		updateVisibility(vals);
	}
}
