/*
 * Wraps the WebView cookie store so callers can set, clear and sync cookies the same way on every
 * API level. From Lollipop on, CookieManager saves changes through flush and the CookieSyncManager
 * calls are skipped. Below Lollipop, startSync, stopSync and sync drive CookieSyncManager, which
 * getInstance must have created first. bakingLoginCookieWithMapi sends a token check request whose
 * handlers only write debug logs.
 */
package com.veltevik.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.veltevik.api.PostTokenCheckApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.type.TmonType;

public class CookieSyncUtils {

    public static final String TAG = "CookieSyncUtils";

    /**
     * Created lazily by getInstance; the class holds no instance state, so all work happens in
     * static methods.
     */
    public static CookieSyncUtils cookieSyncUtils = null;

    public static synchronized CookieSyncUtils getInstance(Context context) {
        if (Log.DEBUG) {
            Log.i(TAG, "getInstance()");
        }

        if (null == cookieSyncUtils) {
            cookieSyncUtils = new CookieSyncUtils();
        }

        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
            //Call only once before calling SyncManager
            // need on other devices, in order for all threads to be running and cookies to get populated properly
            CookieSyncManager.createInstance(context);
        }

        return cookieSyncUtils;
    }

    public static void setCookie(WebView wv, String key, String value) {
        if (Log.DEBUG) {
            Log.i(TAG, "setCookie : key: " + key + "/ value: " + value);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The key is passed as the URL argument of CookieManager.setCookie, so it must be the URL
        // the cookie belongs to, and value is the cookie string itself.
        cookieManager.setCookie(key, value);

        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Allows secure pages in this WebView to load some insecure content, and lets the
            // WebView store third-party cookies.
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(wv, true);
            // flush writes in-memory cookies to storage at once instead of waiting for the
            // platform's periodic save.
            cookieManager.flush();
        } else {
            //For API level < 21 case
            CookieSyncManager.getInstance().startSync();
            // CookieSyncManager.getInstance throws IllegalStateException if createInstance was
            // never called, so getInstance(context) must run before this path on old devices.
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().stopSync();
        }
    }

    public static void clearCookie() {
        if (Log.DEBUG) {
            Log.i(TAG, "clearCookie()");
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // With null callbacks the removals run asynchronously, and their completion is not
            // reported.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeExpiredCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    public static void startSync() {
        if (Log.DEBUG) {
            Log.i(TAG, "startSync()");
        }
        // From Lollipop on, this method and the two below do nothing beyond the debug log.
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
            CookieSyncManager.getInstance().startSync();
        }
    }

    public static void stopSync() {
        if (Log.DEBUG) {
            Log.i(TAG, "stopSync()");
        }
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    public static void sync() {
        if (Log.DEBUG) {
            Log.i(TAG, "sync()");
        }
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
            CookieSyncManager.getInstance().sync();
        }
    }

    /***
     * 토큰 체크 API를 호출해 로그인 쿠키를 발급받는다.
     */
    public static void bakingLoginCookieWithMapi() {
        PostTokenCheckApi postTokenCheckApi = new PostTokenCheckApi();
        postTokenCheckApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                TmonType response = (TmonType) data;
                onBakingCookieSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) {
                    Log.d("handleLoginEvent: baking cookie is failed");
                }
            }

            public void onBakingCookieSuccess(TmonType response) {
                if (Log.DEBUG) {
                    Log.d("handleLoginEvent: baking cookie is successful");
                }
            }
        });
        // The request is sent right away. Success and failure only log in debug builds, so callers
        // get no result from this method.
        postTokenCheckApi.send();
    }
}
