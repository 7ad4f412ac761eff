/*
 * Moves TipsView back one tip, wrapping from index 0 to tipCount - 1, then shows that tip and
 * marks it read.
 */
package com.nordalix.mybuswz.tips;

import android.view.View;

/**
 * TipsView 查看上一条小贴士的监听器
 * 
 */
final class PrevTipClickListener implements View.OnClickListener {

	final TipsView view;

	PrevTipClickListener(TipsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.index == 0) {
			view.index = view.tipCount - 1;
		} else {
			view.index--;
		}
		view.showTip();
	}
}
