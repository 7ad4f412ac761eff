/*
 * A single click listener, dispatched on view id, serves both reminder checkboxes and the confirm
 * button of AlarmSettingPopup. The checkboxes change only the popup's editing flags and the
 * enabled look of their input groups. The confirm button validates the input, writes the editing
 * values into the popup's static settings, saves them and announces the change with a broadcast.
 */
package com.nordalix.mybuswz.utils;

import android.view.View;
import android.widget.Toast;

import com.nordalix.mybus.R;
import com.nordalix.mybus.BroadcastSender;
import com.nordalix.mybus.RTimeActivity;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PreParamStore;

final class PopupClickListener implements View.OnClickListener {
    final AlarmSettingPopup popup;

    PopupClickListener(AlarmSettingPopup alarmsettingpopup) {
        super();
        popup = alarmsettingpopup;
    }

    public final void onClick(View v) {
        switch(v.getId()) {
        default:break;

        case R.id.cbx_diabolo_switch_station:
		popup.stationSwitchOn = popup.stationSwitch.isChecked();

		if(popup.stationSwitch.isChecked()) {
			popup.enableStationInputs();
		}else {
			popup.disableStationInputs();
		}
		break;

        case R.id.cbx_diabolo_switch_distance:
		popup.distanceSwitchOn = popup.distanceSwitch.isChecked();
		
		if(popup.distanceSwitch.isChecked()) {
			popup.enableDistanceInputs();
		}else {
			popup.disableDistanceInputs();
		}
		break;

        case R.id.btn_diabolo_sure:
		// Validation reads the checkboxes directly, and distanceKm must be non-zero even when only
		// the station reminder is on.
		if(!popup.distanceSwitch.isChecked() && !popup.stationSwitch.isChecked()) {
			Toast.makeText(popup.activity, "至少要选择一种提醒方式", Toast.LENGTH_SHORT).show();
		}else if(popup.distanceKm == 0) {
			Toast.makeText(popup.activity, "公里数不能为0", Toast.LENGTH_SHORT).show();
		}else {
			// The statics are updated before the save and the broadcast, so anything those read
			// sees the new settings.
			AlarmSettingPopup.distanceAlarmEnabled = popup.distanceSwitch.isChecked();
			AlarmSettingPopup.stationAlarmEnabled = popup.stationSwitch.isChecked();
			
			AlarmSettingPopup.stationThreshold = popup.stationCount;
			AlarmSettingPopup.distanceThreshold = popup.distanceKm;
			
			popup.readMode();
			
			// Choosing silent mode (3) also calls RTimeActivity.stopAlarm at once.
			if(AlarmSettingPopup.alarmMode == 3) {
				RTimeActivity.stopAlarm();
			}
			
			PreParamStore.savePreParams(popup.activity);
			
			// 产生一个广播
	    	RTimeActivity.lastAlertStation = "-1";
	    	new BroadcastSender(popup.activity).broadcast(AppUtils.alertTypeBroadcast);
	    	
			popup.dismiss();
		}
		break;
        }
    }
}
