/*
 * Supplies gallery views for the demo screen from a fixed array that holds one drawable resource,
 * and decodes the image from its raw resource each time a view is requested.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.InputStream;

public final class ImageGalleryAdapter extends BaseAdapter 
{
	final NewFunsDemoActivity activity;
	
	int backgroundRes;

	private Context context;
	
	/**
	 * currentImageIds is the array that getCount and getView read; it starts out as the same array
	 * as imageIds.
	 */
	private Integer[] imageIds = { R.drawable.a };

	private Integer[] currentImageIds = imageIds;

	public final int getCount() {
		return currentImageIds.length;
	}
	
	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}
	
	/**
	 * Items and ids are simply the position, so they carry no data of their own.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public ImageGalleryAdapter( NewFunsDemoActivity owner , Context c) 
	{
		this.activity = owner;
		this.context = c;
		
		// The styled attribute array is recycled right after it is obtained, and the background is
		// always the transparent system colour.
		TypedArray attr = this.activity.obtainStyledAttributes(StyleableIds.baseAttrs);
		backgroundRes = android.R.color.transparent;
		attr.recycle();
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, and convertView is never reused.
		ImageView i = new ImageView(context);
		
		try
		{
			InputStream is = context.getResources().openRawResource( currentImageIds[position] );
			
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			// ALPHA_8 stores only an alpha channel per pixel, and the purgeable options let the
			// system reclaim the pixel memory of the decoded bitmap.
			bfo.inPreferredConfig = Bitmap.Config.ALPHA_8;
			bfo.inPurgeable = true;
			bfo.inInputShareable = true;
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, bfo);
			
			i.setImageBitmap( bitmap );
			i.setScaleType( ImageView.ScaleType.FIT_XY );
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the image fills the gallery's width
			// and takes its height from the content.
			i.setLayoutParams(new Gallery.LayoutParams( new Gallery.LayoutParams(-1, -2)));
			i.setBackgroundResource(backgroundRes);
		}
		catch( RuntimeException ex )
		{
		}
		
		// If opening or decoding the resource throws a RuntimeException, the plain empty ImageView
		// is returned.
		return i;
	}
}
