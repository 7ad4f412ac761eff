/*
 * Single-method contract for objects that can reload their content.
 */
package com.nordalix.mybuswz.defines;

public interface Refreshable {
	void refresh();
}
