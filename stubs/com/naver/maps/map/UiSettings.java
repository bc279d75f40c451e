// Stand-in for the Naver Maps SDK v3 (com.naver.maps): the map's controls.
package com.naver.maps.map;

public final class UiSettings {
    private boolean zoomControlEnabled = true;

    public boolean isZoomControlEnabled() {
        return zoomControlEnabled;
    }

    public void setZoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
    }
}
