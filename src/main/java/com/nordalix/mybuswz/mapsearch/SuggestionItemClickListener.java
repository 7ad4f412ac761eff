/*
 * Applies a tapped suggestion row to one end of the route: pickTarget 1 fills the destination and
 * 2 fills the start, each copying the row's name and coordinates into the shared search state. It
 * then closes the dialog, clears the found points and, depending on searchType, runs a route
 * search (0) or a car search (1).
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;

final class SuggestionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BusSearchActivity activity;
  private final AlertDialogBuilder factory;

  SuggestionItemClickListener(BusSearchActivity searchActivity, AlertDialogBuilder dialog)
  {
    this.activity = searchActivity;
    this.factory = dialog;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    TextView nameView = (TextView)view.findViewById(R.id.Item_name);
    TextView latView = (TextView)view.findViewById(R.id.want_to_Lat);
    TextView lngView = (TextView)view.findViewById(R.id.want_to_Lng);
    view.findViewById(R.id.Item_type);
    String name = nameView.getText().toString();
    if (this.activity.pickTarget == 1)
    {
      this.activity.goalEdit.setText(name);
      BusSearchActivity.moveCursorToEnd(this.activity.goalEdit);
      MapSearchState.endName = name;
      MapSearchState.endLat = latView.getText().toString();
      MapSearchState.endLng = lngView.getText().toString();
      this.activity.goalEdit.requestFocus();
    }
    else if (this.activity.pickTarget == 2)
    {
      MapSearchState.startName = name;
      MapSearchState.startLat = latView.getText().toString();
      MapSearchState.startLng = lngView.getText().toString();
      this.activity.startEdit.setText(name);
      BusSearchActivity.moveCursorToEnd(this.activity.startEdit);
      this.activity.startEdit.requestFocus();
    }
    // Any other pickTarget still closes the dialog and clears the points, but leaves both fields
    // untouched before searching.
    this.factory.dismiss();
    BusSearchActivity.clearPoiItems(this.activity);
    // Any other search type returns without starting a search.
    if (this.activity.searchType == 0)
    {
      this.activity.searchRoute();
      return;
    }
    if (this.activity.searchType == 1)
    {
      this.activity.searchCar();
      return;
    }
  }
}
