package com.veltevik.type;

import android.net.Uri;

/**
 * A point on the map (degrees) and the link that opens directions to it in the Naver map app.
 */
public class TmonGeoPoint {
    private float latitude;
    private float longitude;

    public void setGeoPoint(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    /** The Naver map app's link for directions to this point, named name; null without a point. */
    public String getNaverMapAppUrl(String name) {
        if (latitude == 0f && longitude == 0f) return null;
        return new Uri.Builder().scheme("nmap").authority("route").path("public")
                .appendQueryParameter("dlat", String.valueOf(latitude))
                .appendQueryParameter("dlng", String.valueOf(longitude))
                .appendQueryParameter("dname", name == null ? "" : name)
                .appendQueryParameter("appname", "com.veltevik")
                .build().toString();
    }
}
