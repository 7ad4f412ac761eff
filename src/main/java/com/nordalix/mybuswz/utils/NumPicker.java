/*
 * A compound view showing a number between add and subtract buttons, inflated from number_picker.
 * value, minValue, maxValue and textView are package-visible so NumPickerClickListener can step,
 * wrap and redraw the value. The methods here only move the bounds, set the value directly or
 * change how the enabled state looks.
 */
package com.nordalix.mybuswz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalix.mybus.R;

public class NumPicker extends LinearLayout {
	
	private ImageButton addButton;
	private ImageButton subButton;
	TextView textView;
	
	/**
	 * Starts equal to minValue, which matches the text set in the constructor.
	 */
	int value = 1;
	int maxValue = 5;
	int minValue = 1;
	Context context;
	
	private android.view.View.OnClickListener clickListener = new NumPickerClickListener(this);

	public NumPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.number_picker, this);
		addButton = (ImageButton) findViewById(R.id.btn_add);
		subButton = (ImageButton) findViewById(R.id.btn_sub);
		textView = (TextView) findViewById(R.id.tv_text);
		
		addButton.setOnClickListener(clickListener);
		subButton.setOnClickListener(clickListener);
		
		textView.setText(String.valueOf(minValue));
	}

	/**
	 * Raises the upper bound to 9 and leaves the current value unchanged.
	 */
	public final void resetMax() {
		maxValue = 9;
	}

	/**
	 * There is no range check; the value is shown as given.
	 */
	public final void setValue(int value) {
		this.value = value;
		textView.setText(String.valueOf(value));
	}

	/**
	 * Lowers the bound to 0 and moves the value there too.
	 */
	public final void resetMin() {
		minValue = 0;
		setValue(minValue);
	}

	public final int getValue() {
		return value;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		if (enabled) {
			addButton.setEnabled(true);
			subButton.setEnabled(true);
			textView.setBackgroundResource(R.drawable.number_background);
			textView.setTextColor(getResources().getColor(R.color.dialobo_title));
		} else {
			addButton.setEnabled(false);
			subButton.setEnabled(false);
			textView.setBackgroundResource(R.drawable.number_background_unuse);
			textView.setTextColor(getResources().getColor(R.color.dialobo_normal));
		}
	}
}
