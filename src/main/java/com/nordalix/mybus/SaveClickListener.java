/*
 * Save handler: rejects an incomplete appointment with a short toast; otherwise snapshots the
 * current appointment into originalAppointment, creates an add or update request, posts a refresh
 * and shows a progress message.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;

final class SaveClickListener implements View.OnClickListener{
	
	final AppointmentDetailActivity activity;

	SaveClickListener(AppointmentDetailActivity paramAppointmentDetailActivity) {
        this.activity = paramAppointmentDetailActivity;
    }
	@Override
	public final void onClick(View v) {
		if (!AppointmentDetailActivity.isDataComplete(this.activity.appointment)){
			Toast.makeText(this.activity, "数据不完整，不能保存", Toast.LENGTH_SHORT).show();
		}
		else {
			
			this.activity.originalAppointment = this.activity.appointment.copy();
			// Modify mode sends request code 122 and a new appointment sends 120; 121 is the code
			// DeleteConfirmListener uses.
			if (this.activity.isModify){
				this.activity.request = new HttpRequestTask(AppUtils.deviceTag, 122, this.activity.appointment, activity);
			}
			else{
				this.activity.request = new HttpRequestTask(AppUtils.deviceTag, 120, this.activity.appointment, activity);
			}
			this.activity.postRefresh();
			this.activity.showProgress(true, "正在提交数据，请稍等。。。");
		}
	}

}
