/*
 * Strips the spaces around the start-station input whenever its text ends with a space.
 */
package com.nordalix.mybus;

import android.text.Editable;
import android.text.TextWatcher;

final class HcParamFirstTextWatcher implements TextWatcher
{
  final HcParamActivity hcParamActivity;

  HcParamFirstTextWatcher(HcParamActivity hcParamActivity)
  {
    this.hcParamActivity = hcParamActivity;
  }
  
  public final void afterTextChanged(Editable paramEditable) {
    if (this.hcParamActivity.startStationInput.getText().toString().endsWith(" "))
    {
      // trim also removes leading spaces, so " Park " becomes "Park". setText fires this watcher
      // again, but the trimmed text no longer ends with a space, so it stops there.
      String str = this.hcParamActivity.startStationInput.getText().toString().trim();
      this.hcParamActivity.startStationInput.setText(str);
      // Puts the cursor back at the end of the trimmed text, at 4 for "Park".
      this.hcParamActivity.startStationInput.setSelection(str.length());
    }
  }
  
  public final void beforeTextChanged(CharSequence cs, int paramInt1, int paramInt2, int paramInt3) {
  }
  
  public final void onTextChanged(CharSequence cs, int paramInt1, int paramInt2, int paramInt3) {
   
  }
}
