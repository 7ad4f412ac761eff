/*
 * Shifts longitude/latitude pairs by a correction read from gridded asset files, and reverses that
 * shift. The bounding box is split into 100 by 100 cells, and each file covers 20 by 20 cells with
 * two big-endian shorts per cell, in 1e-5 degree units. Both public methods look up a point's cell
 * and its diagonal neighbour, interpolate between them, and return the input unchanged if either
 * lookup fails. The last loaded tile is kept in tileData, lastTileX and lastTileY.
 */
package com.nordalix.mybuswz.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GridCoordConverter {
	private Context context = null;
	private byte[] tileData = null;

	private double minLon = 73.58642578125;
	private double maxLon = 134.12109375;
	private double minLat = 17.811456088564483;
	private double maxLat = 53.592504809039376;

	/**
	 * Each cell spans about 0.6053 degrees of longitude and 0.3578 degrees of latitude.
	 */
	private double lonStep = (maxLon - minLon) / 100;
	private double latStep = (maxLat - minLat) / 100;

	private int lastTileX = -1;
	private int lastTileY = -1;

	public GridCoordConverter(Context context) {
		this.context = context;
	}

	private PointI readTile(int lonIndex, int latIndex) {
		PointI pointI = null;

		// For example, cell (47, 33) lies in file 2_1.dat at local position (7, 13).
		int tileX = lonIndex / 20;
		int tileY = latIndex / 20;

		if (lastTileX == -1 || lastTileY != -1 || tileX != lastTileX
				|| tileY != lastTileY || tileData == null) {
			String fileName = tileX + "_" + tileY + ".dat";

			// 读取 fileName 中的内容
			ByteArrayOutputStream outputByteStream = new ByteArrayOutputStream();
			InputStream inputStream = null;
			DataInputStream dis = null;
			
			try {
				byte[] content = new byte[100];
				AssetManager assets = context.getAssets();

				inputStream = assets.open(fileName);

				if (inputStream != null) {
					dis = new DataInputStream(inputStream);
					int length = dis.read(content);
					while (length > 0) {
						outputByteStream.write(content, 0, length);
						length = dis.read(content);
					}
					tileData = outputByteStream.toByteArray();
					lastTileX = tileX;
					lastTileY = tileY;
				} else {
					return pointI;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (dis != null) {
						dis.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Cells are stored longitude-major, 4 bytes each and 80 bytes per column, so local (7, 13)
		// starts at 7*80 + 13*4 = 612. Reading past the end makes readShort throw, which yields
		// null.
		int byteOffset = (lonIndex % 20) * 80 + (latIndex % 20) * 4;
		ByteArrayInputStream is = new ByteArrayInputStream(tileData,
				byteOffset, 4);
		DataInputStream dis = new DataInputStream(is);
		try {
			short x = dis.readShort();
			short y = dis.readShort();
			pointI = new PointI(x, y);
		} catch (Exception e) {
			pointI = null;
		}  finally {
			try {
				is.close();
				dis.close();
			}
			catch (Exception ex) {
				//skip
			}
		}
		
		return pointI;
	}

	public final PointD offsetCoord(double longitude, double latitude) {
		// Truncation toward zero picks the cell that contains the point.
		int lonIndex = (int) ((longitude - minLon) / lonStep);
		int latIndex = (int) ((latitude - minLat) / latStep);

		PointI pointI1 = null;
		PointI pointI2 = null;

		try {
			pointI1 = readTile(lonIndex, latIndex);
			pointI2  = readTile(lonIndex + 1, latIndex + 1);
		} catch (Exception e) {
			//skip
		}

		PointD pointD = null;
		if (pointI1 != null && pointI2 != null) {
			int lonDelta = pointI2.offsetLon - pointI1.offsetLon;
			int latDelta = pointI2.offsetLat - pointI1.offsetLat;

			double recLongtitude = minLon + lonStep * lonIndex;
			double recLatitude = minLat + latStep * latIndex;

			// The fraction of the cell covered, times the offset change between the two lookups,
			// plus the first offset, all in 1e-5 degree units.
			double x = (longitude - recLongtitude) * lonDelta / lonStep;
			double y = (latitude - recLatitude) * latDelta / latStep;

			x += pointI1.offsetLon;
			y += pointI1.offsetLat;

			// Converts to degrees; for example, an offset of 250 becomes 0.0025.
			x = x / 100000;
			y = y / 100000;

			pointD = new PointD(longitude + x, latitude + y);
		} else {
			pointD = new PointD(longitude, latitude);
		}
		return pointD;
	}

	public final PointD inverseOffsetCoord(double longitude, double latitude) {
		// The cell is chosen from the coordinate that has already been shifted.
		int lonIndex = (int) ((longitude - minLon) / lonStep);
		int latIndex = (int) ((latitude - minLat) / latStep);

		double recLongtitude = minLon + lonStep * lonIndex;
		double recLatitude = minLat + latStep * latIndex;

		PointI pointI1 = null;
		PointI pointI2 = null;

		try {
			pointI1 = readTile(lonIndex, latIndex);
			pointI2  = readTile(lonIndex + 1, latIndex + 1);
		} catch (Exception e) {
			//skip
		}

		if (pointI1 != null && pointI2 != null) {
			// Solves x' = x + (o1 + (x - rec) * delta / step) / 1e5 for x. Multiplying by 1e5 *
			// step gives x * (1e5 * step + delta) = x' * 1e5 * step - o1 * step + rec * delta.
			double xResult = longitude * 100000.0 * lonStep - pointI1.offsetLon
					* lonStep
					+ recLongtitude * (pointI2.offsetLon - pointI1.offsetLon);
			xResult = xResult
					/ (pointI2.offsetLon - pointI1.offsetLon + lonStep
							* 100000.0);

			// Same rearrangement, applied to latitude.
			double yResult = latitude * 100000.0 * latStep - pointI1.offsetLat
					* latStep
					+ recLatitude * (pointI2.offsetLat - pointI1.offsetLat);
			yResult = yResult
					/ (pointI2.offsetLat - pointI1.offsetLat + latStep
							* 100000.0);

			return new PointD(xResult, yResult);
		} else {
			return new PointD(longitude, latitude);
		}
	}
}
