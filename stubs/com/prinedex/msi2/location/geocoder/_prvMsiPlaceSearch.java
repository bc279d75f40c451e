package com.prinedex.msi2.location.geocoder;

import com.prinedex.msi2.location.core.MsiLocationGeoPoint;

/**
 * The web place search behind MsiLocationGeocoder.searchFromPlace*. Its service is not part of this
 * app and can't be reached from here, so every search reports LOCATION_SERVICE_RET_ERR.
 */
class _prvMsiPlaceSearch {
    private final MsiLocationGeocoderListener listener;

    _prvMsiPlaceSearch(MsiLocationGeocoderListener listener, String latitude, String longitude) {
        this.listener = listener;
    }

    _prvMsiPlaceSearch(MsiLocationGeocoderListener listener, int radius, double latitude, double longitude, String filter, String query) {
        this.listener = listener;
    }

    _prvMsiPlaceSearch(MsiLocationGeocoderListener listener, String latitude, MsiLocationGeoPoint from) {
        this.listener = listener;
    }

    void searchPlaceName() {
        report();
    }

    void searchPlacePoint() {
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onResultSearchPlace(MsiLocationGeocoder.LOCATION_SERVICE_RET_ERR, null);
        }
    }
}
