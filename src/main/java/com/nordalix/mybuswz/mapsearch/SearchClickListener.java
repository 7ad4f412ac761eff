/*
 * Starts the search activity's search routine when the button is clicked; the keyboard's search
 * action calls the same routine.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class SearchClickListener
  implements View.OnClickListener
{
  final PoiSearchActivity activity;

  SearchClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    PoiSearchActivity.access$1600(this.activity);
  }
}
