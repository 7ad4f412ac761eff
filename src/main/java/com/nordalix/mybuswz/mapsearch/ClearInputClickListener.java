/*
 * Starts voice input on the search activity when clicked; it does not touch the text field itself.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

final class ClearInputClickListener
  implements View.OnClickListener
{
  final PoiSearchActivity activity;

  ClearInputClickListener(PoiSearchActivity searchActivity)
  {
    this.activity = searchActivity;
  }

  public final void onClick(View view)
  {
    this.activity.startVoiceInput();
  }
}
