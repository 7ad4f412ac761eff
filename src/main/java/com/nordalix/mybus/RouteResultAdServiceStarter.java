/*
 * Runnable that starts GuangGaoReadService and passes it the serialized bytes of
 * RouteResultActivity's request packet.
 */
package com.nordalix.mybus;

import android.content.Intent;

final class RouteResultAdServiceStarter implements Runnable
{
    final RouteResultActivity activity;
    RouteResultAdServiceStarter(RouteResultActivity a) { activity = a; }

    @Override
    public final void run()
    {
        Intent service = new Intent(activity, GuangGaoReadService.class);
        // Uses the same extra key as SelectCityAdServiceStarter uses for its parameter list.
        service.putExtra("GeneralParamVector",
                RouteResultActivity.buildRequestPacket().toBytes());
        activity.startService(service);
    }
}
