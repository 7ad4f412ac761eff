/*
 * Receives a list of search results on the given looper. A null or empty list shows an alert
 * naming the keyword, if any, and the search type, and its button finishes the activity. A
 * non-empty list sets up the page buttons, stores the list in MapSearchState with listMode 1, and
 * binds a new NearByListAdapter and item click listener to placeListView.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;

import java.util.List;

final class NearByResultHandler extends Handler {
    final NearByListActivity activity;

    public NearByResultHandler(NearByListActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message paramMessage) {
        List resultList = (List) paramMessage.obj;
        if ((resultList == null) || (resultList.size() == 0)) {
            String str = "包含关键词 " + MapSearchState.keyword.trim() + " 的";
            // A blank keyword drops the keyword phrase, so the message names only the search type.
            if (MapSearchState.keyword.trim().equals("")) {
                str = "";
            }
            new AlertDialogBuilder(this.activity)
                    .setMessage("附近找不到" + str + MapSearchState.searchType + "类型信息点").setPositiveButton("确定", new NoResultDialogClickListener(this)).create().show();
            return;
        }
        NearByListActivity.setupPageButtons(this.activity);
        MapSearchState.listMode = 1;
        // The adapter reads MapSearchState.resultList directly, so the list is stored before the
        // adapter is set.
        MapSearchState.resultList = resultList;
        this.activity.placeListView.setAdapter(new NearByListAdapter(
                this.activity, this.activity));
        this.activity.placeListView
                .setOnItemClickListener(new NearByItemClickListener(this));
    }
}
