// Stand-in for the closed AutoNavi (AMap) map SDK: com.amap.mapapi.map.MapView.
// It draws no map: it keeps a centre, a zoom level and a list of overlays, projects
// GeoPoints to pixels linearly around the centre, draws the overlays and passes them
// touches and taps. Only the members MyBus calls.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;

	GeoPoint centre = new GeoPoint();
	int zoom = 12;
	private final List overlays = new ArrayList();
	private final e controller = new e(this);
	private final Projection projection = new Projection();

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** the map centre */
	public GeoPoint g() {
		return centre;
	}

	/** the controller */
	public e h() {
		return controller;
	}

	/** the overlays, drawn in list order */
	public List i() {
		return overlays;
	}

	/** the zoom level */
	public int l() {
		return zoom;
	}

	/** the projection */
	public Projection o() {
		return projection;
	}

	/** Called with false before leaving the map; nothing to stop here. */
	public void a(boolean flag) {
	}

	/** Traffic layer on/off; there is no traffic layer. */
	public void b(boolean traffic) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int k = 0; k < overlays.size(); k++) {
			((r) overlays.get(k)).a(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int k = overlays.size() - 1; k >= 0; k--) {
			if (((r) overlays.get(k)).b(event, this)) {
				return true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// a tap: offer its point to the overlays, topmost first
			GeoPoint p = projection.a((int) event.getX(), (int) event.getY());
			for (int k = overlays.size() - 1; k >= 0; k--) {
				if (((r) overlays.get(k)).a(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		measureChildren(widthSpec, heightSpec);
	}

	/** Puts each child's bottom centre at its point plus its (c, d) offset; without a point, at (c, d). */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Point p = new Point();
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (lp.b == null) {
				child.layout(lp.c, lp.d, lp.c + w, lp.d + h);
			} else {
				projection.a(lp.b, p);
				int x = p.x + lp.c - w / 2;
				int y = p.y + lp.d - h;
				child.layout(x, y, x + w, y + h);
			}
		}
	}

	/** A child view pinned to a map point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint b;
		public int c;
		public int d;

		public LayoutParams(int width, int height, GeoPoint point) {
			super(width, height);
			this.b = point;
		}
	}

	/** Linear projection around the centre: 256 * 2^zoom pixels per 360 degrees of longitude,
	 *  latitude stretched by 1/cos(latitude of the centre) as in Web Mercator. */
	public class Projection {
		private double pxPerLonE6() {
			return 256.0 * Math.pow(2, zoom) / 360e6;
		}

		private double pxPerLatE6() {
			return pxPerLonE6() / Math.cos(Math.toRadians(centre.b() / 1e6));
		}

		/** GeoPoint to view pixels, written into out. */
		public Point a(GeoPoint point, Point out) {
			out.x = (int) Math.round(getWidth() / 2 + (point.a() - centre.a()) * pxPerLonE6());
			out.y = (int) Math.round(getHeight() / 2 - (point.b() - centre.b()) * pxPerLatE6());
			return out;
		}

		/** view pixels to GeoPoint */
		public GeoPoint a(int x, int y) {
			int latE6 = (int) Math.round(centre.b() - (y - getHeight() / 2) / pxPerLatE6());
			int lonE6 = (int) Math.round(centre.a() + (x - getWidth() / 2) / pxPerLonE6());
			return new GeoPoint(latE6, lonE6);
		}
	}
}
