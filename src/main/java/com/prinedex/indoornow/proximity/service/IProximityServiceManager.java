/*
 * Declares the client-facing operations of the proximity service. These cover sign-in and service
 * start and stop, and asynchronous server requests that report through callback interfaces instead
 * of return values. They also cover synchronous queries that return raw Lists of stored coupon and
 * company data, and Bluetooth state helpers. Asynchronous methods take their callback as the last
 * parameter. Feature bit flags and the geofence handling modes are declared here as well, so
 * callers need only this type to configure the service.
 */
package com.prinedex.indoornow.proximity.service;

import android.content.Context;
import android.widget.ListView;

import com.prinedex.indoornow.proximity.service.callback.ICategoryListCallback;
import com.prinedex.indoornow.proximity.service.callback.ICompanyCallback;
import com.prinedex.indoornow.proximity.service.callback.ICompanyCountMapCallback;
import com.prinedex.indoornow.proximity.service.callback.ICouponCallback;
import com.prinedex.indoornow.proximity.service.callback.ICouponUseCallback;
import com.prinedex.indoornow.proximity.service.callback.IGeoZoneExtListCallback;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;
import com.prinedex.indoornow.proximity.service.db.CompanyInfo;
import com.prinedex.indoornow.proximity.service.db.CouponInfo;

import java.util.List;

public interface IProximityServiceManager {

    // 제휴사등록정보가져오기
    void getCompanyList(ICompanyCallback callback);

    // 광고정보가져오기
    void getCouponList(ICouponCallback callback);

    // 제휴사카테고리리스트가져오기
    void getCategoryList(int categoryType, ICategoryListCallback callback);
    
    /**
     * Asynchronous request built from a company number, a GPS latitude and longitude, a radius,
     * and an offset and item count. Results arrive through IGeoZoneExtListCallback.
     */
    void getGeoZoneList(int companyNo, double gpsLatitude,
            double gpsLongitude, int radius, int offset, int itemCount,
            IGeoZoneExtListCallback callback);

    // 광고내려받기
    void downloadCoupon(CouponInfo couponInfo, ICouponUseCallback callback);

    // 광고즉석사용
    void popupCoupon(CouponInfo couponInfo, ICouponCallback callback);

    // 광고사용
    void useCoupon(CouponInfo couponInfo, ICouponUseCallback callback);

    /**
     * Like downloadCoupon and useCoupon, reports its outcome through ICouponUseCallback rather
     * than a return value.
     */
    void deleteCoupon(CouponInfo couponInfo, ICouponUseCallback callback);

    /**
     * Accepts one of the two GeofenceHandleType values declared just below.
     */
    void setGeofenceType(GeofenceHandleType type);

    /**
     * The two geofence handling modes accepted by setGeofenceType.
     */
    public enum GeofenceHandleType {
        GEOFENCE_AUTO, GEOFENCE_EVENT
    }

    // 최근팝업스탬프쿠폰가져오기
    void getMarkedStampList(ICouponCallback callback);

    void lockScroll(boolean lock);

    /**
     * Registers the IndoorNowListener that receives zone enter and exit, beacon popup and
     * geofencing events.
     */
    void setIndoorNowListener(IndoorNowListener listener);

    /**
     * Feature flags are distinct powers of two, so they can be OR-ed into one mask. For example, 1
     * | 4 = 5 means beacon plus coordispace.
     */
    int FEATURE_BEACON = 1;
    int FEATURE_GEOFENCE = 2;
    int FEATURE_COORDISPACE = 4;

    /**
     * Takes one of the FEATURE_ constants above as its argument.
     */
    boolean hasFeature(int feature);

    // 앱키/아이디/비밀번호로 로그인
    void signIn(Context context, String appKey, String userId,
            String encryptedPwd, ISuccessCallback callback);

    /**
     * Overload that adds an autoSignIn flag before the password. The four-argument form above has
     * no such flag.
     */
    void signIn(Context context, String appKey, String userId,
            boolean autoSignIn, String encryptedPwd, ISuccessCallback callback);

    // 서비스기동
    void startService(long syncPeriod, ISuccessCallback callback);

    /**
     * Overload without the long syncPeriod that the form above takes.
     */
    void startService(ISuccessCallback callback);

    // 서비스정지
    boolean stopService();

    /**
     * Takes a Context to check the running state, while stopService takes none.
     */
    boolean isServiceRunning(Context context);

    void addLogListView(ListView listView);

    // 로그인상태검사
    boolean isSignedIn(Context context);

    /**
     * Reports its result as a boolean, like isSignedIn, instead of through a callback.
     */
    boolean signOut(Context context);

    // 모든쿠폰정보가져오기
    List getAllCoupons();

    // 업체코드로등록된쿠폰정보가져오기
    List getCompanyCoupons(int companyCode);

    // 쿠폰정보가져오기
    CouponInfo getCoupon(int _id);

    // 모든제휴사정보가져오기
    List getCompanyList();

    // 업체코드로 업체정보가져오기
    CompanyInfo getCompanyInfo(int companyCode);

    // 내려받기한광고정보가져오기
    List getDownloadedCoupons();

    // 기간조건에 따라 내려받기한 광고정보가져오기
    List getDownloadedCoupons(String beginDate, String endDate);

    // 사용한광고정보가져오기
    List getUsedCoupons();

    // 기간조건에 따라 사용한 광고정보가져오기
    List getUsedCoupons(String beginDate, String endDate);

    // 만기된광고정보가져오기
    List getExpiredCoupons();

    // 기간조건에 따라 만기된광고정보가져오기
    List getExpiredCoupons(String beginDate, String endDate);

    // 쿠폰속성에 따라 쿠폰정보가져오기
    void getSpecificTypeCompanyCoupons(int companyCode, int type, int sortType,
            int count, int sortOrder, ICouponCallback callback);

    /**
     * Same query as the form above but without the sortOrder argument.
     */
    void getSpecificTypeCompanyCoupons(int companyCode, int type, int sortType,
            int count, ICouponCallback callback);

    /**
     * Accepts several company codes at once instead of a single code.
     */
    void getSpecificTypeCompanyCoupons(int[] companyCodes, int type, int sortType,
            int count, int sortOrder, ICouponCallback callback);

    /**
     * Adds a begin and end date range to the multi-company query.
     */
    void getSpecificTypeCompanyCoupons(int[] companyCodes, int type,
            int sortType, String beginDate, String endDate, int count, int sortOrder,
            ICouponCallback callback);

    /**
     * Single-company form taking a count. The form just below drops the count.
     */
    void getSpecificTypeCoupons(int companyCode, int type, int sortType,
            int count, ICouponCallback callback);

    // 쿠폰속성에 따라 쿠폰정보가져오기(1)
    void getSpecificTypeCoupons(int companyCode, int type, int sortType,
            ICouponCallback callback);

    // 쿠폰속성에 따라 쿠폰정보가져오기(2)
    void getSpecificTypeCoupons(int[] companyCodes, int type, int sortType,
            int count, ICouponCallback callback);

    /**
     * Multi-company form without a count.
     */
    void getSpecificTypeCoupons(int[] companyCodes, int type, int sortType,
            ICouponCallback callback);

    /**
     * Filters by a date range and takes a sort order but no sortType.
     */
    void getSpecificTypeCoupons(int[] companyCodes, int type, String beginDate,
            String endDate, int count, int sortOrder, ICouponCallback callback);

    // 옵션제휴사코드에 따라 모든쿠폰정보가져오기
    List getCoupons(int[] companyCodes, int[] statuses, String beginDate, String endDate);

    // 속성값에 따라 광고정보가져오기(status1 || status2)
    List getCouponsWithTwoStatus(int status1, int status2);

    // 속성값/시작날자/끝날자에 따라 광고정보가져오기(status1 || status2)
    List getCouponsWithTwoStatus(int status1, int status2, String beginDate,
            String endDate);

    // 쿠폰상태리셋트
    void resetAllCouponStatus();

    // 로깅
    void showLog();

    // 제휴사별쿠폰상태변화수얻기
    void getCompanyEventCountMap(ICompanyCountMapCallback callback);

    // 옵션제휴사별쿠폰상태변화수얻기
    void getCompanyEventCountMap(int[] companyCodes, int requestType,
            ICompanyCountMapCallback callback);

    // 옵션제휴사별시작/끝날자별쿠폰상태변화수얻기
    void getCompanyEventCountMap(int[] companyCodes, int requestType,
            String beginDate, String endDate, ICompanyCountMapCallback callback);

    // begin 필터
    void setFilteringText(String filteringText);

    // end 필터

    // begin 블루투스상태
    boolean enableBluetooth(Context context);

    /**
     * Returns a boolean result, as enableBluetooth does.
     */
    boolean disableBluetooth(Context context);

    boolean checkBluetoothEnableDevice(Context context);

    boolean isBluetoothEnabled(Context context);

    /**
     * Pairs with unregisterBluetoothStateChangedReceiver below, which takes only the Context.
     */
    boolean registerBluetoothStateChangedReceiver(Context context,
            BluetoothStateChangedListener listener);

    void unregisterBluetoothStateChangedReceiver(Context context);

    // end 블루투스상태

    void setMasterAppServiceName(String serviceName);

    /**
     * Takes any service name, so it is not limited to this library's own service.
     */
    boolean isOtherServiceRunning(Context context, String serviceName);

    void setLimitLine(int limitLine);

    /**
     * Unlike isServiceRunning, takes no Context.
     */
    boolean isServiceAvailable();
}
