/*
 * Contract for objects that encode their own state as a byte array.
 */
package com.nordalix.mybuswz.defines;

public interface ByteSerializable {

	byte[] toBytes();
}
