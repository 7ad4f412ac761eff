/*
 * A map overlay that holds OverlayItems and shows one shared popup bubble view anchored to
 * whichever item is tapped or selected by name. A tap or selectItem fills the bubble through
 * showBubble, starts a route-text fetch on a new thread and passes the point to the controller,
 * but only while enabled is true. Route text comes back as a message to handler, whose
 * RouteTextHandler stores it in routeText and shows it. The package-private fields lineName,
 * point, routeText, activity and bubbleView are the state the bubble's click listeners read to
 * hide the bubble, return a result or open RouteResultActivity.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapView;
import com.nordalix.mybus.R;
import com.nordalix.mybus.RouteResultActivity;

import java.util.ArrayList;
import java.util.List;

public final class BusBubbleOverlay extends com.amap.mapapi.map.a
		implements View.OnClickListener, com.amap.mapapi.map.b {

	/**
	 * Name of the item currently in the bubble; reused as the query and title in openRouteResult.
	 */
	String lineName;
	GeoPoint point = null;
	public boolean enabled = true;
	/**
	 * Cleared on every showBubble and filled by RouteTextHandler, so an empty value means no route
	 * text for the current item yet.
	 */
	public String routeText = "";

	private String subtitle;
	private List items = new ArrayList();
	/**
	 * Pixel offsets of the bubble from its anchor; the constructor replaces these defaults using
	 * the marker bounds.
	 */
	private int offsetX = 0;
	private int offsetY = -30;
	Activity activity;
	View bubbleView;
	private MapView mapView;
	MapView.LayoutParams layoutParams;
	private Drawable marker;
	private Drawable defaultMarker;
	public ImageButton comeButton;
	public ImageButton goButton;
	public ImageButton poiTypeButton;
	public ImageButton waitingButton;
	public MyTextView routesText;

	/**
	 * Receives the selected point after each tap or selectItem.
	 */
	private com.amap.mapapi.map.e controller;

	/**
	 * A no-argument Handler binds to the looper of the constructing thread, so the overlay must be
	 * built on the UI thread for RouteTextHandler to be allowed to touch views.
	 */
	Handler handler = new RouteTextHandler(this);

	public BusBubbleOverlay(Drawable defaultMarker, Context context, MapView mapView,
			View bubbleView, com.amap.mapapi.map.e controller, boolean showPoiType, boolean showWaitingBtn) {
		super(a(defaultMarker));
		marker = defaultMarker;
		this.defaultMarker = defaultMarker;
		// context must be an Activity, and the bubble listeners further cast it to
		// TextInputListener.
		activity = (Activity) context;
		a(this);
		// Centres the bubble over the marker and lifts it by the marker's height; e.g. bounds 0,0
		// to 40,50 give offsetX 20 and offsetY -50. The drawable's bounds must be set beforehand,
		// or both offsets come out 0.
		offsetX = marker.getBounds().centerX();
		offsetY = -marker.getBounds().height() ;
		this.mapView = mapView;
		this.bubbleView = bubbleView;
		this.controller = controller;

		LinearLayout linearLayoutCallout = (LinearLayout) this.bubbleView.findViewById(R.id.LinearLayout01);
		linearLayoutCallout.setEnabled(true);
		// titleClick and the other listener fields are declared further down but are initialised
		// before this constructor body runs, so they are not null here.
		linearLayoutCallout.setOnClickListener(titleClick);

		comeButton = (ImageButton) this.bubbleView.findViewById(R.id.pop_btn_come);
		goButton = (ImageButton) this.bubbleView.findViewById(R.id.pop_btn_go);
		poiTypeButton = (ImageButton) this.bubbleView.findViewById(R.id.PoiType);

		if (!showPoiType)
			poiTypeButton.setVisibility(View.GONE);

		waitingButton = (ImageButton) this.bubbleView.findViewById(R.id.setWaitingStation_ib);
		if (showWaitingBtn)
			waitingButton.setVisibility(View.VISIBLE);
		else
			waitingButton.setVisibility(View.GONE);
		routesText = (MyTextView) this.bubbleView.findViewById(R.id.routes);
	}

	/**
	 * Reuses the single bubble view for the given item. The bubble's layout params must already be
	 * MapView.LayoutParams, or the cast fails. routeText is cleared and the routes line is hidden
	 * so an earlier item's routes don't show until new text arrives.
	 */
	private void showBubble(OverlayItem item) {
		layoutParams = (MapView.LayoutParams)bubbleView.getLayoutParams();
		layoutParams.c = offsetX;
		layoutParams.d = offsetY;
		point = item.d();
		lineName = item.b();
		subtitle = item.c();
		layoutParams.b = point;
		routeText = "";
		routesText.setVisibility(View.GONE);
		comeButton.setOnClickListener(comeClick);
		goButton.setOnClickListener(goClick);
		waitingButton.setOnClickListener(waitingClick);

		TextView textView = (TextView) bubbleView.findViewById(R.id.map_bubbleTitle1);
		textView.setText(lineName);
		textView.setEnabled(true);
		textView.setOnClickListener(titleClick);

		poiTypeButton.setOnClickListener(poiTypeClick);
		routesText.setOnClickListener(titleClick);

		textView = (TextView) bubbleView.findViewById(R.id.TextView02);

		// A null or empty subtitle hides the second line and clears its text, so a recycled bubble
		// never shows the previous subtitle.
		if (subtitle == null || subtitle.equals(""))  {
			textView.setVisibility(View.GONE);
			textView.setText("");
		}
		else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(subtitle);
		}

		bubbleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Each call starts a new thread that runs FetchAddressTask with this overlay.
	 */
	private void fetchRouteText() {
		Thread t = new Thread(new FetchAddressTask(this), "线程");
		t.start();
	}

	@Override
	public final int a() {
		return items.size();
	}

	@Override
	protected final OverlayItem a(int i) {
		return (OverlayItem)items.get(i);
	}

	@Override
	public final void a(Canvas canvas, MapView mapview, boolean flag) {
		super.a(canvas, mapview, flag);
	}

	/**
	 * Shows the first item whose value equals address; that is the same value showBubble stores as
	 * lineName. It then fetches route text and passes the point to the controller. Nothing happens
	 * when the overlay is disabled or no item matches.
	 */
	public final void selectItem(String address) {
		if (enabled) {
			for (int i=0; i<items.size(); i++) {
				OverlayItem item = (OverlayItem) items.get(i);
				if (item.b().equals(address))
				{
					showBubble(item);
					fetchRouteText();
					controller.a(point);
					controller.b(point);
					break;
				}
			}
		}
	}

	@Override
	public final boolean a(GeoPoint geopoint, MapView mapview) {
		return super.a(geopoint, mapview);
	}

	public final void addItem(OverlayItem overlayItem) {
		items.add(overlayItem);
		b();
	}

	@Override
	public final boolean b(int i) {
		if (enabled)
		{
			showBubble((OverlayItem) items.get(i));
			fetchRouteText();
			controller.a(point);
			controller.b(point);
		}
		return true;
	}

	public final void removeFirstItem() {
		// Throws IndexOutOfBoundsException when no items are held.
		items.remove(0);
	}

	public final void showItem(int i) {
		// Shows item i's bubble without checking enabled, fetching route text or passing the point
		// to the controller.
		showBubble((OverlayItem) items.get(i));
	}

	/**
	 * Starts RouteResultActivity with a UserInfoPacket whose phone field carries lineName as the
	 * line query, plus a title built around lineName. FLAG_ACTIVITY_CLEAR_TOP closes any
	 * activities above an existing RouteResultActivity in the task, and this activity finishes.
	 */
	public final void openRouteResult() {
		UserInfoPacket model = new UserInfoPacket();
		model.setPhone(lineName);
		model.setAddress("");
		Intent searchIntent = new Intent();
		searchIntent.putExtra("BusLineQueryParam", model.toBytes());
		searchIntent.putExtra("title", "经过"+lineName+"的线路");

		searchIntent.setClass(activity, RouteResultActivity.class);
		searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(searchIntent);
		activity.finish();
	}

	/**
	 * The title, callout layout and routes text share the close listener, while the POI-type
	 * button always opens results.
	 */
	View.OnClickListener titleClick = new BubbleCloseListener(this);
	View.OnClickListener poiTypeClick = new BubbleGoListener(this);
	View.OnClickListener waitingClick = new BubbleWaitingListener(this);
	View.OnClickListener selectClick = new BubbleConfirmListener(this);

	View.OnClickListener comeClick = new StartLocationClickListener(this);
	View.OnClickListener goClick = new EndLocationClickListener(this);

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
