/*
 * Processes the activity's responseCode and responseData fields after first dismissing the
 * progress display. Code 88 parses node data, saves version and station blob when needed, starts
 * station caching on a new thread and broadcasts the begin-sync action; code 201 reads line names
 * and may queue a code 30 request; code 30 parses an entry list and hands it to onDataLoaded. Any
 * exception ends processing with nothing reported.
 */
package com.nordalix.mybuswz.defines;

import android.content.Intent;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;

final class NetworkResponseHandler implements Runnable {

    final BaseActivity activity;

    NetworkResponseHandler(BaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        try {
            activity.dismissProgress();
            // Toast.makeText requires a Looper thread, so this runnable has to run on the main
            // thread.
            if (activity.responseCode == 88) {
                if (activity.responseData != null && activity.responseData.length != 0) {
                    Toast.makeText(activity, "同步站点数据成功", Toast.LENGTH_LONG).show();

                    NodeData nodeData = NodeData.fromBytes(activity.responseData);

                    // Differing text saves the new version and station blob and nulls the cached
                    // route names; equal text skips this, but the cache thread below starts either
                    // way.
                    if (activity.phoneId.equalsIgnoreCase(nodeData.getText()) == false) {
                        AppUtils.saveVersion(activity, nodeData.getText());
                        AppUtils.saveStationBlob(activity, nodeData.getExtra().toBytes());

                        AppUtils.cachedRouteNames = null;
                    }
                    Thread thrd = new Thread(new StationSyncRunner(this), "线程");
                    thrd.start();
                }
                // Sent for code 88 even when responseData is empty.
                Intent intent = new Intent(AppUtils.beginSyncAction);
                activity.sendBroadcast(intent);
            } else if (activity.responseCode == 201) {
                if (activity.responseData != null && activity.responseData.length != 0) {
                    LineDetailList linelist = LineDetailList.fromBytes(activity.responseData);
                    if (linelist.getItems().size() > 0) {
                        for (int i = 0; i < linelist.getItems().size(); i++) {
                            LineDetail lineData = (LineDetail) linelist.getItems().elementAt(i);

                            activity.currentKeyword = lineData.getLineName();
                            // With autoLocate on, each line name becomes the phone of a fresh code
                            // 30 request replacing activity.request; locationRequested ends the
                            // loop after the first line handled.
                            if (activity.autoLocate == true) {
                                UserInfoPacket data = new UserInfoPacket();
                                data.setPhone(activity.currentKeyword);
                                data.setAddress("");
                                activity.request =
                                        new HttpRequestTask(AppUtils.deviceTag, 30,
                                                data, activity);
                                activity.postRefresh();
                            }

                            if (activity.locationRequested)
                                break;
                        }
                    }

                }
                // Reached even for an empty or missing list, then passing whatever currentKeyword
                // already held.
                activity.onSpeechText(activity.currentKeyword);
            } else if (activity.responseCode == 30
                    && activity.responseData != null && activity.responseData.length != 0) {
                EntryListPacket list = EntryListPacket.fromBytes(activity.responseData);
                activity.dataVector = list.getEntries();
                activity.onDataLoaded(activity.currentKeyword, activity.dataVector);
            }
        } catch (Exception e) {
        }
    }
}
