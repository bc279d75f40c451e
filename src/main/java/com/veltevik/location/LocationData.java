package com.veltevik.location;

import android.location.Location;
import android.os.Bundle;

/**
 * A location fix and what it is: a real fix, placeholder data, or nothing because the app may
 * not read the location.
 */
public class LocationData {
    public enum LocationInfoType {
        LOCATION, DUMMY, NO_AUTHORITY
    }

    private final LocationInfoType type;
    private final double latitude;
    private final double longitude;
    private final long time;

    public LocationData(LocationInfoType type, double latitude, double longitude, long time) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    /** A LocationInfoLoader fix: dummy when its extras say so or are missing. */
    static LocationData from(Location location) {
        if (location == null) return new LocationData(LocationInfoType.DUMMY, 0, 0, 0);
        Bundle extras = location.getExtras();
        boolean dummy = extras == null || extras.getBoolean(LocationInfoLoader.EXTRA_IS_DUMMY_DATA, true);
        return new LocationData(dummy ? LocationInfoType.DUMMY : LocationInfoType.LOCATION,
                location.getLatitude(), location.getLongitude(), LocationInfoLoader.getLocationTime(location));
    }

    /** True for a real fix. */
    public static boolean isValidLocation(LocationData data) {
        return data != null && data.type == LocationInfoType.LOCATION;
    }

    public LocationInfoType getType() { return type; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public long getTime() { return time; }

    @Override
    public String toString() {
        return "LocationData{" + type + ", " + latitude + ", " + longitude + "}";
    }
}
