/*
 * Button handler for the no-results alert; it finishes the NearByListActivity held by the owning
 * NearByResultHandler.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;

final class NoResultDialogClickListener implements
		DialogInterface.OnClickListener {
	private final NearByResultHandler owner;

	NoResultDialogClickListener(NearByResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.owner.activity.finish();
	}
}
