/*
 * Long-press handler for a list in AdviceAndReplyActivity. It looks up the entry one slot before
 * the pressed position, ignores any exception from that lookup, and returns false so the press is
 * not consumed.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;

final class AdviceItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final AdviceAndReplyActivity activity;
    AdviceItemLongClickListener(AdviceAndReplyActivity a) { activity = a; }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent,
            View view, int position, long id)
    {
        try {
            activity.items.get(position-1);
        } catch (Exception e) {
        }
        return false;
    }
}
