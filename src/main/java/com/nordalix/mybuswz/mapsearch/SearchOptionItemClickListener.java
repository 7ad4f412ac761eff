/*
 * Handles the picker dialog's four choices, with the shared select target deciding which end is
 * filled: 1 is the start and 2 the destination. Position 0 fills that end with the current
 * location, 1 opens the map to pick a point, 2 opens the saved collection picker, and 3 starts
 * voice input.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybus.RTMapActivity;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.history.MapCollectionSelectorActivity;

final class SearchOptionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BusSearchActivity activity;
  private final AlertDialogBuilder factory;

  SearchOptionItemClickListener(BusSearchActivity searchActivity, AlertDialogBuilder dialog)
  {
    this.activity = searchActivity;
    this.factory = dialog;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (position == 0)
    {
      // With no last location, nothing happens and the dialog stays open.
      if (RTMapActivity.getLastLocation(this.activity) != null)
      {
        if (MapSearchState.selectTarget == 1)
        {
          MapSearchState.startName = "我的位置";
          // The coordinates are read from the static myLocation field, not from the value just
          // checked for null, and are stored as decimal strings.
          MapSearchState.startLat = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLatitude())).toString();
          MapSearchState.startLng = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLongitude())).toString();
          this.factory.dismiss();
          this.activity.startEdit.setText(MapSearchState.startName);
          BusSearchActivity.moveCursorToEnd(this.activity.startEdit);
          this.activity.startEdit.requestFocus();
        }
        if (MapSearchState.selectTarget == 2)
        {
          MapSearchState.endName = "我的位置";
          MapSearchState.endLat = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLatitude())).toString();
          MapSearchState.endLng = new StringBuilder(String.valueOf(RTMapActivity.myLocation.getLongitude())).toString();
          this.factory.dismiss();
          this.activity.goalEdit.setText(MapSearchState.endName);
          BusSearchActivity.moveCursorToEnd(this.activity.goalEdit);
          this.activity.goalEdit.requestFocus();
        }
      }
    }
    else if (position == 1)
    {
      // Target 1 maps to mode 8001 and 2 to 8002; any other target sends the previous mode value
      // unchanged.
      if (MapSearchState.selectTarget == 1)
        MapSearchActivity.selectPointMode = 8001;
      if (MapSearchState.selectTarget == 2)
        MapSearchActivity.selectPointMode = 8002;
      this.factory.dismiss();
      Intent mapIntent = new Intent(this.activity, MapSearchActivity.class);
      mapIntent.putExtra("SelectPointOnMap", MapSearchActivity.selectPointMode);
      mapIntent.putExtra("ZhanZhanSelPos", true);
      // Request code size30 + 5 identifies this map result when it returns to the activity.
      this.activity.startActivityForResult(mapIntent, DisplayConfig.size30 + 5);
      return;
    }
    if (position == 2)
    {
      Intent collectionIntent = new Intent();
      collectionIntent.setClass(this.activity, MapCollectionSelectorActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt("Flag", 1);
      collectionIntent.putExtras(bundle);
      this.factory.dismiss();
      this.activity.startActivityForResult(collectionIntent, DisplayConfig.size50);
      return;
    }
    if (position == 3)
    {
      this.activity.startVoiceInput();
      this.factory.dismiss();
    }
  }
}
