package com.nordalix.mybuswz.defines;

/**
 * Text-entry callback: onInput carries the content, onClear carries nothing.
 */
public interface TextInputListener {
	public void onInput(String content);
	public void onClear();
}
