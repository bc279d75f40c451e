// Stand-in for the Naver Maps SDK v3 (com.naver.maps): a marker, shown on the map it is set to.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public final class Marker {
    private LatLng position;
    private NaverMap map;
    private OverlayImage icon;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) {
            map.render();
        }
    }

    public NaverMap getMap() {
        return map;
    }

    public void setMap(NaverMap map) {
        if (this.map != null) {
            this.map.removeMarker(this);
        }
        this.map = map;
        if (map != null) {
            map.addMarker(this);
        }
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }
}
