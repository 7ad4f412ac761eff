/*
 * Runs after an advice request finishes. On response 151 it clears the new-tip count, announces
 * that tips were checked and parses the returned bytes into the activity's advice list. It then
 * updates the list footers. Any exception closes the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.LineList;

final class AdviceLoadTask implements Runnable {
	final AdviceAndReplyActivity activity;
	AdviceLoadTask(AdviceAndReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			// Responses other than 151 leave the screen untouched, including the progress
			// indicator.
			if(activity.responseCode == 151) {
				AdviceAndReplyActivity.newTipCount = 0;
				new BroadcastSender(activity).broadcast(AppUtils.newTipCheckedBroadcast);
				activity.dismissProgress();
				if(activity.responseData != null && activity.responseData.length != 0) {
					activity.adviceStore = LineList.fromBytes(activity.responseData);
					AdviceAndReplyActivity.appendAdvices(activity);
					activity.hasMore = true;
					
					// A page shorter than pageSize ends paging: with pageSize 10 and 7 lines
					// returned, the load-more footer is hidden.
					if(activity.adviceStore.getLines().size() < activity.pageSize) {
						activity.replyListView.setLoadMoreFooter(false);
						AdviceAndReplyActivity.markRefreshing(activity);
					}
					
				}
				activity.hasMore = true;
				activity.replyListView.updateNoDataFooter();
			}
		} catch(Exception e) {
			activity.finish();
		}
	}

}
