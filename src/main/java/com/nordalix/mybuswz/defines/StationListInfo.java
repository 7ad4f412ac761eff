/*
 * Parses a list of StationInfo records: an int count, then for each station an int byte length and
 * that many bytes, handed to StationInfo.fromBytes.
 */
package com.nordalix.mybuswz.defines;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class StationListInfo {
	/**
	 * Null until setStations runs; fromBytes calls it only after every record parses, so any read
	 * error leaves getStations returning null.
	 */
	private Vector stations;

	public static StationListInfo fromBytes(byte[] bytes) {
		StationListInfo slp = new StationListInfo();
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				bytes));
		try {
			int size = dis.readInt();
			Vector stations = new Vector();
			for (int i = 0; i < size; i++) {
				int length = dis.readInt();
				// A negative length or one past the remaining input is rejected before allocation;
				// within that bound, reading from the byte-array stream fills the buffer
				// completely.
				if (length < 0 || length > dis.available()) {
					throw new IOException("Invalid station length: " + length);
				}
				byte[] b = new byte[length];
				dis.read(b, 0, length);
				StationInfo station = StationInfo.fromBytes(b);
				stations.addElement(station);
			}
			slp.setStations(stations);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return slp;
	}

	public final Vector getStations() {
		return stations;
	}

	public final void setStations(Vector stations) {
		this.stations = stations;
	}
}
