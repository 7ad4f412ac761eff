/*
 * Handles taps in the settings list according to the row's SettingItem key. Toggle rows flip a
 * static flag in AppUtils or AdGallery and mirror the new value into the row's checkbox. Other
 * rows open the ring-source dialog, the data-refresh confirmation or the interval dialog, or start
 * a version check. Preferences are saved after every tap, whichever branch ran.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.utils.AppStateHolder;

import java.util.HashMap;

final class SettingListClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;
    
    SettingListClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Every row's map must carry a SettingItem entry; the checkbox is used only in toggle
        // branches, so dialog rows need not contain one.
        String setting = ((HashMap)activity.settingList.getItemAtPosition(pos)).get("SettingItem").toString();
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.setting_CheckBox);
        if (setting.equals("BeginGPSOnStartApp")) {
            // Each toggle negates the static value and then shows that same value, so the flag and
            // the checkbox end up equal; for example, true becomes false and the box is unchecked.
            com.nordalix.mybuswz.defines.AppUtils.beginGpsOnStartApp = !com.nordalix.mybuswz.defines.AppUtils.beginGpsOnStartApp;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.beginGpsOnStartApp);
        } else if (setting.equals("MapModeVector")) {
            com.nordalix.mybuswz.defines.AppUtils.mapModeVector = !com.nordalix.mybuswz.defines.AppUtils.mapModeVector;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.mapModeVector);
        } else if (setting.equals("RingSetting")) {
            activity.showRingSourceDialog();
        } else if (setting.equals("AutoStartOnBootup")) {
            com.nordalix.mybuswz.defines.AppUtils.autoStartOnBootup = !com.nordalix.mybuswz.defines.AppUtils.autoStartOnBootup;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.autoStartOnBootup);
        } else if (setting.equals("NeedTipNotOpenGPS")) {
            com.nordalix.mybuswz.defines.AppUtils.isTipEnabled = !com.nordalix.mybuswz.defines.AppUtils.isTipEnabled;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.isTipEnabled);
        } else if (setting.equals("CheckStationOnStartApp")) {
            com.nordalix.mybuswz.defines.AppUtils.checkStationOnStartApp = !com.nordalix.mybuswz.defines.AppUtils.checkStationOnStartApp;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.checkStationOnStartApp);
        } else if (setting.equals("DownLoadStation")) {
            activity.showConfirm("您确认开始刷新线路及站点数据吗？");
        } else if (setting.equals("RTRefreshInterval")) {
            activity.showRefreshIntervalDialog();
        } else if (setting.equals("AutoUseRemoteCollection")) {
            com.nordalix.mybuswz.defines.AppUtils.autoUseRemoteCollection = !com.nordalix.mybuswz.defines.AppUtils.autoUseRemoteCollection;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.autoUseRemoteCollection);
        } else if (setting.equals("AutoStartNewsServiceOnBootup")) {
            com.nordalix.mybuswz.defines.AppUtils.autoStartNewsServiceOnBootup = !com.nordalix.mybuswz.defines.AppUtils.autoStartNewsServiceOnBootup;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.autoStartNewsServiceOnBootup);
        } else if (setting.equals("DrawConnectionLine")) {
            com.nordalix.mybuswz.defines.AppUtils.drawConnectionLine = !com.nordalix.mybuswz.defines.AppUtils.drawConnectionLine;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AppUtils.drawConnectionLine);
        } else if (setting.equals("CheckVersion")) {
            // A new holder replaces activity.downloadHolder; CheckVersionCancelListener later
            // marks this holder cancelled and closes its progress dialog.
            activity.downloadHolder = new AppStateHolder(activity, activity.settingsRunnable, true, true, true);
        } else if (setting.equals("DisplayGalleryInMain")) {
            // These two flags live in AdGallery rather than AppUtils, but follow the same
            // flip-and-mirror pattern.
            com.nordalix.mybuswz.defines.AdGallery.showLandscapeGallery = !com.nordalix.mybuswz.defines.AdGallery.showLandscapeGallery;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AdGallery.showLandscapeGallery);
        } else if (setting.equals("DisplaySmallGallery")) {
            com.nordalix.mybuswz.defines.AdGallery.showPortraitGallery = !com.nordalix.mybuswz.defines.AdGallery.showPortraitGallery;
            checkBox.setChecked(com.nordalix.mybuswz.defines.AdGallery.showPortraitGallery);
        }
        // Also runs for dialog rows and unknown keys, which saves the values unchanged.
        PreParamStore.savePreParams(activity);
    }
}
