/*
 * SimpleAdapter subclass that only adds a two-entry int array fixed in its constructor; binding is
 * inherited unchanged.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

public final class RowAdapter extends SimpleAdapter {

	private int[] codes;

	public RowAdapter(Context context, List mDatas, int resource, String[] from, int[] to) {
		super(context, mDatas, resource, from, to);
		codes = new int[] {
				0x30f6f6f6,
				0x30a6a6a6
		};
	}
}
