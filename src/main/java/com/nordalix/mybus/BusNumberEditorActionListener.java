package com.nordalix.mybus;

import android.view.KeyEvent;
import android.widget.TextView;

final class BusNumberEditorActionListener
    implements android.widget.TextView.OnEditorActionListener {
    final BusNumberActivity activity;

    BusNumberEditorActionListener(BusNumberActivity busnumberactivity)
    {
        activity = busnumberactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if (i == 3)
        {
            activity.searchBus();
            return true;
        } else
        {
            return false;
        }
    }
}
