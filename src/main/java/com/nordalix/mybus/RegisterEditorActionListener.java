/*
 * Starts a login when the keyboard's Go action fires in the input field.
 */
package com.nordalix.mybus;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RegisterEditorActionListener implements TextView.OnEditorActionListener {

	final RegisterActivity activity;
	RegisterEditorActionListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the Go action; other actions return false so the default editor
		// behavior still applies.
		if(actionId == EditorInfo.IME_ACTION_GO){
			activity.doLogin();
			return true;
		} else {
			return false;
		}
	}
}
