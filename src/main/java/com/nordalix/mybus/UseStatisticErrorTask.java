/*
 * Error path for the usage-statistics screen. It closes and cancels the progress dialog if there
 * is one, clears the activity's reference to it, shows the reading-error toast, and finishes the
 * activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class UseStatisticErrorTask implements Runnable {
	
	final UseStatisticActivity activity;
	
	
	UseStatisticErrorTask(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog.cancel();
			UseStatisticActivity.clearProgressDialog(activity);
		}
		
		AppUtils.showLongToast(activity, activity.getResources().getString(R.string.reading_exception));
		activity.finish();
	}
}
