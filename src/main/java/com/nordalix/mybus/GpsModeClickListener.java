/*
 * Click listener bound to a GPSModeActivity; clicks trigger no action. Its package-visible
 * constructor takes a byte and delegates to the private one.
 */
package com.nordalix.mybus;

import android.view.View;

final class GpsModeClickListener implements View.OnClickListener
{
  final GPSModeActivity gpsModeActivity;
  
  private GpsModeClickListener(GPSModeActivity activity)
  {
    gpsModeActivity = activity;
  }
  
  GpsModeClickListener(GPSModeActivity activity, byte paramByte)
  {
    this(activity);
  }
  
  public final void onClick(View paramView)
  {
  }
}
