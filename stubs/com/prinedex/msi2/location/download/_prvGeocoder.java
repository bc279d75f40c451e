package com.prinedex.msi2.location.download;

import com.prinedex.msi2.location.core.MsiLocationGeoPoint;

/**
 * The web reverse geocoding that MsiLocationGeocoder falls back to when the platform Geocoder
 * fails. Its service is not part of this app and can't be reached from here, so it reports no
 * addresses.
 */
public class _prvGeocoder {
    public static void reverseGeocode(MsiLocationGeoPoint point, GeoCoderResultListener listener) {
        listener.onReceivedAddress(null);
    }
}
