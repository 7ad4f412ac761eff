/*
 * Submits the query whenever any row of the attached list is tapped, whatever its position.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class HcParamItemClickListener implements AdapterView.OnItemClickListener
{
  final HcParamActivity hcParamActivity;

  HcParamItemClickListener(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.hcParamActivity.submitQuery();
  }
}
