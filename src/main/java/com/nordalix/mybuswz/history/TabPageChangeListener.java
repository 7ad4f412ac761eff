/*
 * Moves MyAllCollectionActivity's tab indicator when the pager selects a new page and then asks
 * the activity to update that page; the scroll and state callbacks do nothing.
 */
package com.nordalix.mybuswz.history;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * 添加切换事件
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final MyAllCollectionActivity activity;
	TabPageChangeListener(MyAllCollectionActivity activity){
		this.activity = activity;
	}
	
	//此方法在页面被选择的时候调用
	public final void onPageSelected(int arg0) {
		// Built before currentIndex changes, so the slide runs from the old tab offset to the new
		// one; with tabWidth 200, moving from page 0 to page 2 animates x from 0 to 400.
		activity.slideAnimation = new TranslateAnimation(activity.currentIndex * activity.tabWidth, activity.tabWidth * arg0, 0, 0);   
	       
        activity.currentIndex = arg0;   		
        activity.slideAnimation.setDuration(100);   
        // fillAfter keeps the indicator at the end position once the 100 ms animation finishes.
        activity.slideAnimation.setFillAfter(true);   
        activity.tabIndicator.startAnimation(activity.slideAnimation);  
        activity.updatePage();
	}
	
	//此方法在页面滚动的时候调用
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	//此方法是在状态改变的时候调用
	public final void onPageScrollStateChanged(int state) {}  
}
