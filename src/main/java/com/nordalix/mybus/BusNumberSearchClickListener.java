package com.nordalix.mybus;

import android.view.View;

final class BusNumberSearchClickListener
    implements android.view.View.OnClickListener {
    final BusNumberActivity activity;

    private BusNumberSearchClickListener(BusNumberActivity busnumberactivity)
    {
        activity = busnumberactivity;
    }

    BusNumberSearchClickListener(BusNumberActivity busnumberactivity, byte byte0)
    {
        this(busnumberactivity);
    }

    @Override
    public final void onClick(View view)
    {
        activity.searchBus();
    }
}
