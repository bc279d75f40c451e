/*
 * Looks up the administrative area, such as a province or metropolitan city, for a latitude and
 * longitude through the platform Geocoder. It reports how long the lookup took and whether it
 * succeeded as a custom analytics event. getAdminArea returns a fixed default area name when
 * nothing is found or the lookup throws, and each of its paths ends with exactly one
 * logAddressConversion call.
 */
package com.veltevik.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.util.tracking.event.TmonEvent;

import java.util.List;
import java.util.Locale;

public class AddressManager {

    public static String getAdminArea(Context context, double lat, double lng) {
        long start = System.currentTimeMillis();
        // Fallback returned when no address is found or any step throws.
        String area = "서울특별시";
        try {
            Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
            // getFromLocation blocks while it queries the geocoding service, and it asks for at
            // most one result.
            List<Address> listAddress = geocoder.getFromLocation(lat, lng, 1);
            if (listAddress.isEmpty()) {
                logAddressConversion(start, false);
            } else {
                if (listAddress.size() > 0) {
                    // A found address without an admin area leaves area null, which is returned as
                    // is and logged as a failure.
                    area = listAddress.get(0).getAdminArea();
                }
                boolean success = !TextUtils.isEmpty(area) ? true : false;
                logAddressConversion(start, success);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logAddressConversion(start, false);
        }
        return area;
    }

    private static void logAddressConversion(long start, boolean success) {
        // Wall-clock milliseconds from the caller's start stamp to now, so the figure includes the
        // Geocoder setup as well as the query.
        long duration = System.currentTimeMillis() - start;
        // Any failure while building or sending the event is swallowed, so analytics cannot break
        // the address lookup.
        try {
            final String appVersion = ApiConfiguration.getInstance().getApiConfig().getAppVersion();
            String key = String.format("[%s] AddressManager", appVersion);

            AnswersUtils.logCustom(new TmonEvent(key)
                                            .putCustomAttribute("주소변환 시간(ms)", duration)
                                            .putCustomAttribute("주소변환 성공 여부(true/false)", String.valueOf(success)));
        } catch (Exception ignore) {
        }
    }

}
