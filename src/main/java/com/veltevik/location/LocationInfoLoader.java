/*
 * Keeps one app-wide "current location" fix and hands it to java.util.Observable observers along
 * with location-mode changes. The fix comes from the LocationManager's cached fixes or from
 * one-shot provider requests. The StatusTransitionHandler, running on the shared handler-thread
 * looper, moves a gathering status through START, WAIT_FOR_RESPONSE, SUCCESS or TIMEOUT, and IDLE,
 * and calls back into this class; a timeout falls back to cached fixes and OFF blanks the data. A
 * ContentQueryMap over the secure settings table reports location-mode changes, which
 * LocationModeObserver debounces before acting on them. Consent-preference changes reload or blank
 * the fix, and finish() tears all of this down so the next getLocationLoader() builds a fresh
 * instance.
 */
package com.veltevik.location;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentQueryMap;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.veltevik.TmonApp;
import com.veltevik.util.thread.MyHandlerThread;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.util.PermissionManager;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Observers receive either a Location, from notifyLocation, or an Integer location mode, from
 * notifyLocationMode, so they must check the argument's type.
 */
public class LocationInfoLoader extends Observable implements SharedPreferences.OnSharedPreferenceChangeListener, LocationListener, StatusTransitionHandler.StatusTransitionCallBack {

    /**
     * LocationInfoLoader를 위한 Key & Value 들 시작.
     */
    public static volatile LocationInfoLoader mLocationLoader = null;
    /**
     * Keys that buildExtras writes into a fix's extras Bundle; getLocation and the mode observer
     * read a missing dummy flag as true, and getLocationTime prefers the stored time over the fix
     * time.
     */
    public static final String EXTRA_IS_SAVED = "isSaved";
    public static final String EXTRA_GET_TIME = "time";
    public static final String EXTRA_GATHERING_STATUS = "status";
    public static final String EXTRA_IS_DUMMY_DATA = "dummy";
    public static final int AUTO_UPDATE_TIME_GAP_CONDITION = 570000; // 9분 30초. Location을 Update 시키는 조건
    public static final int DETECTING_GPS_DELAY = 15000; // 15 초. gps 가 아닌 provider 로 위치를 받은 뒤 update 를 중지하기까지 기다리는 시간
    /**
     * LocationInfoLoader를 위한 Key & Value 들 끝.
     */

    private final String defaultProvider = "none";
    private LocationManager locationManager = null;
    /**
     * Starts as an empty fix with provider "none". Every assignment in this class is a non-null
     * fix, and resetLocationInfo blanks this object in place instead of replacing it, so holders
     * of the reference see the blanking.
     */
    private Location lastLocation = new Location(defaultProvider);
    private Context context;
    /**
     * Location mode 변경을 감지하기 위한 observer 들 시작.
     */
    private ContentResolver contentResolver = null;
    /**
     * The cursor selects the location-mode row of the secure settings, and the query map watches
     * it; both are released together in closeCursors().
     */
    private Cursor settingsCursor = null;
    private ContentQueryMap settingsQueryMap = null;
    private LocationModeObserver locationModeObserver = null;
    /**
     * Location mode 변경을 감지하기 위한 observer 들 끝.
     */
    private StatusTransitionHandler statusHandler = null;

    /**
     * Order matters here: locationManager and contentResolver must exist before the mode observer
     * is built, because its constructor calls getLocationMode(). statusHandler must exist before
     * loadLastKnownLocation(), because buildExtras reads its status.
     */
    private LocationInfoLoader(Context context) {
        this.context = context;

        locationManager = getSystemLocationManager(context);
        statusHandler = new StatusTransitionHandler(MyHandlerThread.getInstance().getLooper(), this);
        /** Location mode 변경 감지 초기화 시작.*/
        contentResolver = context.getContentResolver();
        // Builds the query map first, so that setLocationModeObserving(true) finds it already
        // present and only attaches the observer.
        initLocationModeQuery(new Handler(MyHandlerThread.getInstance().getLooper()));
        setLocationModeObserving(true);
        /** Location mode 변경 감지 초기화 끝.*/

        loadLastKnownLocation();

        // Routes consent toggles to onSharedPreferenceChanged; finish() unregisters it.
        Preferences.registerLightWeightOnSharedPreferenceChangeListener(this);
    }

    /**
     * Double-checked locking over the volatile field, so only one instance is built even under
     * concurrent first calls.
     */
    public static LocationInfoLoader getLocationLoader() {
        try {
            if (mLocationLoader == null) {
                synchronized (LocationInfoLoader.class) {
                    if (mLocationLoader == null) {
                        LocationInfoLoader loader = new LocationInfoLoader(TmonApp.getApp().getApplicationContext());
                        try {
                            // The initial mode is applied before publication: with consent and
                            // permission this either marks the status OFF or starts a one-shot
                            // request.
                            int locationMode = loader.getLocationMode();
                            loader.applyLocationMode(locationMode);
                        }
                        finally {
                            // Publishing in finally keeps a constructed loader even if applying
                            // the mode throws; a constructor failure leaves the field null and
                            // drops to the catch.
                            mLocationLoader = loader;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // The crash reporter can itself throw IllegalStateException, so its calls are wrapped
            // separately to keep the outer handler from failing.
            try {
                TmonCrashlytics.log("Fail to instantiate mLocationLoader OR access to mLocationLoader @LocationInfoLoader getLocationLoader()");
                TmonCrashlytics.logException(e);
            }
            catch (final IllegalStateException exception) {
                if (Log.DEBUG) {
                    exception.printStackTrace();
                    Log.e("LOCATION", exception.getMessage(), exception);
                }
            }
            e.printStackTrace();
        }

        // Null when construction failed, so callers can get null here.
        return mLocationLoader;
    }

    /**
     * Moving to SUCCESS runs onSuccess synchronously, which cancels the pending
     * WAIT_FOR_RESPONSE/TIMEOUT timers, and schedules IDLE ten minutes later. The extras built
     * next therefore record SUCCESS as the status.
     */
    @Override
    public void onLocationChanged(Location location) {
        // location 이 갱신되었으므로 성공 상태로 전환한다.
        statusHandler.transitionTo(LocationGatheringStatus.SUCCESS, 0);

        // 위치정보가 갱신되었으므로 기존의 위치정보를 덮어씌운다.
        Bundle extra = buildExtras(location.getExtras(), false, location, statusHandler.getCurrentStatus(), false);
        // Forced, but updateLocation still drops fixes whose latitude or longitude is not above
        // zero; observers then get the previous fix.
        updateLocation(location, extra, true);
        notifyLocation(getCurrentLocation());

        if ("gps".equals(location.getProvider())) {
            // GPS 로 위치를 받았으면 update 시도를 중지한다.
            stopUpdates();
        }
        else {
            // 제공된 위치의 provider 가 "gps" 가 아니면,
            // DETECTING_GPS_DELAY 만큼 기다렸다가 update 시도를 중지한다.
            Runnable gpsTimerTask = new Runnable() {
                @Override
                public void run() {
                    stopUpdates();
                }
            };
            // Posted on the status handler's looper; after 15000 ms it removes all outstanding
            // provider requests, so a later GPS fix can still replace a network fix within that
            // window.
            statusHandler.postDelayed(gpsTimerTask, DETECTING_GPS_DELAY);
        }
    }

    /**
     * Left empty: changes in whether a provider is on arrive through the settings observer, not
     * through these callbacks.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /* preference 의 변화를 감지 */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        /* 위치 수신 동의 설정이 변경 되었을 때 */
        if (key != null && "location_enable".equals(key)) {
            // 동의 했을 경우
            if (Preferences.getLocationEnable()) {
                // Consent granted: adopts a recent cached fix if one exists, else blanks the
                // current one; no provider request is made here.
                loadLastKnownLocation();
            }
            // 거부 했을 경우
            else {
                // Blank the data and stop requests, then drop queued WAIT/TIMEOUT/IDLE messages so
                // a pending timeout cannot refill the fix after consent was withdrawn.
                resetLocationInfo(lastLocation);
                stopUpdates();
                statusHandler.cancelPendingMessages();
                statusHandler.transitionTo(LocationGatheringStatus.IDLE, 0);
            }
        }
    }

    /**
     * 위치조회를 위한 사용자 동의 및 권한 체크
     *
     * @param context
     * @return
     */
    public static boolean isUserConsentAndLocationPermission(Context context) {
        // 위치조회를 위한 권한 부여 체크
        boolean allowedLocationPermission = isAllowedLocationPermission(context);
        // 위치조회를 위한 사용자 동의 체크
        boolean allowedUserConsent = Preferences.getLocationEnable();

        // Both are required; for example, permission granted but the consent preference off gives
        // false.
        return allowedLocationPermission && allowedUserConsent;
    }

    /**
     * 위치조회를 위한 권한 부여 체크
     *
     * @param context
     * @return
     */
    public static boolean isAllowedLocationPermission(Context context) {
        // Before Android M, permissions are granted at install, so both flags stay true.
        boolean fineLocationPermission = true;
        boolean coarseLocationPermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fineLocationPermission = PermissionManager.isAllowedPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            coarseLocationPermission = PermissionManager.isAllowedPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // True only when both fine and coarse location are granted.
        return !(!fineLocationPermission || !coarseLocationPermission);
    }

    public static boolean checkLocationPermission(Activity activity) {
        // Below M, returns true without prompting; otherwise returns whatever
        // PermissionManager.requestPermission reports.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PermissionManager.requestPermission(activity, 1) : true;
    }

    public static void showLocationModeSetting(Activity activity) {
        showLocationModeSetting(activity, null);
    }

    /**
     * Opens the system location-source settings screen. Every failure is swallowed, so the caller
     * gets no signal that nothing opened.
     */
    public static void showLocationModeSetting(Activity activity, Integer enableRequestCode) {
        try {
            Intent locationSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            if (activity != null) {
                if (enableRequestCode != null) {
                    activity.startActivityForResult(locationSettingIntent, enableRequestCode);
                }
                else {
                    activity.startActivity(locationSettingIntent);
                }
            }
            else {
                Context context = TmonApp.getApp().getApplicationContext();
                if (enableRequestCode != null) {
                    // A result can only be delivered to an Activity, so a request code without an
                    // activity is sent to the catch below, and nothing is shown.
                    throw new ActivityNotFoundException();
                }
                else {
                    locationSettingIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Starting an activity from the application context, not from an Activity,
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    locationSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(locationSettingIntent);
                }
            }
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precedence is the time stamped in the extras, then the fix time. Null gives 0, which every
     * age check treats as stale.
     */
    public static long getLocationTime(Location loc) {
        long locTime = 0;
        if (loc != null) {
            Bundle extra = loc.getExtras();
            // buildExtras stores the value this method returns, so once stamped, a fix keeps its
            // first computed time when its extras are rebuilt later.
            if (extra != null && extra.containsKey(EXTRA_GET_TIME)) {
                locTime = extra.getLong(EXTRA_GET_TIME);
            }
            else if (LocationManager.NETWORK_PROVIDER.equals(loc.getProvider())) {
                // A network fix without a stamp uses its fix time, like any other fix.
                locTime = loc.getTime();
            }
            else {
                locTime = loc.getTime();
            }
        }
        return locTime;
    }

    /**
     * LocationInfoLoader 초기화 할 때, 유효한 Current Location 로드
     */
    private void loadLastKnownLocation() {
        /** LocationManager 에서 유효한 마지막 위치를 가져온다.*/
        Location loc = getValidLastKnownLocation();
        /** 만일 값이 있으면, 그 데이터를 로드한다.*/
        if (loc != null) {
            lastLocation = loc;
        }
        else { // 유효한 데이터가 없으면, 현재 위치정보를 dummy 로 초기화한다.
            // Blanks the existing object in place and flags it as dummy, so a reload without a
            // valid cached fix never leaves old coordinates visible.
            resetLocationInfo(lastLocation);
        }
    }

    /**
     * Requests are stopped and observers dropped before the settings cursor is closed. Clearing
     * the singleton makes the next getLocationLoader() build and configure a new instance.
     */
    public void finish() {
        stopUpdates();
        deleteObservers();
        setLocationModeObserving(false);
        closeCursors();
        Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(this);
        mLocationLoader = null;
    }

    /**
     * removeUpdates(this) also cancels outstanding requestSingleUpdate calls for this listener. A
     * missing permission or a null manager is swallowed.
     */
    private void stopUpdates() {
        try {
            locationManager.removeUpdates(this);
        }
        catch (SecurityException e) {
            /* 퍼미션이 존재하지 않는 경우 */
            if (Log.DEBUG) {
                Log.e("PERMISSION_NOT_GRANTED");
                e.printStackTrace();
            }
        }
        catch (NullPointerException e) {
            /* location manager가 현재 null일 때 */
            if (Log.DEBUG) {
                Log.e("Location Manager is missing");
                e.printStackTrace();
            }
        }
    }

    /**
     * @param isIgnoreCondition : 위치 정보가 만료되었을 때 새 위치를 요청할지 여부
     */
    public Location getLocation(boolean isIgnoreCondition) {
        // getCurrentLocation() may blank lastLocation first when consent or permission is missing,
        // so curLoc can already be dummy here.
        Location curLoc = getCurrentLocation();
        long curTime = System.currentTimeMillis();
        long locTime = getLocationTime(curLoc);
        // A missing extras bundle or a missing flag both count as dummy.
        boolean isDummyData = curLoc != null && curLoc.getExtras() != null ? curLoc.getExtras().getBoolean(EXTRA_IS_DUMMY_DATA, true) : true;

        // Refreshes when the fix is dummy or older than 570000 ms; for example, an age of 600000
        // ms takes this branch, and 500000 ms returns the fix untouched.
        if (curLoc == null || isDummyData || (curTime - locTime) > AUTO_UPDATE_TIME_GAP_CONDITION) { // 위치 정보가 만료되었거나, dummy 데이터인 경우

            boolean isRequested = false;

            Location lastLoc = getValidLastKnownLocation(); // 유효한 마지막 위치정보가 있으면 받는다.
            long lastLocTime = getLocationTime(lastLoc);
            // A cached fix is adopted only if it is non-dummy and at most ten minutes (600000 ms)
            // old. getValidLastKnownLocation already filters on the same ten-minute window.
            if (lastLoc != null && lastLoc.getExtras() != null && !lastLoc.getExtras().getBoolean(EXTRA_IS_DUMMY_DATA, true) && (curTime - lastLocTime) <= TimeUnit.MINUTES.toMillis(10)) {

                lastLocation = lastLoc;
                curLoc = lastLocation;
                locTime = getLocationTime(curLoc);

                // An adopted cached fix between 570000 and 600000 ms old is still returned, but it
                // also triggers a fresh request when isIgnoreCondition is set; for example, an age
                // of 580000 ms does both.
                if (curTime - lastLocTime > AUTO_UPDATE_TIME_GAP_CONDITION && isIgnoreCondition) {
                    isRequested = true;
                }
            }
            else if (isIgnoreCondition) { // 유효한 위치 정보가 없으면 새로 받아온다.
                isRequested = true;
            }

            // 위치 모드가 꺼져있지 않으면 새 위치를 요청한다.
            if (isRequested && mLocationLoader.getLocationMode() != 0) {
                requestSingleUpdates();
            }

            // Without an adopted cached fix, curLoc is the same object as lastLocation, so a fix
            // older than ten minutes is blanked and the caller receives the blanked object.
            if ((curTime - locTime) > TimeUnit.MINUTES.toMillis(10)) {
                resetLocationInfo(lastLocation);
            }
        }

        // The returned object is the live lastLocation, so a later resetLocationInfo also blanks
        // the caller's copy; callers should check EXTRA_IS_DUMMY_DATA.
        return curLoc;
    }

    /**
     * Android 설정에서 Location Mode 정보를 가져올 수 있는 함수
     *
     * @return
     */
    public int getLocationMode() {
        // Result is a bit set: 1 for GPS, 2 for network, 3 for both, 0 for off. On KitKat and
        // later, the platform's LOCATION_MODE values (off, sensors only, battery saving, high
        // accuracy) map onto 0–3 in that same pattern.
        int locationMode = 0;

        /* 안드로이드 4.4(KitKat) 이상의 버전에서 가져올 수 있다. */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE);
            }
            catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        /* 안드로이드 4.3 이하의 버전에서 가져올 수 있다. */
        else {
            String settingNames = Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!TextUtils.isEmpty(settingNames)) {
                /* GPS 와 네트워크가 모두 허용된 경우 */
                if (settingNames.contains(LocationManager.GPS_PROVIDER) && settingNames.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = 3;
                }
                /* GPS 만 허용된 경우 */
                else if (settingNames.contains(LocationManager.GPS_PROVIDER)) {
                    locationMode = 1;
                }
                /* 네트워크만 허용된 경우 */
                else if (settingNames.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = 2;
                }
                /* 사용 안 함 */
                else {
                    locationMode = 0;
                }
            }
            else {
                locationMode = 0;
            }
        }

        // Providers actually enabled give a second bit set, and the setting value is ANDed with
        // it. For example, setting 3 with GPS disabled gives 3 & 2 = 2. A null manager yields 3,
        // which lets the setting value through unchanged.
        int mode = 0;
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mode |= 1;
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mode |= 2;
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
            mode = 3;
        }

        // 설정 값과 실제 활성화된 provider 를 함께 반영한다.
        locationMode = mode & locationMode;

        return locationMode;
    }

    /**
     * Reading the status can itself advance START to WAIT_FOR_RESPONSE; see
     * StatusTransitionHandler.getCurrentStatus().
     */
    public LocationGatheringStatus getGatheringStatus() {
        return statusHandler.getCurrentStatus();
    }

    /**
     * Writes into the fix's own extras Bundle when it has one, so the fix is changed in place. The
     * time is read before the time key is overwritten, which keeps an existing stamp.
     */
    private Bundle buildExtras(Bundle targetExtra, boolean isSaved, Location loc, LocationGatheringStatus status, boolean isDummy) {
        Bundle extra = (targetExtra == null) ? new Bundle() : targetExtra;
        long locTime = getLocationTime(loc);
        extra.putBoolean(EXTRA_IS_SAVED, isSaved);
        extra.putLong(EXTRA_GET_TIME, locTime);
        extra.putString(EXTRA_GATHERING_STATUS, status.toString());
        extra.putBoolean(EXTRA_IS_DUMMY_DATA, isDummy);
        return extra;
    }

    /**
     * Returns null on failure; the methods using locationManager catch the resulting
     * NullPointerException.
     */
    private LocationManager getSystemLocationManager(Context context) {
        try {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the manager is missing; otherwise only enabled providers when enableOnly is true.
     */
    private List<String> getProviderList(boolean enableOnly) {
        List<String> providers = null;
        try {
            providers = locationManager.getProviders(enableOnly);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        return providers;
    }

    /**
     * 가지고 있는 데이터를 가져온다.
     */
    private Location getCurrentLocation() {
        // 사용 권한이 없다면, 기존에 가지고 있던 값이 있었어도 dummyData 로 처리해서 null 인 것처럼 보이게 한다.
        if (!isUserConsentAndLocationPermission(context)) {
            // Blanks the shared object in place instead of returning null, so callers always get a
            // non-null fix and must check its dummy flag.
            resetLocationInfo(lastLocation);
        }
        return lastLocation;
    }

    /**
     * location 으로 선언된 값으로 lastLocation 을 업데이트 한다.
     * isForce 가 false 이면 기존 위치보다 더 나은 위치일 때만 업데이트 한다.
     */
    private void updateLocation(Location location, Bundle data, boolean isForce) {
        // Latitude and longitude must both be strictly positive, even when isForce is true; for
        // example, a fix at (37.5, -122.0) is dropped.
        if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
            if (isForce || isBetterLocation(lastLocation, location)) {
                // The new extras are attached only to an accepted fix, and the fix object itself
                // becomes the current one without being copied.
                location.setExtras(data);
                lastLocation = location;
            }
        }
    }

    /**
     * 데이터를 재사용 시켜줄 때, 공백으로 처리할 때 사용하기 위한 함수
     */
    public void resetLocationInfo(Location location) {
        // A null argument gets a throwaway object, so nothing held by this class is blanked in
        // that case.
        if (location == null) {
            location = new Location(defaultProvider);
        }
        // reset() clears the fix's contents; the extras are then rebuilt with the dummy flag set
        // and the current gathering status.
        location.reset();
        location.setExtras(
                buildExtras(location.getExtras(), false, location, statusHandler.getCurrentStatus(), true)
        );
    }

    /**
     * Recent means under ten minutes (600000 ms) old; for example, a fix stamped 599000 ms ago is
     * recent, and one stamped 600000 ms ago is not.
     */
    private boolean isRecent(Location loc) {
        boolean ret = false;
        if (loc != null) {
            long locTime = 0;
            if (loc.getExtras() != null && loc.getExtras().containsKey(EXTRA_GET_TIME)) {
                locTime = loc.getExtras().getLong(EXTRA_GET_TIME);
            }
            else {
                locTime = 0;
            }

            // A missing or zero stamp falls back to the fix time. As in getLocationTime, network
            // fixes get no current-time rule.
            locTime = (locTime == 0) ? loc.getTime() : locTime;

            ret = (System.currentTimeMillis() - locTime) < TimeUnit.MINUTES.toMillis(10);
        }
        return ret;
    }

    /***
     * 특정한 위치 정보가 기존의 위치 정보보다 더 유용한지의 여부를 결정함.
     * @param currentBestLocation 현재 유효한 위치정보
     * @param location 새로 갱신된 위치 정보
     */
    private boolean isBetterLocation(Location currentBestLocation, Location location) {
        // 만일 현재 유효한 위치정보객체가 NULL일 경우, 받아온 객체로 설정
        if (currentBestLocation == null && location != null) {
            // With no current fix, any non-null candidate wins.
            return true;
        }
        else if (currentBestLocation != null && location != null &&
                (location.getAccuracy() < currentBestLocation.getAccuracy() || !isWithinAccuracyOf(currentBestLocation, location))
                ) {
            // A smaller accuracy radius wins outright; otherwise the candidate still wins when the
            // current fix's circle does not lie inside the candidate's.
            return true;
        }
        return false;
    }

    private boolean isWithinAccuracyOf(Location currentBestLocation, Location location) {
        if (currentBestLocation != null && location != null) {
            // True when the old fix's circle lies fully inside the new one. For example, a
            // distance of 10 m plus an old accuracy of 20 m gives 30, which is below a new
            // accuracy of 50, so this is true; a distance of 100 m gives 120, so it is false.
            double inAccuracyDist = (double) location.distanceTo(currentBestLocation) + currentBestLocation.getAccuracy();
            return inAccuracyDist < location.getAccuracy();
        }
        return false;
    }

    /**
     * Stops requests first, so a mode change never leaves an old request running. Without consent
     * or permission, nothing further happens and the status is left unchanged.
     */
    private void applyLocationMode(int locationMode) {
        stopUpdates();

        if (isUserConsentAndLocationPermission(context)) {
            if (locationMode == 0) {
                statusHandler.transitionTo(LocationGatheringStatus.OFF, 0);
            }
            else {
                // IDLE is needed before requesting, because requestSingleUpdates refuses to start
                // from OFF, START or WAIT_FOR_RESPONSE.
                statusHandler.transitionTo(LocationGatheringStatus.IDLE, 0);
                requestSingleUpdates();
            }
        }
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged() was called first.
     */
    private void notifyLocation(Location loc) {
        if (countObservers() > 0) {
            setChanged();
            notifyObservers(loc);
        }
    }

    private void notifyLocationMode(int locationMode) {
        if (countObservers() > 0) {
            setChanged();
            notifyObservers(Integer.valueOf(locationMode));
        }
    }

    /**
     * Reading the status may itself move START to WAIT_FOR_RESPONSE. The guard keeps a second
     * request from starting while one is in flight or while location is off.
     */
    private void requestSingleUpdates() {
        LocationGatheringStatus status = statusHandler.getCurrentStatus();
        if (status != LocationGatheringStatus.OFF && status != LocationGatheringStatus.START && status != LocationGatheringStatus.WAIT_FOR_RESPONSE) {
            List<String> locationProviders = getProviderList(true);
            // START, handled synchronously, schedules WAIT_FOR_RESPONSE after 1 s, and that
            // schedules TIMEOUT 10 s later. onTimeout therefore runs about 11 s after this unless
            // a fix arrives first.
            statusHandler.transitionTo(LocationGatheringStatus.START, 0);

            for (String provider : locationProviders) {
                // The passive provider is skipped, since it only relays fixes that other providers
                // were asked for.
                if (!provider.equals(LocationManager.PASSIVE_PROVIDER)) {
                    try {
                        // A null looper delivers the callback on the calling thread, which must
                        // therefore have a Looper.
                        locationManager.requestSingleUpdate(provider, this, null);
                    }
                    catch (SecurityException e) {
                        /* 퍼미션이 존재하지 않는 경우 */
                        if (Log.DEBUG) {
                            Log.e("PERMISSION_NOT_GRANTED");
                            e.printStackTrace();
                        }
                    }
                    catch (NullPointerException e) {
                        /* location manager가 현재 null일 때 */
                        if (Log.DEBUG) {
                            Log.e("Location Manager is missing");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the provider has no cached fix, when the permission is missing, or when
     * the provider name is unknown.
     */
    private Location getLastKnownLocationFrom(String provider) {
        Location loc = null;
        try {
            loc = locationManager.getLastKnownLocation(provider);
        }
        catch (SecurityException e) {
            if (Log.DEBUG) {
                Log.d(getClass().getName() + ".getLastKnownLocation()" + "SecurityException. No suitable permission is present for Location");
            }
        }
        catch (IllegalArgumentException e) {
            if (Log.DEBUG) {
                Log.d(getClass().getName() + ".getLastKnownLocation()" + "IllegalArgumentException. Location provider is null or doesn't exist");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Picks the best recent cached fix among the enabled providers; returns null without consent,
     * permission or providers. Each candidate is stamped as saved and non-dummy. A network fix
     * is stamped with its fix time like any other.
     */
    public Location getValidLastKnownLocation() {
        List<String> locationProviders = getProviderList(true);
        Location loc = null;

        if (isUserConsentAndLocationPermission(context) && locationProviders != null) {
            for (String provider : locationProviders) {
                Location tmp = getLastKnownLocationFrom(provider);
                if (tmp != null) {
                    // Stamps the manager's own object in place: saved, non-dummy, and with the
                    // current status.
                    Bundle extra = buildExtras(tmp.getExtras(), true, tmp, statusHandler.getCurrentStatus(), false);
                    tmp.setExtras(extra);

                    if (isRecent(tmp)) {
                        boolean isBetter = false;
                        if (loc != null) {
                            // A newer candidate replaces the pick only if it is also better. An
                            // older or same-age candidate replaces it when the pick is not better
                            // than it.
                            if (loc.getTime() < tmp.getTime()) {
                                if (isBetterLocation(loc, tmp)) {
                                    isBetter = true;
                                }
                            }
                            else {
                                if (!isBetterLocation(tmp, loc)) {
                                    isBetter = true;
                                }
                            }
                        }
                        else {
                            isBetter = true;
                        }

                        if (isBetter) {
                            loc = tmp;
                        }
                    }
                }
            }
        }
        return loc;
    }

    ////////////////////////////////////////////////////////////////////////////////
    /// Location Mode 감지 기능들
    ////////////////////////////////////////////////////////////////////////////////

    private void setLocationModeObserving(boolean watching) {
        // Safe to call repeatedly: the query map and observer are created only when missing.
        if (watching) {
            if (settingsQueryMap == null) {
                initLocationModeQuery(new Handler(MyHandlerThread.getInstance().getLooper()));
            }
            if (locationModeObserver == null) {
                locationModeObserver = new LocationModeObserver();
            }

            // Attaches only when the map has no observers, so repeated calls do not register the
            // observer twice.
            if (settingsQueryMap.countObservers() < 1) {
                settingsQueryMap.addObserver(locationModeObserver);
            }
        }
        else if (settingsQueryMap != null && locationModeObserver != null) {
            try {
                if (settingsQueryMap.countObservers() > 0) {
                    settingsQueryMap.deleteObserver(locationModeObserver);
                    // Dropping the observer means the next watch creates a new one, which takes a
                    // fresh baseline mode.
                    locationModeObserver = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLocationModeQuery(Handler handler) {
        String[] projections = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            projections = new String[]{Settings.Secure.LOCATION_MODE};
        }
        else {
            projections = new String[]{Settings.Secure.LOCATION_PROVIDERS_ALLOWED};
        }
        // Selects the single settings row whose name matches the mode key; the array is passed as
        // the selection argument for the "name=?" clause.
        settingsCursor = contentResolver.query(
                Settings.Secure.CONTENT_URI,
                null,
                "(" + Settings.System.NAME + "=?)",
                projections,
                null);
        // Keyed by setting name and kept up to date. Change notifications are delivered through
        // the handler, so observers run on the shared handler thread.
        settingsQueryMap = new ContentQueryMap(settingsCursor, Settings.System.NAME, true, handler);
    }

    private void closeCursors() {
        try {
            if (settingsCursor != null) {
                settingsCursor.close();
            }

            if (settingsQueryMap != null) {
                settingsQueryMap.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOff() {
        // Blanks the fix and stops requests whenever the status becomes OFF, including the OFF set
        // by applyLocationMode(0).
        resetLocationInfo(lastLocation);
        stopUpdates();
    }

    @Override
    public void onIdle() {
        // Callbacks run before the handler schedules the next status, so cancelling here removes
        // only timers left over from earlier states.
        statusHandler.cancelPendingMessages();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onWaitForResponse() {
        // Clears the WAIT_FOR_RESPONSE that START queued, when this state was reached early
        // through getCurrentStatus(), before TIMEOUT is scheduled.
        statusHandler.cancelPendingMessages();
    }

    @Override
    public void onSuccess() {
        // Cancels the pending TIMEOUT so that a request which succeeded is not also treated as
        // timed out.
        statusHandler.cancelPendingMessages();
    }

    @Override
    public void onTimeout() {
        /** step.1 : LocationManager 에서 유효한 마지막 위치를 가져온다. 업데이트 시도 후에도 회신이 없거나 실패한 경우 사용된다.*/
        Location cached = getValidLastKnownLocation();
        // Same newer-and-better choice as getValidLastKnownLocation, here between the cached fix
        // and the one currently held.
        Location current = getCurrentLocation();
        boolean isUpdateNeeded = false;

        if (cached != null && current != null) {
            if (current.getTime() < cached.getTime()) { // 더 최신 데이터인지 먼저 검사하고,
                if (isBetterLocation(current, cached)) { // 최신 데이터가 현재 데이터보다 더 나은지 다시 한번 확인한다.
                    isUpdateNeeded = true;
                }
            }
            else {
                if (!isBetterLocation(cached, current)) { // 현재 데이터가 더 최신이더라도, 더 낫지 않다면 업데이트 한다.
                    isUpdateNeeded = true;
                }
            }
        }
        else if (cached != null && current == null) {
            isUpdateNeeded = true;
        }

        if (isUpdateNeeded) {
            // The stamped time is taken from cached. The update is forced, but
            // coordinates at or below zero are still dropped.
            updateLocation(
                    cached,
                    buildExtras(cached.getExtras(), true, cached, statusHandler.getCurrentStatus(), false),
                    true
            );
        }

        // Read again, because getCurrentLocation() blanks the fix when consent or permission was
        // lost in the meantime.
        Location updated = getCurrentLocation();
        if (isRecent(updated)) {
            // 여전히 사용이 가능하면
            notifyLocation(updated);
        }
        else {
            // 공백처리한다.
            resetLocationInfo(lastLocation);
            // Observers receive the blanked dummy fix, so they learn that no usable location
            // exists.
            notifyLocation(getCurrentLocation());
        }

        // Ends any requests still outstanding; the handler then schedules IDLE 1 s later.
        stopUpdates();
    }

    /**
     * Left empty.
     */
    @Override
    public void onFail() {
    }

    /**
     * Holds its observer weakly, so queued messages do not keep a detached observer alive; once it
     * is collected, messages are ignored.
     */
    static class WeakHandler extends Handler {
        private final WeakReference<LocationModeObserver> ownerRef;

        public WeakHandler(Looper looper, LocationModeObserver o) {
            super(looper);
            ownerRef = new WeakReference<LocationModeObserver>(o);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationModeObserver owner = ownerRef.get();
            if (owner != null) {
                owner.handleLocationModeMessage(msg);
            }
        }
    }

    /**
     * Debounces settings notifications by 100 ms and compares each new mode with the last one
     * seen, to decide whether to start gathering or switch it off.
     */
    final class LocationModeObserver implements Observer {
        final int MSG_UPDATE_LOCATION_MODE = 1;
        final int UPDATE_DELAY_MS = 100;

        private int lastLocationMode = 0;
        private final WeakHandler handler;

        LocationModeObserver() {
            handler = new WeakHandler(MyHandlerThread.getInstance().getLooper(), this);
            // Baseline mode, so the first notification can be recognised as a transition away
            // from, or back to, off.
            lastLocationMode = getLocationMode();
        }

        @Override
        public void update(Observable observable, Object data) {
            // The mode is recomputed from the settings and the enabled providers; the data
            // argument from the query map is ignored.
            int locationMode = LocationInfoLoader.this.getLocationMode();
            requestLocationModeUpdate(locationMode);
        }

        void requestLocationModeUpdate(int locationMode) {
            // Replaces any queued update, so a burst of changes within 100 ms collapses into one
            // message that carries the latest mode.
            if (handler.hasMessages(MSG_UPDATE_LOCATION_MODE)) {
                handler.removeMessages(MSG_UPDATE_LOCATION_MODE);
            }

            Message message = Message.obtain(handler, MSG_UPDATE_LOCATION_MODE);
            message.arg1 = locationMode;
            handler.sendMessageDelayed(message, UPDATE_DELAY_MS);
        }

        public void handleLocationModeMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LOCATION_MODE: {
                    int newLocationMode = msg.arg1;
                    Location loc = getValidLastKnownLocation();
                    long curTime = System.currentTimeMillis();
                    long locTime = getLocationTime(loc);
                    // A non-null fix from getValidLastKnownLocation is already stamped non-dummy,
                    // so this is true only when loc is null.
                    boolean isDummyData = loc != null && loc.getExtras() != null ? loc.getExtras().getBoolean(EXTRA_IS_DUMMY_DATA, true) : true;

                    // Off to on: a fresh cached fix is adopted with status IDLE; otherwise a
                    // request starts. On to off: gathering is switched off. A change between two
                    // on-modes, such as 3 to 2, only updates the baseline and notifies observers.
                    if (lastLocationMode == 0) {
                        if (newLocationMode != 0) {
                            // 좌표값이 없으면
                            if (loc == null
                                    // 더미 데이터 이면
                                    || isDummyData
                                    // 좌표값을 너무 오래 쓰는 경우면
                                    || (curTime - locTime) > AUTO_UPDATE_TIME_GAP_CONDITION
                                    ) {
                                applyLocationMode(newLocationMode);
                            }
                            else {
                                statusHandler.transitionTo(LocationGatheringStatus.IDLE, 0);
                            }
                            if (loc != null) {
                                // The cached fix is adopted even when a new request was started,
                                // so callers have something until the request answers.
                                lastLocation = loc;
                            }
                        }
                    }
                    else if (newLocationMode == 0) { // 위치 모드가 꺼졌으면
                        applyLocationMode(newLocationMode);
                    }
                    lastLocationMode = newLocationMode;
                    // Observers receive the mode on every handled message, even when it did not
                    // change.
                    notifyLocationMode(newLocationMode);
                }
                break;
            }
        }
    }
}
