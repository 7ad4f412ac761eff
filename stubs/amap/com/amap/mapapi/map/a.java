// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.a,
// the itemized overlay: one marker drawable drawn at each item's point, taps on a
// marker go to b(index). Only the members MyBus calls or overrides.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class a extends r {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public a(Drawable marker) {
		this.marker = marker;
	}

	/** Sets the drawable's bounds so that its bottom centre is at (0, 0). */
	protected static Drawable a(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		drawable.setBounds(-w / 2, -h, w - w / 2, 0);
		return drawable;
	}

	/** number of items */
	public abstract int a();

	/** the item at index i */
	protected abstract OverlayItem a(int i);

	/** Reads the items again through a() and a(int). */
	protected final void b() {
		items.clear();
		for (int i = 0; i < a(); i++) {
			items.add(a(i));
		}
	}

	/** Sets the focus listener; b declares no callback, so nothing is kept. */
	public void a(b listener) {
	}

	/** Focuses an item; focus changes nothing that is drawn here. */
	public void a(OverlayItem item) {
	}

	/** A tap on item i; true if taken. */
	protected boolean b(int i) {
		return false;
	}

	@Override
	public void a(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Point p = new Point();
		for (OverlayItem item : items) {
			mapView.o().a(item.d(), p);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	/** Hit-tests the markers, topmost (last) first, and passes a hit to b(index). */
	@Override
	public boolean a(GeoPoint point, MapView mapView) {
		Point tap = mapView.o().a(point, new Point());
		Point p = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.o().a(items.get(i).d(), p);
			if (marker.getBounds().contains(tap.x - p.x, tap.y - p.y)) {
				return b(i);
			}
		}
		return false;
	}
}
