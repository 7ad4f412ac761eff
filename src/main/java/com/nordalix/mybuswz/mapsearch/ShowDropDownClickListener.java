/*
 * Reloads the search history before opening the drop-down, so the list reflects the history as it
 * is at the moment of the click.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class ShowDropDownClickListener
  implements View.OnClickListener
{
  final PoiSearchActivity activity;

  ShowDropDownClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    this.activity.loadSearchHistory();
    this.activity.searchInput.showDropDown();
  }
}
