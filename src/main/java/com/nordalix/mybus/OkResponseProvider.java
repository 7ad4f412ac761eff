/*
 * ByteSerializable that always returns the bytes of "OK" in the platform default charset.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.ByteSerializable;

final class OkResponseProvider implements ByteSerializable {
	final MainActivity activity;

	OkResponseProvider(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public byte[] toBytes() {
		return "OK".getBytes();
	}
}
