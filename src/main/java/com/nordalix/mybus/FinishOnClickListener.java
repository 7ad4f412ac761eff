/*
 * Closes the owning demo screen by finishing its activity whenever the attached view is clicked.
 */
package com.nordalix.mybus;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener 
{
	final NewFunsDemoActivity activity;
	
	FinishOnClickListener( NewFunsDemoActivity owner )
	{
		this.activity = owner;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
