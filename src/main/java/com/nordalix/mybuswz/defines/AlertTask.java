/*
 * Plays a timed bus-reminder alert on a background thread. For types 0, 1 and 2 it first posts a
 * notification when the app is not in the foreground. Type 0 then loops a sound and vibrates, type
 * 1 only loops the sound, and type 2 only vibrates. Each then waits and calls
 * RTimeActivity.stopAlarm. The media player and vibrator are kept in static fields of
 * RTimeActivity, so stopAlarm works on the same objects this task started.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;

import com.nordalix.mybus.R;
import com.nordalix.mybus.RTimeActivity;

public final class AlertTask extends AsyncTask {
    private int duration;
    private Context context;
    private int type;

    public AlertTask(Context context, int type) {
        // Minimum alert length in milliseconds; type 2 always waits exactly this long, while types
        // 0 and 1 may raise it to the sound's length.
        this.duration = 5500;
        this.context = context;
        this.type = type;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            // Any type other than 0, 1 or 2 skips every branch here and the task returns without
            // any alert.
            if ((this.type == 0 || this.type == 1 || this.type == 2) && !AppUtils.isAppInForeground(this.context)) {
                RTimeActivity.showNotification(this.context, "提示", String.valueOf(this.context.getResources().getString(R.string.app_name)) + "提醒您" + "," + "公交车已进入预约提醒范围", String.valueOf(this.context.getResources().getString(R.string.app_name)) + "消息", false);
            }
            if (this.type == 0 || this.type == 1) {
                RTimeActivity.alarmStopped = true;
                // A blank custom sound URI selects the bundled sound; MediaPlayer.create returns
                // null for a URI it cannot open, and that case also falls back to the bundled
                // sound.
                if (AppUtils.emptyDefaultText.trim().equals("")) {
                    RTimeActivity.mediaPlayer = MediaPlayer.create(this.context, R.raw.gps);
                } else {
                    RTimeActivity.mediaPlayer = MediaPlayer.create(this.context, Uri.parse(AppUtils.emptyDefaultText));
                    if (RTimeActivity.mediaPlayer == null) {
                        RTimeActivity.mediaPlayer = MediaPlayer.create(this.context, R.raw.gps);
                    }
                }
                // Example: a 3000 ms sound is raised to 5500 ms, while an 8000 ms sound keeps the
                // alert running 8000 ms; looping fills the time either way.
                this.duration = RTimeActivity.mediaPlayer.getDuration();
                if (this.duration < 5500) {
                    this.duration = 5500;
                }
                RTimeActivity.mediaPlayer.setLooping(true);
                RTimeActivity.mediaPlayer.start();
                if (this.type == 0) {
                    RTimeActivity.vibrator = (Vibrator) this.context.getSystemService("vibrator");
                    // The pattern alternates pause and vibration times in milliseconds, and repeat
                    // index 2 keeps looping from the 300 ms pause onward until the vibrator is
                    // cancelled.
                    RTimeActivity.vibrator.vibrate(new long[]{500, 1000, 300, 1000, 200, 1000}, 2);
                }
                // Sleeping blocks only this task's worker thread, then the alert is ended through
                // the shared stopAlarm.
                Thread.sleep(this.duration);
                RTimeActivity.stopAlarm();
            } else if (this.type == 2) {
                RTimeActivity.alarmStopped = true;
                RTimeActivity.vibrator = (Vibrator) this.context.getSystemService("vibrator");
                RTimeActivity.vibrator.vibrate(new long[]{500, 1000, 300, 1000, 200, 1000}, 2);
                Thread.sleep(this.duration);
                RTimeActivity.stopAlarm();
            }
        } catch (Exception ex) {
            // Any exception, such as a player that could not be created, still reaches stopAlarm,
            // so cleanup also runs on this path.
            ex.printStackTrace();
            RTimeActivity.stopAlarm();
        }
        return null;
    }
}
