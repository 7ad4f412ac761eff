/*
 * Each click submits the query through the activity's submitQuery. The byte-taking constructor
 * only delegates to the private one.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamSearchClickListener implements View.OnClickListener
{
  final HcParamActivity hcParamActivity;
  
  private HcParamSearchClickListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  HcParamSearchClickListener(HcParamActivity hcParamActivity, byte paramByte)
  {
    this(hcParamActivity);
  }
  
  public final void onClick(View paramView)
  {
    this.hcParamActivity.submitQuery();
  }
}
