/*
 * Opens the search field's drop-down whenever the field gains focus; losing focus is ignored.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class InputFocusChangeListener
  implements View.OnFocusChangeListener
{
  final PoiSearchActivity activity;

  InputFocusChangeListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      this.activity.searchInput.showDropDown();
  }
}
