package com.nordalix.mybus;

import android.view.View;

final class BusNumberFocusListener
    implements android.view.View.OnFocusChangeListener {
    final BusNumberActivity activity;

    BusNumberFocusListener(BusNumberActivity busnumberactivity)
    {
        activity = busnumberactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
    }
}
