// Stand-in for the Naver Maps SDK v3 (com.naver.maps), which no registry here serves: a point
// on the map.
package com.naver.maps.geometry;

import android.location.Location;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
