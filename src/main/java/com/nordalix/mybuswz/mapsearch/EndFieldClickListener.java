/*
 * Focuses the destination field and opens its suggestion drop-down on click, so choices show
 * before any typing.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class EndFieldClickListener
  implements View.OnClickListener
{
  final BusSearchActivity activity;

  EndFieldClickListener(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    this.activity.goalEdit.requestFocus();
    this.activity.goalEdit.showDropDown();
  }
}
