/*
 * Focus listener bound to the station-query activity; the start input gaining or losing focus
 * triggers no action.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamFirstFocusListener implements View.OnFocusChangeListener
{
  final HcParamActivity hcParamActivity;

  HcParamFirstFocusListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onFocusChange(View paramView, boolean paramBoolean) {
   
  }
}
