// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): the map's camera and
// modes, kept and shown by the map view.
package com.nhn.android.maps;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapController {
    private final NMapView view;
    private NGeoPoint center;
    private int zoomLevel;
    private int viewMode;
    private boolean trafficMode;
    private boolean bicycleMode;

    NMapController(NMapView view) {
        this.view = view;
    }

    public void setZoomLevel(int level) {
        zoomLevel = level;
        view.zoomChanged(level);
        view.render();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Unlike the SDK, which animates the move, the centre changes at once, and the listener hears
     * of it before this returns.
     */
    public void animateTo(NGeoPoint point) {
        center = point;
        view.centerChanged(point);
        view.render();
    }

    public NGeoPoint getMapCenter() {
        return center;
    }

    public void setMapViewMode(int mode) {
        viewMode = mode;
        view.render();
    }

    public void setMapViewTrafficMode(boolean on) {
        trafficMode = on;
        view.render();
    }

    public void setMapViewBicycleMode(boolean on) {
        bicycleMode = on;
        view.render();
    }

    String describe() {
        return "map mode " + viewMode + (trafficMode ? " traffic" : "") + (bicycleMode ? " bicycle" : "")
                + " at " + center + ", zoom " + zoomLevel;
    }
}
