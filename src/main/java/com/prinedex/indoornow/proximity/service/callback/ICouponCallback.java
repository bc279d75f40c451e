/*
 * Callback for coupon lists. The list may be a copy of the store, a one-element list from
 * popupCoupon, or a subList view from getSpecificTypeCompanyCoupons.
 */
package com.prinedex.indoornow.proximity.service.callback;

import com.prinedex.indoornow.common.error.OnErrorListener;
import com.prinedex.indoornow.proximity.data.Category;
import com.prinedex.indoornow.proximity.data.GeoZoneExt;
import com.prinedex.indoornow.proximity.service.IProximityServiceManager;
import com.prinedex.indoornow.proximity.service.db.CompanyInfo;
import com.prinedex.indoornow.proximity.service.db.CouponInfo;

import java.util.List;
import java.util.Map;

/** Receives coupons. Failures arrive through the inherited OnErrorListener. */
public interface ICouponCallback extends OnErrorListener {
    void onResponse(List<CouponInfo> coupons);
}
