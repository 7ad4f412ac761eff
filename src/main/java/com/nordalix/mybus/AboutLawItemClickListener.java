package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class AboutLawItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AboutActivity activity;

    AboutLawItemClickListener(AboutActivity aboutactivity)
    {
        activity = aboutactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)activity.aboutListView.getItemAtPosition(i);
        try
        {
            if (((String)hashmap.get("LawService")).equalsIgnoreCase("1"))
                activity.showLawStatement();
        }
        catch (Exception exception) { }
    }
}
