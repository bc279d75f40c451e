/*
 * Classifies URLs by substring checks on their host and path, and reads a display title from the
 * query string.
 */
package com.veltevik.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 호텔 EAN 문자열 관련 유틸
 *
 */
public class EanValidator {

    public static boolean validate(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            // Matches are substrings, so the host only needs to contain "hotel." somewhere and the
            // path only needs to contain "detail". A relative URL has no host and is rejected.
            if (!TextUtils.isEmpty(host) && host.contains("hotel.")
                    && !TextUtils.isEmpty(path) && path.contains("detail")) {
                return true;
            }
        }
        return false;
    }

    public static String getTitle(String url) {
        String defaultTitle = "상품상세";
        return getTitle(url, defaultTitle);
    }

    public static String getTitle(String url, String defaultTitle) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // getQueryParameter returns the decoded value, and an empty title falls back to the
            // default just as a missing one does. An opaque URI makes this call throw, and the
            // exception reaches the caller.
            String title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            } else {
                return defaultTitle;
            }
        }
        return defaultTitle;
    }

    public static boolean validateHotel(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Same host test as validate, without the detail path check.
            if (!TextUtils.isEmpty(host) && host.contains("hotel.")) {
                return true;
            }
        }
        return false;
    }
}
