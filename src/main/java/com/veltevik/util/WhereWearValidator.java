/*
 * Classifies URLs by their host and path and pulls a display title from the "title" query
 * parameter; each method is static and parses with Uri.parse, giving false or the default title
 * for a null or empty URL.
 */
package com.veltevik.util;

import android.net.Uri;
import android.text.TextUtils;

public class WhereWearValidator {

    public static boolean validateWhereWearDealDetail(String url) {
        boolean isWhereWearDealDetail = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            // The host must contain the substring "wear." and the path must contain "deal"; host
            // "m.wear.x" with path "/deal/7" gives true, while the same host with path "/home"
            // gives false.
            if (!TextUtils.isEmpty(host) && host.contains("wear.")) {
                if (!TextUtils.isEmpty(path) && path.contains("deal")) {
                    isWhereWearDealDetail = true;
                }
            }
        }
        return isWhereWearDealDetail;
    }

    public static String getTitle(String url) {
        String defaultTitle = "상품상세";
        return getTitle(url, defaultTitle);
    }

    public static String getTitle(String url, String defaultTitle) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String titleParam = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(titleParam)) {
                return titleParam;
            }
        }
        return defaultTitle;
    }

    public static boolean validateWhereWear(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && host.contains("wear.")) {
                return true;
            }
        }
        return false;
    }
}
