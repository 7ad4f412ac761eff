/*
 * Focus listener bound to the station-query activity; the end input gaining or losing focus
 * triggers no action.
 */
package com.nordalix.mybus;

import android.view.View;

final class HcParamSecondFocusListener implements View.OnFocusChangeListener
{
  final HcParamActivity hcParamActivity;

  HcParamSecondFocusListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
  }
}
