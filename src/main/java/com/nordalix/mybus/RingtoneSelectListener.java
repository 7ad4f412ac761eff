/*
 * Acts on the option picked from the ring-source list. The first two positions open a picker
 * through a chooser and deliver their result back to SettingActivity. The third clears the stored
 * value and saves at once. The list dialog is dismissed after every pick, including positions
 * outside the three handled.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.DisplayConfig;
import com.nordalix.mybuswz.defines.PreParamStore;

final class RingtoneSelectListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;
    private final AlertDialogBuilder callback;

    RingtoneSelectListener(SettingActivity activity, AlertDialogBuilder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        Intent intent;
        if(pos == 0) {
            //系统默认铃声
            intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            // The picker shows a default entry pointing at the system default ringtone and hides
            // the silent entry.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT,true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, uri);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            Intent chooser = Intent.createChooser(intent, "选择铃声");
            // This request code is size70, and the custom-audio branch uses size70 + 1, so the two
            // results can be told apart by their codes.
            activity.startActivityForResult(chooser, DisplayConfig.size70);
        } else if(pos == 1) {
            //用户自定义
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any audio MIME type is accepted from the content chooser.
            intent.setType("audio/*");
            Intent chooser2 = Intent.createChooser(intent, "选择铃声");
            activity.startActivityForResult(chooser2, DisplayConfig.size70 + 1);
        } else if(pos == 2) {
            //无铃声
            com.nordalix.mybuswz.defines.AppUtils.emptyDefaultText = "";
            // Only this branch saves directly, since the two picker branches have no selection yet
            // when this method returns.
            PreParamStore.savePreParams(activity);
        }
        callback.dismiss();
    }

}
