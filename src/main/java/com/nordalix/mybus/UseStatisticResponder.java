/*
 * ByteSerializable whose toBytes always returns the bytes of "OK" in the platform default charset;
 * it holds only the activity.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.ByteSerializable;

final class UseStatisticResponder implements ByteSerializable {
	
	final UseStatisticActivity activity;
	
	
	UseStatisticResponder(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final byte[] toBytes() {
		return "OK".getBytes();
	}
}
