/*
 * Positive dialog handler for deletion: when the activity is not in modify mode it simply closes;
 * otherwise it creates a request with code 121 for the appointment, posts a refresh and shows a
 * progress message.
 */
package com.nordalix.mybus;

import android.content.DialogInterface;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener{
	
	final AppointmentDetailActivity activity;

	DeleteConfirmListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!this.activity.isModify){
			this.activity.finish();
		}
		else{
			this.activity.request = new HttpRequestTask(AppUtils.deviceTag, 121, this.activity.appointment, activity);
			this.activity.postRefresh();
			this.activity.showProgress(true, "正在删除数据，请稍等。。。");
		}
	}

}
