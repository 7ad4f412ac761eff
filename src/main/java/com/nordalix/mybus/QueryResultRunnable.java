/*
 * Applies a finished query to HcResultActivity. For result code 146 it parses resultData into a
 * PayloadHolder and branches on getKind: kind 1 fills the direct-route list and view, kind 2
 * either reports failure or stores a proposal and moves to BusProposalResulteActivity, and kind 3
 * hands a line list to handleLineInfoList. For code 145 it refreshes routeLines and counts polls
 * while the activity is stopped. MapSearchState static fields carry results between screens, so
 * values written here stay visible after this activity closes. Any exception finishes the
 * activity.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.nordalix.mybuswz.defines.BusLineList;
import com.nordalix.mybuswz.defines.LineData;
import com.nordalix.mybuswz.defines.LineInfoList;
import com.nordalix.mybuswz.defines.PayloadHolder;
import com.nordalix.mybuswz.defines.SmallRecordInfo;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

final class QueryResultRunnable implements Runnable {
  QueryResultRunnable(HcResultActivity hcresultactivity) {
    this.activity = hcresultactivity;
    return;
  }
  
  public final void run() {
    try {
      if (activity.resultCode == 146) {
        if ((activity.resultData != null) && (activity.resultData.length != 0)) {
          byte[] payloadBytes = activity.resultData;
          PayloadHolder localPayloadHolder = PayloadHolder.fromBytes(payloadBytes);
          // From a map search, each of the three handled kinds is stored as the shared last result
          // together with the search parameters; kind 1 stores them again just below.
          if ((activity.fromMapSearch) && ((localPayloadHolder.getKind() == 1) || (localPayloadHolder.getKind() == 2) || (localPayloadHolder.getKind() == 3))) {
            MapSearchState.zhanZhanResult = localPayloadHolder;
            MapSearchState.lastRecord = activity.searchParam;
          } 
          if (localPayloadHolder.getKind() == 1) {
            MapSearchState.zhanZhanResult = localPayloadHolder;
            MapSearchState.lastRecord = activity.searchParam;
            // With searching true, the row click listeners read rows from routeItems instead of
            // the list view.
            activity.searching = true;
            java.util.Vector lines = localPayloadHolder.getPayloadA().getRecords();
            activity.routeRaw = lines;
            // Records are appended, so entries already in routeResults are kept.
            activity.routeResults.addAll(activity.routeRaw);
            // When getDuration is zero or less this block is skipped; kinds 2 and 3 do not match,
            // so control reaches the no-plan toast below and the activity finishes.
            if (activity.getDuration() > 0) {
              // A failure while setting the title is swallowed so the rest of the direct view is
              // still built.
              try {
                TextView titleView = (TextView)activity.findViewById(R.id.title);
                Resources resources = activity.getResources();
                int titleResId = R.string.zhida_rt_info;
                String title = resources.getString(titleResId);
                titleView.setText(title);
              } catch (Exception localException1) {}

              activity.setPlaying(false);

              activity.refreshDirectView();
              LinearLayout directLayout = (LinearLayout)activity.findViewById(R.id.direct_ll);
              directLayout.setVisibility(View.VISIBLE);

              TextView fromText = activity.fromView;
              String fromName = activity.searchParam.part1;
              fromText.setText(fromName);

              TextView toText = activity.toView;
              String toName = activity.searchParam.part4;
              toText.setText(toName);

              TextView directText = (TextView)activity.findViewById(R.id.direct_tv);
              // The label reads "direct vehicle is now distance from" and is followed by the
              // origin name in direct_station_tv.
              String directLabel = "直达车辆此时距";
              directText.setText(directLabel);

              TextView directStationText = (TextView)activity.findViewById(R.id.direct_station_tv);
              String stationName = activity.searchParam.part1;
              directStationText.setText(stationName);

              // Tapping the origin name either saves it as a searched station or opens the map at
              // the start coordinates.
              DirectStationClickListener localDirectStationClickListener = new DirectStationClickListener(this);
              directStationText.setOnClickListener(localDirectStationClickListener);
              activity.dismissProgress();

              return;
            }
          }

          if (localPayloadHolder.getKind() == 2) {
            // With searching false, the row click listeners read rows from the list view itself.
            activity.searching = false;
            LineData localLineData = localPayloadHolder.getPayloadB();

            int version = localLineData.getVersion();
            // A version of -1 shows "the 2 points are too close", 0 shows "no ride plan"; both
            // finish the activity, and any other value is taken as a plan.
            if (version == -1) {
              String tooCloseMessage = "2点距离太近";
              Toast.makeText(activity, tooCloseMessage, Toast.LENGTH_SHORT).show();
              activity.finish();
            } else if (version == 0) {
              String noPlanMessage = "无乘车方案";
              Toast.makeText(activity, noPlanMessage, Toast.LENGTH_SHORT).show();
              activity.finish();
            } else {
              // zhanZhanResult has to be non-null already, set in this call or an earlier one; if
              // it is null this throws and the handler finishes the activity.
              MapSearchState.zhanZhanResult.setPayloadB(localLineData);
              // The six LineData strings fill, in order, the start name, lat and lng and the end
              // name, lat and lng.
              String title = localLineData.title;
              MapSearchState.startName = title;
              String subtitle = localLineData.subtitle;
              MapSearchState.startLat = subtitle;
              String description = localLineData.description;
              MapSearchState.startLng = description;
              String remark = localLineData.remark;
              MapSearchState.endName = remark;
              String note = localLineData.note;
              MapSearchState.endLat = note;
              String footer = localLineData.footer;
              MapSearchState.endLng = footer;
              // The same six values are copied into the proposal fields; lastRecord below is built
              // from the proposal names.
              String startName = MapSearchState.startName;
              MapSearchState.proposalStartName = startName;
              String startLat = MapSearchState.startLat;
              MapSearchState.proposalStartLat = startLat;
              String startLng = MapSearchState.startLng;
              MapSearchState.proposalStartLng = startLng;
              String endName = MapSearchState.endName;
              MapSearchState.proposalEndName = endName;
              String endLat = MapSearchState.endLat;
              MapSearchState.proposalEndLat = endLat;
              String endLng = MapSearchState.endLng;
              MapSearchState.proposalEndLng = endLng;
              // A fresh record replaces the search parameters and holds only the two names, in
              // part1 and part4.
              SmallRecordInfo localSmallRecordInfo = new SmallRecordInfo();
              MapSearchState.lastRecord = localSmallRecordInfo;
              String queryStartName = MapSearchState.proposalStartName;
              MapSearchState.lastRecord.part1 = queryStartName;

              String queryEndName = MapSearchState.proposalEndName;
              MapSearchState.lastRecord.part4 = queryEndName;

              Intent localIntent = new Intent();
              // CLEAR_TOP makes Android close the activities above an existing
              // BusProposalResulteActivity in the task rather than stack a second one.
              int clearTopFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
              localIntent.addFlags(clearTopFlag);

              Class<BusProposalResulteActivity> localClass = BusProposalResulteActivity.class;
              localIntent.setClass(activity, localClass);
              activity.startActivity(localIntent);
              activity.finish();
              // The proposal index goes back to 0 each time a new proposal is stored.
              MapSearchState.proposalIndex = 0;
            }
            // Runs for all three version outcomes before returning.
            activity.dismissProgress();

            return;
          }

          if (localPayloadHolder.getKind() == 3) {
            activity.searching = false;
            LineInfoList localLineInfoList = localPayloadHolder.getPayloadC();
            HcResultActivity.handleLineInfoList(activity, localLineInfoList);
            activity.dismissProgress();

            return;
          }
        }

        // Reached when resultData is empty, when the kind is not 1 to 3, or when kind 1 had no
        // positive duration; the toast says there is no transfer plan from the origin to the
        // destination.
        activity.dismissProgress();
        String message = "没有从 " + activity.searchParam.part1 + " 到 " + activity.searchParam.part4 + " 的换乘方案";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();

        return;
      } else {
        // Any result code other than 146 or 145 leaves the screen unchanged.
        if (activity.resultCode == 145) {

          if (activity.resultData != null && activity.resultData.length != 0) {
            // While the activity is not stopped the counter resets on each poll; while stopped
            // each non-empty poll adds one, and on reaching maxPollCount it resets and posts
            // emptyTask. With maxPollCount 3 the third stopped poll posts it.
            if (!activity.isStopped) {
              activity.refreshCount = 0;
            } else {
              activity.refreshCount ++;
              if (activity.refreshCount >= activity.maxPollCount) {
                activity.refreshCount = 0;
                activity.uiHandler.post(activity.emptyTask);
              }
            }

            BusLineList localBusLineList = BusLineList.fromBytes(activity.resultData);
            activity.routeLines = localBusLineList;
            // The returned duration is not used here.
            activity.getDuration();
          }

          // Runs whether or not any data arrived.
          activity.setPlaying(true);
          activity.dismissProgress();

        }
      }
    } catch (Exception localException3) { activity.finish(); }
  }

  final HcResultActivity activity;
}
