/*
 * Reloads stored parameters on any broadcast it receives, then starts AutoReadNewsService if the
 * auto-start setting is on.
 */
package com.nordalix.mybuswz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordalix.mybuswz.defines.PreParamStore;

public class BootupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Must run first so that the auto-start flag reflects the saved settings.
    	PreParamStore.loadPreParams(context);
    	if (com.nordalix.mybuswz.defines.AppUtils.autoStartNewsServiceOnBootup)
    		context.startService(new Intent(context, com.nordalix.mybus.AutoReadNewsService.class));
    }
}
