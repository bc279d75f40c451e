package com.prinedex.indoornow.proximity.service.db;

import android.content.Context;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's local store of partner companies and coupons, which sync brings up to date. The
 * coupon server is not part of this app; without it a sync keeps what the store holds.
 */
public class DataService {
    private static DataService instance;

    private final Context context;
    private final List<CompanyInfo> companies = new ArrayList<>();
    private final List<CouponInfo> coupons = new ArrayList<>();
    private final java.util.Map<CouponInfo, Integer> statuses = new java.util.HashMap<>();
    private long lastSyncTime;

    private DataService(Context context) {
        this.context = context;
    }

    public static synchronized DataService getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DataService(context.getApplicationContext());
        }
        return instance;
    }

    public void sync(boolean force, ISuccessCallback callback) {
        LogUtil.d("IndoorNow_DataService", "sync(force=" + force + ")");
        synchronized (this) {
            lastSyncTime = System.currentTimeMillis();
        }
        callback.onResponse();
    }

    public synchronized long getLastSyncTime() {
        return lastSyncTime;
    }

    public synchronized List<CompanyInfo> getCompanies() {
        return new ArrayList<>(companies);
    }

    public synchronized List<CouponInfo> getCoupons() {
        return new ArrayList<>(coupons);
    }

    /** The coupon's status as the user changed it here, else as the server gave it. */
    public synchronized int getStatus(CouponInfo coupon) {
        Integer status = statuses.get(coupon);
        return status != null ? status : coupon.getStatus();
    }

    public synchronized void setStatus(CouponInfo coupon, int status) {
        statuses.put(coupon, status);
    }

    public synchronized void resetStatuses() {
        statuses.clear();
    }
}
