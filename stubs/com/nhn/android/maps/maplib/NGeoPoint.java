// Stand-in for the older Naver Maps (NMap) SDK (a renderer, not served): a point given as
// longitude and latitude in millionths of a degree.
package com.nhn.android.maps.maplib;

public class NGeoPoint {
    public final double longitude;
    public final double latitude;

    public NGeoPoint(int longitudeE6, int latitudeE6) {
        longitude = longitudeE6 / 1E6;
        latitude = latitudeE6 / 1E6;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NGeoPoint && ((NGeoPoint) o).longitude == longitude && ((NGeoPoint) o).latitude == latitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(longitude) * 31 + Double.hashCode(latitude);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "(%.6f, %.6f)", latitude, longitude);
    }
}
