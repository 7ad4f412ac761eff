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
    if (this.adviceActivity.uploader != null)
    {
      this.adviceActivity.uploader.stop();
      this.adviceActivity.uploader.close();
      AdviceActivity.onUploadFinished(this.adviceActivity);
    }
    if (this.adviceActivity.status == 77)
    {
      if (this.adviceActivity.result != null)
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
