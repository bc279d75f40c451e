/*
 * Three callbacks, one per lookup, each pairing a result code with that lookup's data: a single
 * address, a list of addresses, or a list of places.
 */
package com.prinedex.msi2.location.geocoder;

import java.util.ArrayList;

/**
 * Receives MsiLocationGeocoder's results with LOCATION_SERVICE_RET_OK or LOCATION_SERVICE_RET_ERR.
 */
public interface MsiLocationGeocoderListener {
    void onResultGetAddress(int result, MsiLocationAddress address);

    void onResultSearchLocation(int result, ArrayList<MsiLocationAddress> addresses);

    void onResultSearchPlace(int result, ArrayList<MsiPlaceData> places);
}
