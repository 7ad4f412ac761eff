/*
 * Makes the overlay's point the route destination: the title and the two scaled coordinates go
 * into the shared search state, then the same values are bundled with the flag "go" and the
 * parameter screen is opened for a result.
 */
package com.nordalix.mybuswz.mapsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.defines.DisplayConfig;

final class EndPointClickListener
  implements View.OnClickListener
{
  final PoiOverlay owner;

  EndPointClickListener(PoiOverlay overlay)
  {
    this.owner = overlay;
  }

  public final void onClick(View view)
  {
    MapSearchState.endName = this.owner.title;
    // Each integer from the overlay is divided by a million, so 27995000 becomes 27.995 before
    // being stored as text.
    double lat = this.owner.layoutParams.b.b() / 1000000.0D;
    double lng = this.owner.layoutParams.b.a() / 1000000.0D;
    MapSearchState.endLat = String.valueOf(lat);
    MapSearchState.endLng = String.valueOf(lng);
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("lat", String.valueOf(lat));
    bundle.putString("lng", String.valueOf(lng));
    bundle.putString("address", this.owner.title);
    bundle.putString("flag", "go");
    intent.putExtras(bundle);
    // start from the parent activity when hosted inside another activity
    Activity activity;
    if (this.owner.context.getParent() == null)
      activity = this.owner.context;
    else
      activity = this.owner.context.getParent();
    intent.setClass(activity, ZhanZhanParamActivity.class);
    intent.addFlags(131072);
    // The result comes back to whichever activity started the screen, the parent or the overlay's
    // own context.
    activity.startActivityForResult(intent, DisplayConfig.size30);
  }
}
