/*
 * Bundles three lists into one blob, each stored as an int length followed by its bytes. On the
 * wire the order is config block, line block, then stop block, which differs from the field order.
 * fromBytes and toBytes must therefore keep that same sequence.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public final class TripleRecord implements ByteSerializable {
	private StopInfoList configBlock = new StopInfoList();
	private ItemList stopBlock = new ItemList();
	private StationList lineBlock = new StationList();

	/**
	 * Negative or overlong lengths throw EOFException. Blocks decoded before the failure are kept,
	 * and later ones stay as the empty lists created with the record.
	 */
	private static int readLength(DataInputStream dis) throws IOException {
		int len = dis.readInt();
		if (len < 0 || len > dis.available()) {
			throw new EOFException();
		}
		return len;
	}

	public static TripleRecord fromBytes(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		TripleRecord ret = new TripleRecord();

		try {
			// Blocks are read in wire order: config first, then the line block (blockC), then the
			// stop block (blockB).
			byte[] blockA = new byte[readLength(dis)];
			dis.read(blockA);
			ret.configBlock = StopInfoList.fromBytes(blockA);
			
			byte[] blockC = new byte[readLength(dis)];
			dis.read(blockC);
			ret.lineBlock = StationList.fromBytes(blockC);
			
			byte[] blockB = new byte[readLength(dis)];
			dis.read(blockB);
			ret.stopBlock = ItemList.fromBytes(blockB);
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	public final void setConfigBlock(StopInfoList val) {
		this.configBlock = val;
	}
	
	public final void setStopBlock(ItemList val) {
		this.stopBlock = val;
	}	
	
	public final void setLineBlock(StationList val) {
		this.lineBlock = val;
	}	
	

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			
			// Each block's toBytes is called twice, once for the length and once for the bytes. A
			// 20-byte config block, for example, is written as the int 20 followed by those 20
			// bytes.
			dos.writeInt(this.configBlock.toBytes().length);
			dos.write(this.configBlock.toBytes());

			dos.writeInt(this.lineBlock.toBytes().length);
			dos.write(this.lineBlock.toBytes());
			
			dos.writeInt(this.stopBlock.toBytes().length);
			dos.write(this.stopBlock.toBytes());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	public final StopInfoList getConfigBlock() {		
		return configBlock;
	}

	public final ItemList getStopBlock() {		
		return stopBlock;
	}
	
	public final StationList getLineBlock() {		
		return lineBlock;
	}
	
}
