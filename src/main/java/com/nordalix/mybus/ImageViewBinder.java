/*
 * SimpleAdapter binder that makes an ImageView visible whenever it receives a non-null value, then
 * returns false so the adapter still performs its default binding for that view.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class ImageViewBinder implements SimpleAdapter.ViewBinder{
	final AboutActivity activity;
	
    ImageViewBinder(AboutActivity paramAboutActivity) {
        this.activity = paramAboutActivity;
    }
    
    public final boolean setViewValue(View paramView, Object paramObject, String paramString)
    {
        if (((paramView instanceof ImageView)) && (paramObject != null))
        {
             ((ImageView)paramView).setVisibility(View.VISIBLE);
        }
        return false;
    }
}
