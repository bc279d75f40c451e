/*
 * Holds a latitude and longitude pair, built directly or copied from an MsiLocation, and returns
 * it either as doubles or as integers in millionths of a degree.
 */
package com.prinedex.msi2.location.core;

public class MsiLocationGeoPoint {
    private double latitude;
    private double longitude;

    public MsiLocationGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MsiLocationGeoPoint(MsiLocation loc) {
        this.latitude = loc.getLatitude();
        this.longitude = loc.getLongitude();
    }

    public int getLatitudeE6() {
        // The cast truncates toward zero: 37.1234567 becomes 37123456 and -0.0000005 becomes 0.
        return (int) (latitude * 1e6);
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLongitudeE6() {
        return (int) (longitude * 1e6);
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return String.valueOf(latitude) + " " + String.valueOf(longitude);
    }

}
