// Stand-in for the Naver Maps SDK v3 (com.naver.maps): the user's position on the map.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public final class LocationOverlay {
    private final NaverMap map;
    private LatLng position;
    private float bearing;
    private boolean visible;

    public LocationOverlay(NaverMap map) {
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (visible) {
            map.render();
        }
    }

    public float getBearing() {
        return bearing;
    }

    /**
     * Unlike the SDK, a bearing change here does not redraw the map; only position and visibility
     * do.
     */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.render();
    }
}
