/*
 * Focuses the start field and opens its suggestion drop-down on click, so choices show before any
 * typing.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class StartFieldClickListener
  implements View.OnClickListener
{
  final BusSearchActivity activity;

  StartFieldClickListener(BusSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    this.activity.startEdit.requestFocus();
    this.activity.startEdit.showDropDown();
  }
}
