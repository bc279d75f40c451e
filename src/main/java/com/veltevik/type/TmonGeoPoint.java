package com.veltevik.type;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A point on the map (degrees, as a branch's geopoint in the deal data) and the link that opens
 * directions to it in the Naver map app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmonGeoPoint implements Parcelable {
    @JsonProperty("lat")
    public double lat;
    @JsonProperty("lng")
    public double lng;

    public void setGeoPoint(float latitude, float longitude) {
        this.lat = latitude;
        this.lng = longitude;
    }

    /** The point itself, for callers that read it as geopoint.geoPoint. */
    @JsonIgnore
    public TmonGeoPoint getGeoPoint() {
        return this;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    /** Degrees times 1,000,000, rounded: 37.5 gives 37500000. */
    @JsonIgnore
    public int getLatitudeE6() {
        return (int) Math.round(lat * 1E6);
    }

    @JsonIgnore
    public int getLongitudeE6() {
        return (int) Math.round(lng * 1E6);
    }

    /** The Naver map app's link for directions to this point, named name; null without a point. */
    public String getNaverMapAppUrl(String name) {
        if (lat == 0 && lng == 0) return null;
        return new Uri.Builder().scheme("nmap").authority("route").path("public")
                .appendQueryParameter("dlat", String.valueOf(lat))
                .appendQueryParameter("dlng", String.valueOf(lng))
                .appendQueryParameter("dname", name == null ? "" : name)
                .appendQueryParameter("appname", "com.veltevik")
                .build().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<TmonGeoPoint> CREATOR = new Creator<TmonGeoPoint>() {
        @Override
        public TmonGeoPoint createFromParcel(Parcel in) {
            TmonGeoPoint point = new TmonGeoPoint();
            point.lat = in.readDouble();
            point.lng = in.readDouble();
            return point;
        }

        @Override
        public TmonGeoPoint[] newArray(int size) {
            return new TmonGeoPoint[size];
        }
    };
}
