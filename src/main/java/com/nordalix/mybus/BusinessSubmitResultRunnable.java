/*
 * Reports the result of a business submission. Nothing happens while activity.dirty is true;
 * otherwise a null responseData shows a retry toast, and any response shows the success toast and
 * closes the screen.
 */
package com.nordalix.mybus;

import android.widget.Toast;

/**
 * 业务提交结果处理 - 显示成功或失败提示
 */
final class BusinessSubmitResultRunnable implements Runnable {
	private final BusinessActivity activity;

	BusinessSubmitResultRunnable(BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(!activity.dirty) {
			if(activity.responseData == null) {
				Toast.makeText(activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, "提交成功，我们的商务人员会尽快与您联系。", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}
}
