/*
 * Sets up the install-tracking library and the Google advertising ID at app start. initMat clears
 * the tracker's stored data on the first run, initializes it, attaches a debug-logging response
 * listener, then fetches the advertising ID on a background thread. initGoogleAdId passes that ID
 * to the tracker and ApiConfiguration before sending the start log. measureSession is called
 * separately to record a session for an activity.
 */
package com.veltevik.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MATResponse;
import com.mobileapptracker.MobileAppTracker;
import com.veltevik.api.PostStartLogApi;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.preferences.Preferences;

import java.io.IOException;

import org.json.JSONObject;

public class MatUtil {
	public static final String advertiserID = "YOUR_ADVERTISER_ID";
	public static final String conversionKey = "YOUR_CONVERSION_KEY";

	public static void initMat(Context context, final Activity activity) {
		// Runs before init, so the tracker's preference file is cleared before the tracker is set
		// up.
		resetFirstOpenState(context);
		MobileAppTracker.init(context, MatUtil.advertiserID, MatUtil.conversionKey);
		
		MobileAppTracker.getInstance().setReferralSources(activity);
		MobileAppTracker.getInstance().setPackageName("com.veltevik.android");

		MobileAppTracker.getInstance().setMATResponse(new MATResponse() {
			@Override
			public void enqueuedActionWithRefId(String returnedRefId) {
				if (Log.DEBUG) {
					Log.d("[enqueuedActionWithRefId] " + returnedRefId);
				}
			}

			@Override
			public void didSucceedWithData(JSONObject data) {
				if (Log.DEBUG) {
					Log.d("[didSucceedWithData] " + data);
				}
			}

			@Override
			public void didFailWithError(JSONObject error) {
				if (Log.DEBUG) {
					Log.d("[didFailWithError] " + error);
				}
			}
		});

		// HasOffers : 기존 사용자 설정
		if (Preferences.isAleadyLaunchedForHasOffers()) {
			// Marks users the app's Preferences flag as already launched as existing rather than
			// new installs.
			MobileAppTracker.getInstance().setExistingUser(true);
		}

		// getAdvertisingIdInfo blocks and may not be called on the main thread, so the lookup runs
		// on a low-priority thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				initGoogleAdId(activity);
			}
		});
		thread.start();
	}

	public static void initGoogleAdId(Context appContext) {
		AdvertisingIdClient.Info adInfo = MatUtil.getGoogleAdIdInfo(appContext);

		// Without Play services info, the tracker gets ANDROID_ID and the API config gets a marker
		// string instead of an ID.
		if (adInfo == null) {
			MobileAppTracker.getInstance().setAndroidId(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
			ApiConfiguration.getInstance().setAdvertisingId("GooglePlayException");
		} else {
			MobileAppTracker.getInstance().setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());

			// When the user limits ad tracking, the API config stores a marker string, while the
			// tracker still receives the ID with the limit flag.
			ApiConfiguration.getInstance().setAdvertisingId((!adInfo.isLimitAdTrackingEnabled()) ? adInfo.getId() : "LimitedByGooglePlayAdSetting");
		}

		// 광고 ID 설정 후 시작 로그를 전송한다.
		new PostStartLogApi().send(appContext);
	}

	/**
	 * Returns null for any of the four caught failures, so callers only need a null check.
	 */
	public static AdvertisingIdClient.Info getGoogleAdIdInfo(Context context) {
		AdvertisingIdClient.Info adInfo = null;
		try {
			Context applicationContext = context.getApplicationContext();
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
		} catch (IOException e) {
			return null;
		} catch (GooglePlayServicesNotAvailableException e) {
			return null;
		} catch (GooglePlayServicesRepairableException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
		return adInfo;
	}

	public static void measureSession(Activity activity) {
		if ( activity != null ) {
			MobileAppTracker.getInstance().setReferralSources(activity);
			MobileAppTracker.getInstance().measureSession();
		}
	}

	private static void resetFirstOpenState(Context context) {
		// A missing key gives null, which isEmpty treats as a first run.
		String isFirst = getTunePref(context, "first_open");
		if (TextUtils.isEmpty(isFirst)) {
			SharedPreferences targetPref = context.getSharedPreferences("com.mobileapptracking", Context.MODE_PRIVATE);
			// Clearing happens once, because the first_open marker written next stops it on later
			// launches.
			targetPref.edit().clear().apply();
			putTunePref(context, "first_open", "no");
		}
	}

	private static boolean putTunePref(Context context, String key, String value) {
		boolean result = false;
		if ( context != null ) {
			SharedPreferences pref = context.getSharedPreferences("my_tune_pref_file", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			result = editor.commit();
		}
		return result;
	}

	private static String getTunePref(Context context, String key) {
		String result = "";
		if ( context != null ) {
			SharedPreferences pref = context.getSharedPreferences("my_tune_pref_file", Context.MODE_PRIVATE);
			result = pref.getString(key, null);
		}
		return result;
	}
	
}
