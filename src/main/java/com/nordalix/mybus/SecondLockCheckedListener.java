/*
 * When its button becomes checked, sets filterMode to 1 and rebuilds the bus list with that mode;
 * an unchecked event is ignored and leaves filterMode as it was.
 */
package com.nordalix.mybus;

import android.widget.CompoundButton;

final class SecondLockCheckedListener implements CompoundButton.OnCheckedChangeListener {
  SecondLockCheckedListener(LockBusNumberActivity lockbusnumberactivity) {
    this.activity = lockbusnumberactivity;
    return;
  }
  
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      activity.filterMode = 1;
      LockBusNumberActivity.refreshBusList(activity, activity.filterMode);
      return;
    }
  }

  final LockBusNumberActivity activity;
}
