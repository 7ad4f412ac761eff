/*
 * Turns the spinner selection into a one-based station order string and reloads the bus list under
 * the current filterMode.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class LockNumberSpinnerListener implements AdapterView.OnItemSelectedListener {
  LockNumberSpinnerListener(LockBusNumberActivity lockbusnumberactivity) {
    this.activity = lockbusnumberactivity;
    return;
  }
  
  public final void onItemSelected(AdapterView parent, View view, int position, long id) {
    Spinner spinner = (Spinner) parent;
    // The selected id goes to text, is parsed back and then incremented, so id 0 becomes "1" and
    // id 4 becomes "5".
    String selectedItemId = new StringBuilder(String.valueOf(spinner.getSelectedItemId())).toString();
    int index = Integer.parseInt(selectedItemId);
    selectedItemId = new StringBuilder(String.valueOf(index + 1)).toString();
    activity.stationOrder = selectedItemId;
    LockBusNumberActivity.refreshBusList(activity, activity.filterMode);
  }

  /**
   * With nothing selected, stationOrder and the list stay as they were.
   */
  public final void onNothingSelected(AdapterView adapterview) {
    return;
  }

  final LockBusNumberActivity activity;
}
