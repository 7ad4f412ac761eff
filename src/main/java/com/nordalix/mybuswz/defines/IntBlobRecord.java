/*
 * Serializes a version int followed by two length-prefixed blobs: first the StopInfo payload, then
 * the StationRecord data. Only encoding is provided here. The defaults are version 1 with freshly
 * created records.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class IntBlobRecord implements ByteSerializable {
	private int version = 1;
	private StopInfo payload = new StopInfo();
	private StationRecord data = new StationRecord();

	public final void setVersion(int version) {
		this.version = version;
	}
	

	public final void setPayload(StopInfo si) {
		payload = si;
	}
	
	public final void setData(StationRecord si) {
		data = si;
	}
	
	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.writeInt(this.version);
			
			// Each block is preceded by its byte length so a reader can slice it out; a 12-byte
			// payload, for example, is written as the int 12 followed by 12 bytes.
			byte[] valPayload = this.payload.toBytes();
			dos.writeInt(valPayload.length);		
			dos.write(valPayload);

			byte[] valData = this.data.toBytes();
			dos.writeInt(valData.length);		
			dos.write(valData);
			
			baos.close();
			dos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}
	
}
