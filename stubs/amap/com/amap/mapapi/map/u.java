// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.u, the overlay of a route (com.amap.mapapi.d.d):
// it draws the route as a line from its start to its end, with the names of its ends. It sends no route events.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.mapapi.d.d;

public class u extends r {
	private final d route;

	public u(Context context, d route) {
		this.route = route;
	}

	/** Registers the route event listener; no events are sent. */
	public void a(t listener) {
	}

	/** Adds the route to the map. */
	public void a(MapView mapView) {
		mapView.i().add(this);
	}

	@Override
	public void a(Canvas canvas, MapView mapView, boolean shadow) {
		Point start = mapView.o().a(route.from, new Point());
		Point end = mapView.o().a(route.to, new Point());
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff3070e0);
		paint.setStrokeWidth(6);
		canvas.drawLine(start.x, start.y, end.x, end.y, paint);
		paint.setTextSize(24);
		canvas.drawText(route.startPlace, start.x, start.y, paint);
		canvas.drawText(route.targetPlace, end.x, end.y, paint);
	}
}
