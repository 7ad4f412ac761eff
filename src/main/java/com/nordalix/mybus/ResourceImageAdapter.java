/*
 * Feeds the switch screen's gallery one image view per entry of the activity's thumbIds array. The
 * array is read on every call, so the count and the images follow its current contents.
 */
package com.nordalix.mybus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ResourceImageAdapter extends BaseAdapter 
{
	final NewFunsSwitchActivity activity;
	
	private Context context;

	public ResourceImageAdapter( NewFunsSwitchActivity owner, Context c) 
	{
		this.activity = owner;
		this.context = c;
	}

	public final int getCount() {
		return activity.thumbIds.length;
	}

	public final Object getItem(int position) {
		return position;
	}
	
	public final long getItemId( int position ) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView i;
		
	    	// A new view is built for every position. adjustViewBounds keeps the image's aspect
	    	// ratio, and -2 makes both dimensions wrap the content.
	    	i = new ImageView(context);
	    	i.setImageResource( activity.thumbIds[position] );
			i.setAdjustViewBounds( true );
	    	i.setLayoutParams( new Gallery.LayoutParams(-2, -2) );
		
		return i;
	}
}
