/*
 * Implements IProximityServiceManager on top of the preferences in ServiceUtil and the DataService
 * singleton. A caller first calls init with its own package name and then signIn; startService
 * arms the heartbeat alarm and starts BeaconScanService only after both. Sign-in state lives in
 * preferences (apikey, userid, userno, lastuserno, autosignin), so it outlives this object, while
 * the initialized flag, listener and Bluetooth receiver belong to each instance. Coupon queries
 * all go through select, which filters the store's list by company, effective status, type and
 * download day.
 */
package com.prinedex.indoornow.proximity.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.internal.service.util.ServiceUtil;
import com.prinedex.indoornow.network.v2.error.INReturnCode;
import com.prinedex.indoornow.proximity.data.Category;
import com.prinedex.indoornow.proximity.data.GeoZoneExt;
import com.prinedex.indoornow.proximity.service.ble.HeartbeatReceiver;
import com.prinedex.indoornow.proximity.service.callback.ICategoryListCallback;
import com.prinedex.indoornow.proximity.service.callback.ICompanyCallback;
import com.prinedex.indoornow.proximity.service.callback.ICompanyCountMapCallback;
import com.prinedex.indoornow.proximity.service.callback.ICouponCallback;
import com.prinedex.indoornow.proximity.service.callback.ICouponUseCallback;
import com.prinedex.indoornow.proximity.service.callback.IGeoZoneExtListCallback;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.CompanyInfo;
import com.prinedex.indoornow.proximity.service.db.CouponInfo;
import com.prinedex.indoornow.proximity.service.db.DataService;
import com.veltevik.BeaconScanService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The IndoorNow service manager: sign-in state and the scan service with its heartbeat, and
 * coupon and partner queries answered from DataService's store.
 */
public class ProximityServiceManager implements IProximityServiceManager {
    private static final String TAG = "IndoorNow_ProximityServiceManager";

    /**
     * Holds the application context rather than the caller's, so it outlives any Activity passed
     * in; methods without a context parameter use it.
     */
    private final Context context;
    /**
     * Shared singleton store, so a coupon status set through this manager is seen by every other
     * holder of DataService.getInstance.
     */
    private final DataService dataService;
    private IndoorNowListener indoorNowListener;
    private GeofenceHandleType geofenceType = GeofenceHandleType.GEOFENCE_AUTO;
    /**
     * Never null; when empty, the heartbeat intent carries no master extra.
     */
    private String masterAppServiceName = "";
    /**
     * Holds at most one registered receiver; null while none is registered.
     */
    private BroadcastReceiver bluetoothReceiver;
    /**
     * Set only by a successful init and never cleared, so signOut does not require another init.
     */
    private boolean initialized;

    public ProximityServiceManager(Context context) {
        this.context = context.getApplicationContext();
        this.dataService = DataService.getInstance(context);
    }

    public void init(String packageName, ISuccessCallback callback) {
        // Logging is set up before the check, so it is ready even when init fails.
        LogUtil.init(context);
        // The name must equal this app's own package. Anything else, null included, fails and
        // leaves initialized unchanged.
        if (packageName == null || !packageName.equals(context.getPackageName())) {
            callback.onError(INReturnCode.API_RESPONSE.ERROR_WRONG_CALL_PARAMETER);
            return;
        }
        initialized = true;
        callback.onResponse();
    }

    public IndoorNowListener getIndoorNowListener() {
        return indoorNowListener;
    }

    public GeofenceHandleType getGeofenceType() {
        return geofenceType;
    }

    // sign-in and the service

    @Override
    public void signIn(Context context, String appKey, String userId, String encryptedPwd, ISuccessCallback callback) {
        // A plain sign-in is stored with autosignin set to "false".
        signIn(context, appKey, userId, false, encryptedPwd, callback);
    }

    /** Keeps the app key and gives the user a number on this device; the heartbeat needs both. */
    @Override
    public void signIn(Context context, String appKey, String userId, boolean autoSignIn, String encryptedPwd, ISuccessCallback callback) {
        if (appKey == null || appKey.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onError(INReturnCode.API_RESPONSE.ERROR_WRONG_PARAMETER);
            return;
        }
        // A new user number is issued only when the user id differs from the stored one, so
        // signing in again as the same user keeps the number.
        if (!userId.equals(ServiceUtil.getString(context, "userid"))) {
            // getInt gives -1 for an unset key, which max turns into 0, so the first user gets 1.
            // lastuserno survives signOut but userid does not, so after user 1 signs out the next
            // sign-in, even with the same id, gets 2.
            int lastUserNo = Math.max(0, ServiceUtil.getInt(context, "lastuserno"));
            ServiceUtil.putInt(context, "lastuserno", lastUserNo + 1);
            ServiceUtil.putInt(context, "userno", lastUserNo + 1);
            ServiceUtil.putString(context, "userid", userId);
        }
        // The key and the flag are rewritten on every successful call, even for the same user.
        ServiceUtil.putString(context, "apikey", appKey);
        ServiceUtil.putString(context, "autosignin", String.valueOf(autoSignIn));
        callback.onResponse();
    }

    @Override
    public boolean isSignedIn(Context context) {
        // Signed in means both the key and the user number were written by signIn and not yet
        // removed by signOut.
        return !ServiceUtil.getString(context, "apikey").equals(ServiceUtil.NO_DATA) && ServiceUtil.getInt(context, "userno") != -1;
    }

    @Override
    public boolean signOut(Context context) {
        // The alarm and scan service stop before the keys go, so nothing keeps running under a
        // cleared sign-in. lastuserno is kept, so numbers keep counting up.
        stopService();
        ServiceUtil.remove(context, "apikey", "userno", "userid", "autosignin");
        return true;
    }

    @Override
    public void startService(ISuccessCallback callback) {
        startService(HeartbeatReceiver.HEARTBEAT_DEFAULT_INTERVAL, callback);
    }

    /** Starts the scan service and the heartbeat that keeps it alive every syncPeriod ms. */
    @Override
    public void startService(long syncPeriod, ISuccessCallback callback) {
        // A failure here starts neither the alarm nor the scan service.
        if (!initialized || !isSignedIn(context)) {
            callback.onError(INReturnCode.API_RESPONSE.ERROR_UNAUTHORIZED);
            return;
        }
        // The alarm is armed first; without an AlarmManager the scan service is never started.
        if (ServiceUtil.startServiceWatcher(context, syncPeriod, masterAppServiceName) == null) {
            callback.onError(INReturnCode.INTERFACE.ERROR_METHOD_EXECUTE_FAILED);
            return;
        }
        // Written only after a successful arm, so the stored name matches the one in the scheduled
        // heartbeat intent.
        ServiceUtil.putString(context, "masterAppServiceName", masterAppServiceName);
        context.startService(new Intent(context, BeaconScanService.class));
        callback.onResponse();
    }

    @Override
    public boolean stopService() {
        ServiceUtil.stopServiceWatcher(context);
        // The alarm is cancelled even when no scan service was running, in which case
        // Context.stopService returns false.
        return context.stopService(new Intent(context, BeaconScanService.class));
    }

    @Override
    public boolean isServiceRunning(Context context) {
        return ServiceUtil.isServiceRunning(context, BeaconScanService.class.getName());
    }

    @Override
    public void setGeofenceType(GeofenceHandleType type) {
        geofenceType = type;
    }

    @Override
    public void setIndoorNowListener(IndoorNowListener listener) {
        indoorNowListener = listener;
    }

    @Override
    public boolean hasFeature(int feature) {
        // True when feature has no bits beyond beacon and geofence. FEATURE_BEACON,
        // FEATURE_GEOFENCE, both, or 0 give true; any other bit gives false.
        return (feature & (FEATURE_BEACON | FEATURE_GEOFENCE)) == feature;
    }

    @Override
    public void setMasterAppServiceName(String serviceName) {
        // null becomes empty; either way heartbeat leaves the master extra out.
        masterAppServiceName = serviceName == null ? "" : serviceName;
    }

    @Override
    public boolean isOtherServiceRunning(Context context, String serviceName) {
        return ServiceUtil.isServiceRunning(context, serviceName);
    }

    @Override
    public boolean isServiceAvailable() {
        return initialized && isSignedIn(context);
    }

    // the log

    @Override public void showLog() { LogUtil.showLog(); }
    @Override public void lockScroll(boolean lock) { LogUtil.lockScroll(lock); }
    @Override public void addLogListView(ListView listView) { LogUtil.addLogListView(listView); }
    @Override public void setFilteringText(String filteringText) { LogUtil.setFilteringText(filteringText); }
    @Override public void setLimitLine(int limitLine) { LogUtil.setLimitLine(limitLine); }

    // Bluetooth

    @Override
    public boolean checkBluetoothEnableDevice(Context context) {
        // Tells only whether the device has an adapter, not whether it is on.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    @Override
    public boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public boolean enableBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False when there is no adapter; otherwise the adapter's answer to the enable request,
        // which then changes state in the background.
        return adapter != null && adapter.enable();
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public boolean disableBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable();
    }

    @Override
    public boolean registerBluetoothStateChangedReceiver(Context context, final BluetoothStateChangedListener listener) {
        // Unregistering first keeps a single receiver, so an earlier listener stops hearing
        // changes.
        unregisterBluetoothStateChangedReceiver(context);
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing state extra is reported as BluetoothAdapter.ERROR.
                listener.onBluetoothStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            }
        };
        // Registered on the application context, the same one unregister uses, whatever context
        // the caller passes.
        context.getApplicationContext().registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        return true;
    }

    @Override
    public void unregisterBluetoothStateChangedReceiver(Context context) {
        if (bluetoothReceiver != null) {
            context.getApplicationContext().unregisterReceiver(bluetoothReceiver);
            // Cleared so a second unregister does nothing, rather than unregisterReceiver throwing
            // IllegalArgumentException for an unknown receiver.
            bluetoothReceiver = null;
        }
    }

    // partners and coupons from the store

    @Override
    public void getCompanyList(ICompanyCallback callback) {
        // DataService returns a copy, so the callback may change the list without touching the
        // store.
        callback.onResponse(dataService.getCompanies());
    }

    @Override
    public List getCompanyList() {
        return dataService.getCompanies();
    }

    @Override
    public CompanyInfo getCompanyInfo(int companyCode) {
        // The first company with the code wins; null when none matches.
        for (CompanyInfo company : dataService.getCompanies()) {
            if (company.getCompanyCode() == companyCode) return company;
        }
        return null;
    }

    @Override
    public void getCategoryList(int categoryType, ICategoryListCallback callback) {
        callback.onResponse(new ArrayList<Category>());
    }

    @Override
    public void getGeoZoneList(int companyNo, double gpsLatitude, double gpsLongitude, int radius, int offset, int itemCount, IGeoZoneExtListCallback callback) {
        callback.onResponse(new ArrayList<GeoZoneExt>());
    }

    @Override
    public void getCouponList(ICouponCallback callback) {
        callback.onResponse(dataService.getCoupons());
    }

    @Override
    public void getMarkedStampList(ICouponCallback callback) {
        List<CouponInfo> stamps = new ArrayList<>();
        // A stamp is a coupon with a non-null, non-empty stamp set id whose effective status is
        // popped up.
        for (CouponInfo coupon : dataService.getCoupons()) {
            if (coupon.getStampSetId() != null && !coupon.getStampSetId().isEmpty()
                    && dataService.getStatus(coupon) == CouponInfo.COUPON_STATUS_POPPED_UP) {
                stamps.add(coupon);
            }
        }
        callback.onResponse(stamps);
    }

    @Override
    public void downloadCoupon(CouponInfo couponInfo, ICouponUseCallback callback) {
        changeStatus(couponInfo, CouponInfo.COUPON_STATUS_DOWNLOADED, callback);
    }

    @Override
    public void popupCoupon(CouponInfo couponInfo, ICouponCallback callback) {
        // The status is stored before anyone is told, so the callback and listener already see it
        // as popped up.
        dataService.setStatus(couponInfo, CouponInfo.COUPON_STATUS_POPPED_UP);
        List<CouponInfo> popped = new ArrayList<>();
        popped.add(couponInfo);
        callback.onResponse(popped);
        // The registered listener also hears of the popup; without one only the callback runs.
        if (indoorNowListener != null) indoorNowListener.onBeaconPopup(new CouponInfo[] { couponInfo });
    }

    @Override
    public void useCoupon(CouponInfo couponInfo, ICouponUseCallback callback) {
        // Rejected only when the coupon is already used and not repeatable; a repeatable coupon
        // can be used again and stays in the used status.
        if (dataService.getStatus(couponInfo) == CouponInfo.COUPON_STATUS_USED
                && couponInfo.getRepetition() != CouponInfo.COUPON_REPETITION_ENABLE) {
            callback.onError(INReturnCode.API_RESPONSE.ERROR_COUPON_ALREADY_USED);
            return;
        }
        changeStatus(couponInfo, CouponInfo.COUPON_STATUS_USED, callback);
    }

    @Override
    public void deleteCoupon(CouponInfo couponInfo, ICouponUseCallback callback) {
        changeStatus(couponInfo, CouponInfo.COUPON_STATUS_DELETED, callback);
    }

    private void changeStatus(CouponInfo couponInfo, int status, ICouponUseCallback callback) {
        // A null coupon fails with ERROR_WRONG_CALL_PARAMETER and leaves the store unchanged.
        if (couponInfo == null) {
            callback.onError(INReturnCode.API_RESPONSE.ERROR_WRONG_CALL_PARAMETER);
            return;
        }
        dataService.setStatus(couponInfo, status);
        callback.onResponse(couponInfo);
    }

    @Override
    public void resetAllCouponStatus() {
        // Drops every status set through this manager, so each coupon falls back to the status it
        // carries itself.
        dataService.resetStatuses();
    }

    @Override
    public List getAllCoupons() {
        return dataService.getCoupons();
    }

    @Override
    public CouponInfo getCoupon(int _id) {
        for (CouponInfo coupon : dataService.getCoupons()) {
            // The id is compared with the event number.
            if (coupon.getEventNo() == _id) return coupon;
        }
        return null;
    }

    @Override
    public List getCompanyCoupons(int companyCode) {
        // Only the company filter is set, so coupons of any status, type and download day are
        // returned.
        return select(new int[] { companyCode }, null, null, null, -1);
    }

    @Override public List getDownloadedCoupons() { return getDownloadedCoupons(null, null); }
    /**
     * null dates mean no bound, so the shorter overloads return every coupon in that status.
     */
    @Override public List getDownloadedCoupons(String beginDate, String endDate) { return select(null, new int[] { CouponInfo.COUPON_STATUS_DOWNLOADED }, beginDate, endDate, -1); }
    @Override public List getUsedCoupons() { return getUsedCoupons(null, null); }
    @Override public List getUsedCoupons(String beginDate, String endDate) { return select(null, new int[] { CouponInfo.COUPON_STATUS_USED }, beginDate, endDate, -1); }
    @Override public List getExpiredCoupons() { return getExpiredCoupons(null, null); }
    @Override public List getExpiredCoupons(String beginDate, String endDate) { return select(null, new int[] { CouponInfo.COUPON_STATUS_EXPIRED }, beginDate, endDate, -1); }
    @Override public List getCoupons(int[] companyCodes, int[] statuses, String beginDate, String endDate) { return select(companyCodes, statuses, beginDate, endDate, -1); }
    @Override public List getCouponsWithTwoStatus(int status1, int status2) { return getCouponsWithTwoStatus(status1, status2, null, null); }
    /**
     * A coupon matches when its effective status equals either value.
     */
    @Override public List getCouponsWithTwoStatus(int status1, int status2, String beginDate, String endDate) { return select(null, new int[] { status1, status2 }, beginDate, endDate, -1); }

    @Override
    public void getSpecificTypeCompanyCoupons(int companyCode, int type, int sortType, int count, int sortOrder, ICouponCallback callback) {
        getSpecificTypeCompanyCoupons(new int[] { companyCode }, type, sortType, null, null, count, sortOrder, callback);
    }

    @Override
    public void getSpecificTypeCompanyCoupons(int companyCode, int type, int sortType, int count, ICouponCallback callback) {
        getSpecificTypeCompanyCoupons(new int[] { companyCode }, type, sortType, null, null, count, 0, callback);
    }

    @Override
    public void getSpecificTypeCompanyCoupons(int[] companyCodes, int type, int sortType, int count, int sortOrder, ICouponCallback callback) {
        getSpecificTypeCompanyCoupons(companyCodes, type, sortType, null, null, count, sortOrder, callback);
    }

    /** Coupons of these companies and this type, count at most (0: all), newest download first unless sortOrder is 1. */
    @Override
    public void getSpecificTypeCompanyCoupons(int[] companyCodes, int type, int sortType, String beginDate, String endDate, int count, int sortOrder, ICouponCallback callback) {
        List<CouponInfo> result = new ArrayList<>();
        // type goes to select as its type filter, so -1 means any type; no status filter applies.
        for (Object coupon : select(companyCodes, null, beginDate, endDate, type)) result.add((CouponInfo) coupon);
        // select keeps the store's order, so any sortOrder other than 1 reverses it and 1 keeps
        // it.
        if (sortOrder != 1) java.util.Collections.reverse(result);
        // A count of 0 or less returns everything. With 5 matches and count 3, the first 3 after
        // ordering come back as a subList view of result.
        callback.onResponse(count > 0 && result.size() > count ? result.subList(0, count) : result);
    }

    @Override public void getSpecificTypeCoupons(int companyCode, int type, int sortType, int count, ICouponCallback callback) { getSpecificTypeCompanyCoupons(new int[] { companyCode }, type, sortType, null, null, count, 0, callback); }
    @Override public void getSpecificTypeCoupons(int companyCode, int type, int sortType, ICouponCallback callback) { getSpecificTypeCompanyCoupons(new int[] { companyCode }, type, sortType, null, null, 0, 0, callback); }
    @Override public void getSpecificTypeCoupons(int[] companyCodes, int type, int sortType, int count, ICouponCallback callback) { getSpecificTypeCompanyCoupons(companyCodes, type, sortType, null, null, count, 0, callback); }
    @Override public void getSpecificTypeCoupons(int[] companyCodes, int type, int sortType, ICouponCallback callback) { getSpecificTypeCompanyCoupons(companyCodes, type, sortType, null, null, 0, 0, callback); }
    @Override public void getSpecificTypeCoupons(int[] companyCodes, int type, String beginDate, String endDate, int count, int sortOrder, ICouponCallback callback) { getSpecificTypeCompanyCoupons(companyCodes, type, 0, beginDate, endDate, count, sortOrder, callback); }

    @Override
    public void getCompanyEventCountMap(ICompanyCountMapCallback callback) {
        getCompanyEventCountMap(null, 0, null, null, callback);
    }

    @Override
    public void getCompanyEventCountMap(int[] companyCodes, int requestType, ICompanyCountMapCallback callback) {
        getCompanyEventCountMap(companyCodes, requestType, null, null, callback);
    }

    /** Per company, the coupons in the status requestType (0: any status but none). */
    @Override
    public void getCompanyEventCountMap(int[] companyCodes, int requestType, String beginDate, String endDate, ICompanyCountMapCallback callback) {
        // A company with no counted coupon is absent from the map rather than mapped to 0.
        Map<Integer, Integer> countMap = new HashMap<>();
        for (Object item : select(companyCodes, null, beginDate, endDate, -1)) {
            CouponInfo coupon = (CouponInfo) item;
            int status = dataService.getStatus(coupon);
            // With requestType 0, company 7 whose coupons are downloaded, none and used maps to 2;
            // with requestType set to the used status it maps to 1.
            if (requestType == 0 ? status != CouponInfo.COUPON_STATUS_NONE : status == requestType) {
                Integer count = countMap.get(coupon.getCompanyNo());
                // Keyed by getCompanyNo, the same value the company filter compares.
                countMap.put(coupon.getCompanyNo(), count == null ? 1 : count + 1);
            }
        }
        callback.onResponse(countMap);
    }

    /** Coupons filtered by company, status, download date (yyyyMMdd, inclusive) and type (-1: any). */
    private List select(int[] companyCodes, int[] statuses, String beginDate, String endDate, int type) {
        List<CouponInfo> result = new ArrayList<>();
        // A new formatter on each call, in the default time zone, turns each download date into a
        // yyyyMMdd string.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (CouponInfo coupon : dataService.getCoupons()) {
            // A null filter means no filter, but an empty array matches nothing, so new int[0]
            // yields an empty list.
            if (companyCodes != null && !contains(companyCodes, coupon.getCompanyNo())) continue;
            // The status is the effective one from DataService, so statuses changed locally are
            // the ones filtered on.
            if (statuses != null && !contains(statuses, dataService.getStatus(coupon))) continue;
            if (type != -1 && coupon.getType() != type) continue;
            try {
                Date downloaded = coupon.getDownloadedDate();
                String day = downloaded == null ? null : format.format(downloaded);
                // Fixed-width digit strings compare in calendar order, so a string compare works
                // and both bounds are inclusive. A coupon with no download date is dropped
                // whenever either bound is given.
                if (beginDate != null && (day == null || day.compareTo(beginDate) < 0)) continue;
                if (endDate != null && (day == null || day.compareTo(endDate) > 0)) continue;
            } catch (ParseException e) {
                LogUtil.e(TAG, e.getMessage());
                continue;
            }
            result.add(coupon);
        }
        return result;
    }

    private static boolean contains(int[] values, int value) {
        // A linear scan; duplicates in values change nothing.
        for (int v : values) if (v == value) return true;
        return false;
    }
}
