/*
 * Routes app-wide broadcasts to hooks on the owning BaseActivity. Each instance registers for one
 * action through register(), but onReceive checks all six known actions, so every receiver
 * BaseActivity creates shares the same dispatch. Unmatched actions are ignored.
 */
package com.nordalix.mybuswz.defines;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BaseActivity$BroadcastReceiverHelper extends BroadcastReceiver {
    Context context = null;
    final BaseActivity activity;

    public BaseActivity$BroadcastReceiverHelper(BaseActivity activity,
            Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * Registers on the stored context rather than on the receiving activity; the caller must
     * unregister it, which BaseActivity.onStop does.
     */
    public final void register(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cases are exclusive, so each intent reaches at most one hook.
        if (intent.getAction().equals(AppUtils.gpsUpdateAction))
            activity.onGpsChanged(context, intent);
        else if (intent.getAction().equals(AppUtils.stationAdapterOkAction)) {
            activity.onRefresh();
        } else if (intent.getAction().equals(AppUtils.allRoutesOkAction)) {
            activity.onRefreshTick();
        } else if (intent.getAction().equals(AppUtils.adReadBroadcast)) {
            activity.refreshAds();
        } else if (intent.getAction().equals(AppUtils.appCloseBroadcast)) {
            activity.finish();
        } else if (intent.getAction().equals(AppUtils.newTipCheckedBroadcast)) {
            activity.onScreenEvent();
        }
    }
}
