/*
 * Supplies the gallery with one full-size image view per ad. Bitmaps are taken from each
 * AdDisplayable once, in the constructor. Later changes to the Vector or to an item's image
 * therefore do not show until a new adapter is built.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nordalix.mybus.StyleableIds;

import java.util.Vector;

public final class AdImageAdapter extends BaseAdapter {
	private Context context;
	private Vector items;
	private Bitmap[] bitmaps;
	
	/**
	 * Background resource applied to each view; the constructor sets it to the platform
	 * transparent color.
	 */
	int itemBackground;

	public AdImageAdapter(Context c, Vector v) {
		context = c;
		items = v;

		// initial bitmaps first
		bitmaps = new Bitmap[items.size()];

		for (int i = 0; i < items.size(); i++) {
			bitmaps[i] = ((AdDisplayable) items.elementAt(i)).getImage();
		}

		TypedArray attrs = c.obtainStyledAttributes(StyleableIds.baseAttrs);
		itemBackground = android.R.color.transparent;
		attrs.recycle();
	}

	@Override
	public final int getCount() {
		return bitmaps.length;
	}

	@Override
	public final Object getItem(int position) {
		// Item and id are both just the position, and callers map positions back to the ad Vector
		// themselves.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is made on every call and convertView is not reused. A failure during setup
		// returns the bare image view.
		ImageView i = new ImageView(context);
		try {
			i.setImageBitmap(bitmaps[position]);
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setLayoutParams(new Gallery.LayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT)));

			i.setBackgroundResource(itemBackground);
		} catch (Exception e) {

		}

		return i;
	}
}
