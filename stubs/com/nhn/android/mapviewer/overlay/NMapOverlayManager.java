// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the map view's overlays.
// It writes each marker, the focused one and its bubble (asked of the callout listener) in the map
// view's text.
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.overlay.NMapPOIdata;

import java.util.ArrayList;
import java.util.List;

public class NMapOverlayManager {
    public interface OnCalloutOverlayListener {
        NMapCalloutOverlay onCreateCalloutOverlay(NMapOverlay itemOverlay, NMapOverlayItem overlayItem, Rect itemBounds);
    }

    private final NMapView mapView;
    private final List<NMapPOIdataOverlay> overlays = new ArrayList<>();
    private OnCalloutOverlayListener calloutListener;
    private NMapCalloutOverlay callout;

    public NMapOverlayManager(Context context, NMapView mapView, NMapResourceProvider provider) {
        this.mapView = mapView;
    }

    public void setOnCalloutOverlayListener(OnCalloutOverlayListener listener) {
        calloutListener = listener;
    }

    public void clearOverlays() {
        overlays.clear();
        callout = null;
        render();
    }

    /**
     * The marker drawable is ignored, so the markers appear only as text lines.
     */
    public NMapPOIdataOverlay createPOIdataOverlay(NMapPOIdata data, Drawable marker) {
        NMapPOIdataOverlay overlay = new NMapPOIdataOverlay(this, data);
        overlays.add(overlay);
        render();
        return overlay;
    }

    void focusChanged(NMapPOIdataOverlay overlay, boolean moveToCenter) {
        callout = null;
        if (overlay.focused != null) {
            if (calloutListener != null) {
                // The callout gets an empty Rect, not the marker's bounds on screen.
                callout = calloutListener.onCreateCalloutOverlay(overlay, overlay.focused, new Rect());
            }
            if (moveToCenter) {
                mapView.getMapController().animateTo(overlay.focused.getPoint());
            }
        }
        render();
    }

    /**
     * Unlike the SDK, which picks a zoom that fits every marker when the level is 0, this only
     * centres on the markers' bounding box, and with no markers the centre stays where it was.
     */
    void showAll(NMapPOIdata data, int zoomLevel) {
        if (data.count() > 0) {
            double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE, minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
            for (int i = 0; i < data.count(); i++) {
                NGeoPoint point = data.getPOIitem(i).getPoint();
                minLon = Math.min(minLon, point.longitude);
                maxLon = Math.max(maxLon, point.longitude);
                minLat = Math.min(minLat, point.latitude);
                maxLat = Math.max(maxLat, point.latitude);
            }
            mapView.getMapController().animateTo(new NGeoPoint((int) Math.round((minLon + maxLon) / 2 * 1E6), (int) Math.round((minLat + maxLat) / 2 * 1E6)));
        }
        if (zoomLevel > 0) {
            mapView.getMapController().setZoomLevel(zoomLevel);
        }
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        for (NMapPOIdataOverlay overlay : overlays) {
            NMapPOIdata data = overlay.getPOIdata();
            for (int i = 0; i < data.count(); i++) {
                NMapOverlayItem item = data.getPOIitem(i);
                text.append("\nmarker ").append(item.getTitle()).append(' ').append(item.getPoint());
                if (item == overlay.focused) {
                    text.append(" (selected)");
                }
            }
        }
        if (callout != null) {
            text.append("\ncallout ").append(callout.getItem().getTitle());
        }
        mapView.setOverlayText(text);
    }
}
