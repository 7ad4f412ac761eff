/*
 * When its button becomes checked, sets filterMode to 2 and rebuilds the bus list with that mode;
 * an unchecked event is ignored and leaves filterMode as it was.
 */
package com.nordalix.mybus;

import android.widget.CompoundButton;

final class ThirdLockCheckedListener implements CompoundButton.OnCheckedChangeListener {
  ThirdLockCheckedListener(LockBusNumberActivity lockbusnumberactivity) {
    this.activity = lockbusnumberactivity;
    return;
  }
  
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      activity.filterMode = 2;
      LockBusNumberActivity.refreshBusList(activity, activity.filterMode);
      return;
    }
  }

  final LockBusNumberActivity activity;
}
