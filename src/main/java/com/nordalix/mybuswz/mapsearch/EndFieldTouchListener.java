/*
 * Focuses the destination field and opens its drop-down on every touch, returning false so the
 * field's own touch handling still runs.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.MotionEvent;
import android.view.View;

final class EndFieldTouchListener
  implements View.OnTouchListener
{
  final BusSearchActivity activity;

  EndFieldTouchListener(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.goalEdit.requestFocus();
    this.activity.goalEdit.showDropDown();
    return false;
  }
}
