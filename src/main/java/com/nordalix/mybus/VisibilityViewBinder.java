/*
 * Shows a TextView only when its bound value is non-null and its text is not empty, and hides it
 * with GONE otherwise; views of other types are left as they are.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

final class VisibilityViewBinder implements SimpleAdapter.ViewBinder {
  VisibilityViewBinder(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final boolean setViewValue(View view, Object obj, String str) {
    if ((view instanceof TextView)) {
      if ((obj != null) && (!obj.toString().equals(""))) {
          ((TextView)view).setVisibility(View.VISIBLE);
      } else {
          ((TextView)view).setVisibility(View.GONE);
      }
    }
    // Returning false lets SimpleAdapter go on to bind the value as usual, so the visible views
    // still get their text.
    return false;
  }

  final HcResultActivity activity;
}
