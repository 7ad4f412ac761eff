/*
 * Map overlay for station-pick mode. On each draw it marks every entry of RTMapActivity.stationMap
 * with a dot and its name. On a tap it selects the first station whose drawn position lies near
 * the tap point. Both methods convert station coordinates the same way, so the tap box lines up
 * with what was drawn.
 */
package com.nordalix.mybus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.nordalix.mybuswz.defines.NamedPoint;

import java.util.Iterator;

// 选站模式：画出地图上的站点（命令13），点击站点即选中
final class RTMapStationPickOverlay extends com.amap.mapapi.map.r {
	RTMapStationPickOverlay(RTMapActivity rTimeMapActivity) {
		this.activity = rTimeMapActivity;
	}

	final RTMapActivity activity;

	@Override
	public final boolean a(Canvas canvas, MapView mapView) {
		activity.paint.setColor(Color.DKGRAY);
		for (Iterator it = RTMapActivity.stationMap.values().iterator(); it.hasNext();) {
			NamedPoint point = (NamedPoint) it.next();
			Point p = mapView.o().a(RTMapActivity.toGeoPoint(point.getLatitude(), point.getLongitude()), new Point());
			// The dot has radius 6, and the label starts 8 units to its right so the text does not
			// cover the dot.
			canvas.drawCircle(p.x, p.y, 6, activity.paint);
			canvas.drawText(point.getName(), p.x + 8, p.y, activity.paint);
		}
		return true;
	}

	@Override
	public final boolean a(GeoPoint geoPoint, MapView mapView) {
		Point tap = mapView.o().a(geoPoint, new Point());
		for (Iterator it = RTMapActivity.stationMap.values().iterator(); it.hasNext();) {
			NamedPoint point = (NamedPoint) it.next();
			Point p = mapView.o().a(RTMapActivity.toGeoPoint(point.getLatitude(), point.getLongitude()), new Point());
			// A station is hit when it lies within 20 units of the tap on both axes, a 41 by 41
			// box in the drawing coordinates. When boxes overlap, the iteration order of
			// stationMap decides which station is selected. If no station is near, the method
			// returns false.
			if (Math.abs(p.x - tap.x) <= 20 && Math.abs(p.y - tap.y) <= 20) {
				activity.selectStation(point.getName());
				return true;
			}
		}
		return false;
	}
}
