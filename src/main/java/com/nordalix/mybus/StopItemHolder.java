/*
 * Holds the views of one PoiAdapter row so that ParamConfirmClickListener can read its name, code,
 * type, district and address texts and tell the confirm icon apart.
 */
package com.nordalix.mybus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StopItemHolder {
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public TextView nameText;
    public TextView codeText;
    public TextView typeText;
    public TextView districtText;
    public TextView addressText;
    public ImageView confirmButton;

    final PoiAdapter owner;

    private StopItemHolder(PoiAdapter adapter) {
        this.owner = adapter;
    }

    /* synthetic */ StopItemHolder(PoiAdapter adapter, byte b) {
        this(adapter);
    }
}
