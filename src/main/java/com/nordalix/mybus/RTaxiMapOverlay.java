/*
 * Draws taxis, the device location and a user-chosen point on the map, and turns taps on taxi
 * icons into a selection. The drawing method reads the activity's taxi list, lastPlate, taxiBitmap
 * and userPoint, and the static RTMapActivity.myLocation. It paints taxis first, then the location
 * marker, then the flag, so later markers cover earlier ones. The tap method checks the same taxi
 * positions against the tapped point, stores the first hit in selectedTaxi and calls
 * callSelectedTaxi before returning the superclass result.
 */
package com.nordalix.mybus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.r;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.PlacePoint;

import java.util.Vector;

final class RTaxiMapOverlay extends r {
	final RTaxiMapActivity activity;

	public RTaxiMapOverlay(final RTaxiMapActivity paramRTaxiMapActivity) {
		this.activity = paramRTaxiMapActivity;
	}

	public final boolean a(Canvas paramCanvas, MapView paramMapView) {
		super.a(paramCanvas, paramMapView, false);

		if (!(this.activity.taxiList.getItems().isEmpty())) {
			Vector vector = this.activity.taxiList.getItems();
			for (int i = 0; i < vector.size(); ++i) {
				PlacePoint placePoint = (PlacePoint) vector.elementAt(i);
				Point point = new Point();

				// Coordinates become integer millionths of a degree for GeoPoint; the cast
				// truncates, so 30.1234567 becomes 30123456.
				int latitude = (int) (placePoint.getLat() * 1E6);
				int longitude = (int) (placePoint.getLng() * 1E6);

				GeoPoint geoPoint = new GeoPoint(latitude, longitude);
				paramMapView.o().a(geoPoint, point);
				// Subtracting half the bitmap size centres the taxi icon on the point filled in
				// just above.
				paramCanvas.drawBitmap(this.activity.taxiBitmap, point.x
						- this.activity.taxiBitmap.getWidth() / 2, point.y
						- this.activity.taxiBitmap.getHeight() / 2, null);

				// The empty-string check keeps taxis with an empty address from being labelled
				// when no plate is set. Only the matching taxi gets a red label, drawn below its
				// icon and starting one icon width to its left.
				if ((!(this.activity.lastPlate.equals(""))
						&& (placePoint.getAddress()
								.equals(this.activity.lastPlate)))) {
					Paint paint2 = new Paint();
					paint2.setARGB(255, 255, 0, 0);
					paramCanvas.drawText(placePoint.getAddress(), point.x
							- this.activity.taxiBitmap.getWidth(), point.y
							+ this.activity.taxiBitmap.getHeight() / 2 + 10,
							paint2);
				}

			}

		}

		if (RTMapActivity.myLocation != null) {
			Point point = new Point();
			GeoPoint geoPoint = new GeoPoint(
					(int) (RTMapActivity.myLocation.getLatitude() * 1E6),
					(int) (RTMapActivity.myLocation.getLongitude() * 1E6));
			paramMapView.o().a(geoPoint, point);
			Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(),
					R.drawable.gps);
			if ((RTMapActivity.myLocation.hasAccuracy()) && (AppUtils.showAccuracyCircle)) {
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setARGB(50, 43, 200, 255);
				paint.setAntiAlias(true);
				// The accuracy in meters is multiplied by AppUtils.mapScale before it is turned
				// into a pixel radius at the current latitude.
				int i = AppUtils.metersToPixels(RTMapActivity.myLocation.getAccuracy()
						* AppUtils.mapScale, paramMapView,
						RTMapActivity.myLocation.getLatitude());
				// The circle is centred half a bitmap height above the location, which is the
				// middle of the GPS icon drawn next.
				paramCanvas.drawCircle(point.x, point.y - bitmap.getHeight() / 2, i, paint);
			}
			Paint paint2 = new Paint();
			paint2.setStrokeWidth(0);
			paint2.setARGB(255, 255, 0, 0);
			paint2.setStyle(Paint.Style.STROKE);

			// The GPS icon's bottom edge sits on the location point, centred horizontally, so the
			// circle is drawn under it.
			paramCanvas.drawBitmap(bitmap, point.x - bitmap.getWidth()
					/ 2, point.y - bitmap.getHeight(), paint2);

		}

		if (this.activity.userPoint != null) {
			Point point = new Point();

			int latitude = (int) (this.activity.userPoint.latitude * 1E6);
			int longitude = (int) (this.activity.userPoint.longitude * 1E6);

			GeoPoint geoPoint = new GeoPoint(latitude, longitude);

			paramMapView.o().a(geoPoint, point);
			Paint paint2 = new Paint();
			paint2.setStrokeWidth(0);
			paint2.setARGB(255, 255, 0, 0);
			paint2.setStyle(Paint.Style.STROKE);
			Bitmap bitmap = BitmapFactory.decodeResource(this.activity
					.getResources(), R.drawable.flag);

			// The flag bitmap is centred on the user point.
			paramCanvas.drawBitmap(bitmap, point.x - bitmap.getWidth()
					/ 2, point.y - bitmap.getHeight() / 2, paint2);

		}

		return true;
	}

	public final boolean a(GeoPoint paramGeoPoint, MapView paramMapView) {
		if (!(this.activity.taxiList.getItems().isEmpty())) {
			Vector vector = this.activity.taxiList.getItems();

			for (int i = 0; i < vector.size(); ++i) {
				PlacePoint placePoint = (PlacePoint) vector.elementAt(i);
				int latitude = (int) (placePoint.getLat() * 1E6);

				int longitude = (int) (placePoint.getLng() * 1E6);
				GeoPoint point1 = new GeoPoint(latitude, longitude);

				Point point2 = new Point();
				paramMapView.o().a(point1, point2);
				Point point3 = new Point();
				// The tapped GeoPoint goes through the same call as each taxi, so both positions
				// are compared in the same coordinates.
				paramMapView.o().a(paramGeoPoint, point3);

				// select the first taxi whose icon contains the tapped point
				if (point3.x > point2.x - this.activity.taxiBitmap.getWidth()
						/ 2 && point3.x < point2.x
						+ this.activity.taxiBitmap.getWidth() / 2
						&& point3.y > point2.y
						- this.activity.taxiBitmap.getHeight() / 2 && point3.y < point2.y
						+ this.activity.taxiBitmap.getHeight() / 2) {
					// With a 40 by 40 icon at (100, 200), a tap hits only when x is strictly
					// between 80 and 120 and y strictly between 180 and 220. The break leaves any
					// later overlapping taxi unselected.
					this.activity.selectedTaxi = placePoint;
					this.activity.callSelectedTaxi();
					break;
				}
			}
		}

		// The superclass result is returned whether or not a taxi was hit.
		return super.a(paramGeoPoint, paramMapView);
	}
}
