package com.nordalix.mybus;

import android.view.View;

final class BusNumberFirstClickListener implements View.OnClickListener {
    final BusNumberActivity activity;

    BusNumberFirstClickListener(BusNumberActivity busnumberactivity)
    {
        activity = busnumberactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onFirstButtonClicked();
    }
}
