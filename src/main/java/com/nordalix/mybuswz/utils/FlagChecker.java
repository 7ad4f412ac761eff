/*
 * Returns true when either AppUtils.isFlagAe or AppUtils.isFlagAd is false.
 */
package com.nordalix.mybuswz.utils;

import com.nordalix.mybuswz.defines.AppUtils;

public final class FlagChecker {
	public static boolean hasPendingFlag() {
		if (!AppUtils.isFlagAe || !AppUtils.isFlagAd) {
			return true;
		} else {
			return false;
		}
	}
}
