/*
 * Hides the banner when the close icon is tapped and shows a toast. It also clears the static show
 * flag that updateVisibility reads for this orientation, so the banner stays hidden on later
 * updates.
 */
package com.nordalix.mybuswz.defines;

import android.view.View;
import android.widget.Toast;

final class CloseClickListener implements View.OnClickListener {	
	final AdGallery owner;

	CloseClickListener(AdGallery g) {
		owner = g;
	}
	
	@Override
	public final void onClick(View v) {
		owner.galleryLayout.setVisibility(View.GONE);
		if(owner.portrait)
			AdGallery.showLandscapeGallery = false;
		else
			AdGallery.showPortraitGallery = false;

		Toast.makeText(owner.activity, "可在 工具设置 中重新打开", 8000).show();
	}
}
