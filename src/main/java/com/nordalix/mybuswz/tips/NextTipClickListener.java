/*
 * Advances TipsView to the next tip, wrapping from the last index back to 0, then shows that tip
 * and marks it read.
 */
package com.nordalix.mybuswz.tips;

import android.view.View;

/**
 * TipsView 查看下一条小贴士的监听器
 * 
 */
final class NextTipClickListener implements View.OnClickListener {

	final TipsView view;

	NextTipClickListener(TipsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.index == view.tipCount - 1) {
			view.index = 0;
		} else {
			view.index++;
		}
		view.showTip();
	}
}
