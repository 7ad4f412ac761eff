package com.nordalix.mybus;

import android.view.View;

final class BusNumberSecondClickListener
    implements android.view.View.OnClickListener {
    final BusNumberActivity activity;

    BusNumberSecondClickListener(BusNumberActivity busnumberactivity)
    {
        activity = busnumberactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onSecondButtonClicked();
    }
}
