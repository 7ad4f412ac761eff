/*
 * Steps the owning NumPicker's value on add or subtract clicks, wrapping at the bounds, then sends
 * a "change" broadcast.
 */
package com.nordalix.mybuswz.utils;

import android.content.Intent;
import android.view.View;

import com.nordalix.mybus.R;

final class NumPickerClickListener implements android.view.View.OnClickListener {
	final NumPicker picker;

	NumPickerClickListener(NumPicker picker) {
		super();
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// Wraps around: with bounds 1..5, add at 5 gives 1 and subtract at 1 gives 5.
			if (this.picker.value < this.picker.maxValue)
				this.picker.value += 1;
			else {
				this.picker.value = this.picker.minValue;
			}
			this.picker.textView.setText(String.valueOf(this.picker.value));
			break;
		case R.id.btn_sub:
			if (this.picker.value > this.picker.minValue)
				this.picker.value -= 1;
			else {
				this.picker.value = this.picker.maxValue;
			}
			this.picker.textView.setText(String.valueOf(this.picker.value));
		}
		// Sent after every click, even from a view that matches neither case.
		Intent intent = new Intent("change");
		picker.context.sendBroadcast(intent);
	}
}
