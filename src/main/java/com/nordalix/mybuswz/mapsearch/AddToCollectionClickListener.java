/*
 * Saves the overlay's title as a searched station when its view is clicked, passing false as the
 * third argument to the shared helper.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;

import com.nordalix.mybuswz.defines.AppUtils;

final class AddToCollectionClickListener
  implements View.OnClickListener
{
  final PoiOverlay owner;

  AddToCollectionClickListener(PoiOverlay overlay)
  {
    this.owner = overlay;
  }

  public final void onClick(View view)
  {
    AppUtils.saveSearchedStation(this.owner.context, this.owner.title, false);
  }
}
