/*
 * Map overlay that holds a list of OverlayItem markers drawn with one drawable and shows a shared
 * bubble view for the tapped item. When clickable, a tap fills the bubble with the item's title
 * and text, wires its buttons to listeners built with this overlay, starts a StopQueryRunnable
 * thread and passes the item's point to the callback. The detail and nearby listeners read this
 * overlay's package fields when clicked, so those fields describe the last item shown. The three
 * constructors differ only in how category is set and in the bubble's vertical offset.
 */
package com.nordalix.mybuswz.mapsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapView;
import com.nordalix.mybus.R;
import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PoiOverlay extends com.amap.mapapi.map.a implements
        View.OnClickListener, com.amap.mapapi.map.b {

    /**
     * Each constructor casts the given Context to Activity, so a non-Activity context throws
     * ClassCastException.
     */
    Activity context;
    /**
     * This class never fills it. The detail button reads name, address, distance, x, y, tel,
     * poi_typename and item_index from it, so callers must set it first.
     */
    public HashMap itemData;
    /**
     * A value of "公交站" makes the bubble show the PoiType button. It is set from the LineDetail's
     * company or from the String constructor argument.
     */
    public String category = "";
    View bubbleView;
    public MyTextView routesView;
    private List items = new ArrayList();
    private Drawable marker;
    /**
     * Created with the default Handler constructor, so it runs on the looper of the thread that
     * builds the overlay.
     */
    Handler routesHandler = new RoutesTextHandler(this);
    String title;
    private String snippet;
    /**
     * Overwritten by each showBubble and null until the first one.
     */
    GeoPoint point = null;
    private String placeholderTitle = "";
    private String placeholderSnippet = "";
    /**
     * Written into the bubble's layout params. The constructors set them from the marker bounds;
     * e.g. a 40 px tall marker centred at x 0 gives anchorX 0 and anchorY -40, or -32 with the
     * category constructor.
     */
    private int anchorX = 0;
    private int anchorY = -30;
    /**
     * When false, taps are still reported as handled but show no bubble.
     */
    public boolean clickable = true;
    /**
     * When true, the bubble's text area opens the detail screen in place of the add-to-collection
     * action.
     */
    public boolean detailEnabled = true;
    MapView.LayoutParams layoutParams;
    private MapView mapView;
    private com.amap.mapapi.map.e callback;
    View.OnClickListener detailClickListener = new BubbleDetailClickListener(
            this);
    View.OnClickListener nearbyClickListener = new BubbleNearbyClickListener(
            this);
    View.OnClickListener comeClickListener = new StartPointClickListener(this);
    View.OnClickListener goClickListener = new EndPointClickListener(this);
    private Drawable defaultMarker;
    View.OnClickListener typeClickListener = new AddToCollectionClickListener(this);
    public LineDetail poiInfo = null;

    public PoiOverlay(Drawable paramDrawable, Context paramContext,
                      MapView paramMapView, View paramView,
                      com.amap.mapapi.map.e appMapView) {
        super(a(paramDrawable));
        this.marker = paramDrawable;
        this.defaultMarker = paramDrawable;
        this.context = ((Activity) paramContext);
        a(this);
        // The anchors are read from getBounds(), so the drawable's bounds must already be set when
        // the overlay is built.
        this.anchorX = this.marker.getBounds().centerX();
        this.anchorY = (-this.marker.getBounds().height());
        this.mapView = paramMapView;
        this.bubbleView = paramView;
        this.callback = appMapView;
    }

    public PoiOverlay(Drawable paramDrawable, Context paramContext,
                      MapView paramMapView, View paramView,
                      com.amap.mapapi.map.e appMapView, LineDetail lineDetail) {
        super(a(paramDrawable));
        this.marker = paramDrawable;
        this.defaultMarker = paramDrawable;
        this.context = ((Activity) paramContext);
        a(this);
        this.anchorX = this.marker.getBounds().centerX();
        this.anchorY = (-this.marker.getBounds().height());
        this.mapView = paramMapView;
        this.bubbleView = paramView;
        this.callback = appMapView;
        this.poiInfo = lineDetail;
        // With a null LineDetail, category stays "".
        if (this.poiInfo != null) {
            this.category = this.poiInfo.getCompany();
        }
    }

    public PoiOverlay(Drawable paramDrawable, Context paramContext,
                      MapView paramMapView, View paramView,
                      com.amap.mapapi.map.e callback, String category) {
        super(a(paramDrawable));
        this.marker = paramDrawable;
        this.defaultMarker = paramDrawable;
        this.context = ((Activity) paramContext);
        a(this);
        this.anchorX = this.marker.getBounds().centerX();
        this.anchorY = (-this.marker.getBounds().height() + 8);
        this.mapView = paramMapView;
        this.bubbleView = paramView;
        this.callback = callback;
        this.category = category;
    }

    /**
     * Any exception inside is swallowed, so a missing view or another layout-params type leaves
     * the bubble partly updated. point and title are overwritten from the item first, so the
     * bubble listeners act on this item.
     */
    private void showBubble(OverlayItem item) {
        try {
            // 气泡设置
            layoutParams = (MapView.LayoutParams) bubbleView.getLayoutParams();
            this.layoutParams.c = this.anchorX;
            this.layoutParams.d = this.anchorY;
            this.point = item.d();
            title = item.b();
            snippet = "";
            this.snippet = item.c();
            this.layoutParams.b = point;
            this.routesView = ((MyTextView) this.bubbleView
                    .findViewById(R.id.routes));
            routesView.setVisibility(View.GONE);
            TextView bubbleTitle = (TextView) this.bubbleView.findViewById(R.id.map_bubbleTitle1);
            TextView bubbleText = (TextView) this.bubbleView.findViewById(R.id.TextView02);
            ImageButton poiTypeBtn = (ImageButton) this.bubbleView.findViewById(R.id.PoiType);
            bubbleTitle.setText(title);
            // A null or empty snippet hides the second text line and clears it, so no earlier text
            // stays in the shared view.
            if (snippet != null && (!snippet.equals(""))) {
                bubbleText.setVisibility(View.VISIBLE);
                bubbleText.setText(snippet);
            } else {
                bubbleText.setVisibility(View.GONE);
                bubbleText.setText("");
            }
            ((ImageButton) this.bubbleView
                    .findViewById(R.id.pop_btn_come))
                    .setOnClickListener(this.comeClickListener);

            ((ImageButton) this.bubbleView.findViewById(R.id.pop_btn_go))
                    .setOnClickListener(this.goClickListener);

            ((ImageButton) this.bubbleView
                    .findViewById(R.id.ImageButtonLeft))
                    .setOnClickListener(this.nearbyClickListener);

            LinearLayout typeLayout = (LinearLayout) this.bubbleView.findViewById(R.id.LinearLayout01);
            ((ImageButton) this.bubbleView.findViewById(R.id.PoiType)).setOnClickListener(this.typeClickListener);
            routesView.setOnClickListener(this.typeClickListener);
            // PoiType appears for category "公交站" or for a title accepted by
            // ZhanZhanParamActivity.isStationName; a null title just skips the name check.
            if ((this.category != null && this.category.equals("公交站")) || ((this.title != null) && (ZhanZhanParamActivity.isStationName(this.context, this.title)))) {
                typeLayout.setOnClickListener(typeClickListener);
                poiTypeBtn.setVisibility(View.VISIBLE);
            } else {
                poiTypeBtn.setVisibility(View.GONE);
            }
            // This runs after the station branch, so the detail listener replaces the collection
            // listener on the text layout. The collection listener stays only for a station with
            // detailEnabled false.
            if (this.detailEnabled) {
                typeLayout.setOnClickListener(this.detailClickListener);

            }
            // The callback receives the point only when the item gave a non-null one.
            if (this.point != null) {
                this.callback.a(this.point);
                this.callback.b(this.point);
            }
            // The bubble is made visible last, after its text and listeners are in place.
            this.bubbleView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Item count and index lookup come from the items list in insertion order; a(int) throws
     * IndexOutOfBoundsException for an index outside it.
     */
    public final int a() {
        return this.items.size();
    }

    protected final OverlayItem a(int paramInt) {
        return (OverlayItem) this.items.get(paramInt);
    }

    public final void a(Canvas paramCanvas, MapView paramMapView,
                        boolean paramBoolean) {
        super.a(paramCanvas, paramMapView, paramBoolean);
    }

    public final boolean a(GeoPoint paramGeoPoint, MapView paramMapView) {
        return super.a(paramGeoPoint, paramMapView);
    }

    public final void addItem(OverlayItem paramOverlayItem) {
        this.items.add(paramOverlayItem);
        b();
    }

    /**
     * Returns true even when clickable is false. With clickable true, showBubble has already
     * passed the point to the callback, so the callback gets the same point twice.
     */
    public final boolean b(int paramInt) {
        if (this.clickable) {
            OverlayItem localOverlayItem = (OverlayItem) this.items
                    .get(paramInt);
            showBubble(localOverlayItem);

            // StopQueryRunnable runs on a new thread named "线程" and does not block this tap.
            new Thread(new StopQueryRunnable(this), "线程").start();

            if (this.point != null) {
                this.callback.a(this.point);
                this.callback.b(this.point);
            }
        }
        return true;
    }

    public final boolean b(MotionEvent paramMotionEvent, MapView paramMapView) {
        return false;
    }

    /**
     * On an empty list this and showFirstItem throw IndexOutOfBoundsException.
     */
    public final void removeFirstItem() {
        this.items.remove(0);
    }

    public final void showFirstItem() {
        showBubble((OverlayItem) this.items.get(0));
    }

    public final void onClick(View view) {
        view.getId();
    }
}
