/*
 * Steps the shared page index back by one and reruns the last keyword's search, but only while the
 * previous button is clickable, so a disabled button cannot lower the index.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class PrevPageClickListener
  implements View.OnClickListener
{
  final PoiSearchActivity activity;

  PrevPageClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    if (this.activity.prevPageButton.isClickable())
    {
      PoiSearchActivity.pageIndex = -1 + PoiSearchActivity.pageIndex;
      PoiSearchActivity.access$800(this.activity, PoiSearchActivity.lastKeyword);
    }
  }
}
