/*
 * Submits the advice form from the keyboard: when the editor reports action id 4 it calls
 * AdviceActivity.submitAdvice and consumes the event, while any other action is passed back
 * unhandled.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.widget.TextView;

final class AdviceEditorActionListener implements TextView.OnEditorActionListener {
  AdviceEditorActionListener(AdviceActivity adviceactivity) {
    this.activity = adviceactivity;
    return;
  }
  
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == 4) {
      AdviceActivity.submitAdvice(activity);
      return true;
    }
    return false;
  }

  final AdviceActivity activity;
}
