/*
 * Callback interface that delivers a single HistoryItem to its implementer.
 */
package com.nordalix.mybuswz.defines;

import com.nordalix.mybuswz.history.HistoryItem;

public interface HistoryItemListener {
	public void onHistoryItem(HistoryItem hItem);
}
