/*
 * Serialises to the fixed bytes of "OK", encoded with the platform default charset, and ignores
 * the owning service.
 */
package com.nordalix.mybus;

import com.nordalix.mybuswz.defines.ByteSerializable;

final class OkResponseProvider2 implements ByteSerializable 
{
	final NewsTitleService service;
	
	OkResponseProvider2( NewsTitleService owner )
	{
		this.service = owner;
	}
	
	@Override
	public final byte[] toBytes() 
	{
		return "OK".getBytes();
	}
}
