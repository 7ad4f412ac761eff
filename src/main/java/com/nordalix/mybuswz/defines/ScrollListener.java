/*
 * Callbacks for horizontal scroll distance and for the end of scrolling.
 */
package com.nordalix.mybuswz.defines;

public interface ScrollListener {

	void onScrollEnd();

	void onScroll(float distanceX);
}
