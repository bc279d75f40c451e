/*
 * Receives zone enter and exit events by ID, beacon popups carrying an array of coupons, and
 * geofence enter and exit events with GeoZoneExt data.
 */
package com.prinedex.indoornow.proximity.service;

import com.prinedex.indoornow.proximity.data.GeoZoneExt;
import com.prinedex.indoornow.proximity.service.db.CouponInfo;

public interface IndoorNowListener {

	void onEnterZone(String zoneId);
    void onExitZone(String zoneId);

    void onBeaconPopup(CouponInfo[] infoList);
    
    void onGeofencingEnter(GeoZoneExt zoneExt);

    void onGeofencingExit(GeoZoneExt zoneExt);
}
