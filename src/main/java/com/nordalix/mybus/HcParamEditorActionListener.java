/*
 * Submits the query when the keyboard reports action id 3 and returns true to consume it. Any
 * other action returns false, so default handling goes on.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.widget.TextView;

final class HcParamEditorActionListener implements TextView.OnEditorActionListener
{
  final HcParamActivity hcParamActivity;
  
  HcParamEditorActionListener(HcParamActivity HcParamActivity)
  {
  	hcParamActivity = HcParamActivity;
  }
  
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == 3)
    {
      hcParamActivity.submitQuery();
      boolean handled = true;
      return handled;
    }
    else
    {
    	boolean handled = false;
    	return handled;
    }
  }
}
