package com.prinedex.msi2.location.download;

import android.location.Address;

import java.util.ArrayList;

/**
 * Receives the addresses of a web reverse geocoding; null when there are none.
 */
public interface GeoCoderResultListener {
    void onReceivedAddress(ArrayList<Address> listAddresses);
}
