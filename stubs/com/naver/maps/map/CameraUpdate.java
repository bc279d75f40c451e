// Stand-in for the Naver Maps SDK v3 (com.naver.maps): a move of the camera to a point, with or
// without a new zoom.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Double zoom;

    private CameraUpdate(LatLng target, Double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return new CameraUpdate(target, zoom);
    }
}
