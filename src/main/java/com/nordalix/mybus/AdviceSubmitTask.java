/*
 * Runs after an advice submission returns. It closes any progress dialog, then checks reply code
 * 77: with reply data it shows a thank-you toast and closes the activity, and without data it
 * shows a failure toast.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.AppUtils;

final class AdviceSubmitTask implements Runnable
{
  final AdviceActivity adviceActivity;

  AdviceSubmitTask(AdviceActivity adviceActivity)
  {
  	this.adviceActivity = adviceActivity;
  }
  
  public final void run()
  {
    if (this.adviceActivity.progressDialog != null)
    {
      this.adviceActivity.progressDialog.dismiss();
      this.adviceActivity.progressDialog.cancel();
      AdviceActivity.clearProgressDialog(this.adviceActivity);
    }
    // Any other reply code leaves the activity open and shows no message.
    if (this.adviceActivity.replyCode == 77)
    {
      if (this.adviceActivity.replyData != null)
      {
        AppUtils.showShortToast(this.adviceActivity, "您的意见已经上传，谢谢");
        this.adviceActivity.finish();
      }
      else
      {
        AppUtils.showShortToast(this.adviceActivity, "由于网络或其它原因，您的意见上传不成功");
      }
    }
  }
}
