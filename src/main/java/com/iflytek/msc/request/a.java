/*
 * Converts between latitude/longitude, integer pixel coordinates, 256-pixel tile coordinates and
 * quadkey strings, all through static, stateless methods. Every bo result carries x in field a and
 * y in field b; b(String) returns the same decoding as a Point.
 */
package com.iflytek.msc.request;

import android.graphics.Point;

import com.amap.mapapi.map.bo;

public final class a {

    private static double a(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
    
	/**
	 * 经纬度转像素坐标
	 * 
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @return 像素坐标
	 */
    public static bo a(double latitude, double longitude) {
    	bo bom = new bo();
    	
    	// Latitude is clamped to ±85.0511287798 and longitude to ±180 degrees, then both are
    	// converted to radians, so out-of-range input still yields a point on the edge of the map.
    	double latRad = a(latitude, -85.0511287798, 85.0511287798) * Math.PI / 180.0;
    	double lonRad = a(longitude, -180.0, 180.0) * Math.PI / 180.0;
    	
        double sinlat = Math.sin(latRad);
        double y = 3189068.0 * Math.log((1.0 + sinlat) / (1.0 - sinlat));

        // Pixel values are rounded by adding 0.5 before the int cast, then clamped to
        // 0..268435455.
        bom.a = (int) a((lonRad * 6378137.0 + 20037508.342789244) / 0.14929107086948487 + 0.5, 0.0, 268435455.0);
        bom.b = (int) a((long) (20037508.342789244 - y) / 0.14929107086948487 + 0.5, 0.0, 268435455.0);
        
        return bom;
    }
    
    // 像素坐标转瓦片坐标，每块瓦片256像素
    public static bo a(int pixelX, int pixelY) {
    	bo tile = new bo();
        // Integer division picks the tile that contains the pixel, for example pixel (1000, 300)
        // falls in tile (3, 1).
        tile.a = pixelX / 256;
        tile.b = pixelY / 256;
        return tile;
    }
    
    // 四叉树索引转瓦片坐标
    public static bo a(String quadKey) {
    	int tilex = 0;
    	int tiley = 0;
    	int mask;
        int levelOfDetail = quadKey.length();
        // Reads digits from the most significant level down, and each digit sets bit i-1 of x
        // (digits 1 and 3) and of y (digits 2 and 3). For example, "213" gives x=3 and y=5, and an
        // empty string gives (0, 0).
        for (int i = levelOfDetail; i > 0; i--) {
        	mask = 1 << (i - 1);
        	switch (quadKey.charAt(levelOfDetail - i)) {
        	case '0':
	    		tilex &= ~mask;
	    		tiley &= ~mask;
    			break;
        	case '1':
        		tilex |= mask;
        		tiley &= ~mask;
    			break;
        	case '2':
        		tilex &= ~mask;
        		tiley |= mask;
    			break;
        	case '3':
        		tilex |= mask;
        		tiley |= mask;
    			break;
    		}
        }
        bo tile = new bo();
        tile.a = tilex;
        tile.b = tiley;
        return tile;
    }
    
	/**
	 * 瓦片坐标转四叉树索引 
	 * 
	 * @param tileX 瓦片x坐标
	 * @param tileY	瓦片y坐标
	 * @param levelOfDetail	四叉树层级
	 * @return	四叉树索引
	 */
    public static String a(int tileX, int tileY, int levelOfDetail) {
        StringBuffer quadKey = new StringBuffer();
        for (int i = levelOfDetail + 0; i > 0; i--) {
            char digit = '0';
            // Each digit is '0' plus 1 for the x bit plus 2 for the y bit, so tile (3, 5) at level
            // 3 encodes to "213", the inverse of the decoders.
            long mask = 1 << (i - 1);
            if ((tileX & mask) != 0) {
            	digit++;
            }
            if ((tileY & mask) != 0) {
            	digit++;
                digit++;
            }
            quadKey.append(digit);
        }
        return quadKey.toString();
    }
    
    // 四叉树索引转瓦片坐标点
    public static Point b(String quadKey) {
    	int tilex = 0;
    	int tiley = 0;
    	int mask;
        int levelOfDetail = quadKey.length();
        for (int i = levelOfDetail; i > 0; i--) {
        	mask = 1 << (i - 1);
        	switch (quadKey.charAt(levelOfDetail - i)) {
        	case '0':
	    		tilex &= ~mask;
	    		tiley &= ~mask;
    			break;
        	case '1':
        		tilex |= mask;
        		tiley &= ~mask;
    			break;
        	case '2':
        		tilex &= ~mask;
        		tiley |= mask;
    			break;
        	case '3':
        		tilex |= mask;
        		tiley |= mask;
    			break;
    		}
        }
        Point tile = new Point();
        tile.x = tilex;
        tile.y = tiley;
        return tile;
    }
    
}
