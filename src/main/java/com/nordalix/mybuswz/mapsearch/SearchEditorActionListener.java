/*
 * Runs the same search as the search button when the keyboard's search action fires, returning
 * true then so the default handling is skipped; other actions return false and behave as usual.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final PoiSearchActivity activity;

  SearchEditorActionListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // 3 is the IME "search" action
    if (actionId == 3)
    {
      PoiSearchActivity.access$1600(this.activity);
      return true;
    }
    return false;
  }
}
