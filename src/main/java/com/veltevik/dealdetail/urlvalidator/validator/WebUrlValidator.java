package com.veltevik.dealdetail.urlvalidator.validator;

import android.net.Uri;
import android.text.TextUtils;

import com.veltevik.dealdetail.urlvalidator.DealUrlChecker;

/**
 * Checks web URLs the app is handed: an http(s) URL with a host, and whether a shared URL names a
 * deal.
 */
public class WebUrlValidator {

    private final String url;

    public WebUrlValidator(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return Util.isValid(url);
    }

    public static class Util {

        public static boolean isValid(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
        }

        public static boolean isValidShareUrl(String url) {
            return isValid(url) && !TextUtils.isEmpty(getDealIdByShareUrl(url));
        }

        public static String getDealIdByShareUrl(String url) {
            return DealUrlChecker.newInstance(url).getDealId(false);
        }
    }
}
