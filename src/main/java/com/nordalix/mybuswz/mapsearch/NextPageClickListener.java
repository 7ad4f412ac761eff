/*
 * Moves the search one page forward and reruns it with the last keyword, but only while the next
 * button is clickable, so the shared static page index changes only when the button allows it.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class NextPageClickListener
  implements View.OnClickListener
{
  final PoiSearchActivity activity;

  NextPageClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    if (this.activity.nextPageButton.isClickable())
    {
      PoiSearchActivity.pageIndex = 1 + PoiSearchActivity.pageIndex;
      PoiSearchActivity.access$800(this.activity, PoiSearchActivity.lastKeyword);
    }
  }
}
