/*
 * Highlights the selected entry of the demo screen's thumbnail gallery by enlarging its text while
 * every other visible entry goes back to normal size.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class GallerySelectionListener implements AdapterView.OnItemSelectedListener 
{
	final NewFunsDemoActivity activity;
	
	GallerySelectionListener( NewFunsDemoActivity owner )
	{
		this.activity = owner;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
    {
		// Every attached child is first reset to text size 15 with 5-pixel side padding, so that
		// only the newly selected entry remains enlarged.
		for( int i = 0; i < activity.thumbGallery.getChildCount(); i++ )
		{
			TextView tv= (TextView) activity.thumbGallery.getChildAt(i);
			tv.setTextSize( 15 );
			tv.setPadding( 5, 0, 5, 0);
		}
		
		// getChildAt indexes the children currently attached, so it returns null when position is
		// past their count, and the null check then skips the enlargement.
		TextView tv = (TextView) activity.thumbGallery.getChildAt( position );
		if( tv != null )
			tv.setTextSize( 22 );
	}

	public final void onNothingSelected(AdapterView<?> parent) {}
}
