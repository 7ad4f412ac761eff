/*
 * Strips the spaces around the end-station input whenever its text ends with a space.
 */
package com.nordalix.mybus;

import android.text.Editable;
import android.text.TextWatcher;

final class HcParamSecondTextWatcher implements TextWatcher
{
  final HcParamActivity hcParamActivity;

  HcParamSecondTextWatcher(HcParamActivity hcParamActivity)
  {
     this.hcParamActivity = hcParamActivity;
  }
  
  public final void afterTextChanged(Editable paramEditable) {
    if (this.hcParamActivity.endStationInput.getText().toString().endsWith(" "))
    {
      // trim also removes leading spaces, so " Park " becomes "Park". setText fires this watcher
      // again, but the trimmed text no longer ends with a space, so it stops there.
      String str = this.hcParamActivity.endStationInput.getText().toString().trim();
      this.hcParamActivity.endStationInput.setText(str);
      // Puts the cursor back at the end of the trimmed text, at 4 for "Park".
      this.hcParamActivity.endStationInput.setSelection(str.length());
    }
  }
  
  public final void beforeTextChanged(CharSequence cs, int paramInt1, int paramInt2, int paramInt3) {
  }
  
  public final void onTextChanged(CharSequence cs, int paramInt1, int paramInt2, int paramInt3) {
  }
}
