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
			if(activity.responseType == 151) {
				AdviceAndReplyActivity.unreadCount = 0;
				new BroadcastSender(activity).broadcast(AppUtils.newTipCheckedBroadcast);
				activity.dismissProgress();
				if(activity.responseData != null && activity.responseData.length != 0) {
					activity.adviceList = LineList.fromBytes(activity.responseData);
					AdviceAndReplyActivity.showAdvices(activity);
					activity.loaded = true;
					
					if(activity.adviceList.getItems().size() < activity.pageSize) {
						activity.listView.setLoadMoreEnabled(false);
						AdviceAndReplyActivity.hideLoadMore(activity);
					}
					
				}
				activity.loaded = true;
				activity.listView.onRefreshComplete();
			}
		} catch(Exception e) {
			activity.finish();
		}
	}

}
