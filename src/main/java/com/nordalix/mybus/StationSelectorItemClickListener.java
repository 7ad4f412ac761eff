/*
 * Returns the tapped row's Text value to the calling activity as the TextSelected extra with
 * RESULT_OK, then finishes the selector activity.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class StationSelectorItemClickListener implements AdapterView.OnItemClickListener {
    final StationSelectorActivity activity;
    
    StationSelectorItemClickListener(StationSelectorActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        // The row map's Text entry must be a String, or the cast fails; a missing entry returns
        // null as the result.
        String selected = (String)((HashMap)activity.resultList.getItemAtPosition(pos)).get("Text");
        Intent intent = new Intent();
        intent.putExtra("TextSelected", selected);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
