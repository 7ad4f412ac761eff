/*
 * Updates the login form when the login-type radio changes. Both known options show the same
 * phone-number label and hint; only the first enables the register button.
 */
package com.nordalix.mybus;

import android.widget.RadioGroup;

final class RegisterTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterActivity activity;
	RegisterTypeChangeListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection rather than checkedId; an id matching neither button
		// leaves the form unchanged.
		if(activity.loginTypeGroup.getCheckedRadioButtonId() == R.id.radioButton_wxcs) {
			activity.loginInputLabel.setText("手机号：");
			activity.phoneInput.setHint("请输入手机号");
			activity.registerButton.setEnabled(true);
		}
		else if(activity.loginTypeGroup.getCheckedRadioButtonId() == R.id.radioButton_mybus) {
			activity.loginInputLabel.setText("手机号：");
			activity.phoneInput.setHint("请输入手机号");
			activity.registerButton.setEnabled(false);
		}
	}

}
