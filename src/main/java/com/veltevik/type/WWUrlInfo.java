/*
 * Builds the app's web URLs by taking a format template from Preferences.getWhereWearUrlInfo() and
 * filling its first placeholder with a suffix chosen from WWConfiguration's host type. Two suffix
 * styles exist: dotted (".dev", ".qa", ".stage") for home, brand, category and search, and dashed
 * ("-dev", "-qa", "-stage") for cart and delivery. Host type "REAL" and any unrecognised value
 * give an empty suffix. The host type is read on every call, so a configuration change shows up in
 * the next URL built.
 */
package com.veltevik.type;

import com.veltevik.api.config.WWConfiguration;
import com.veltevik.preferences.Preferences;

public class WWUrlInfo {
    private static String getDotSuffix() {
        String suffix;
        switch (WWConfiguration.getInstance().getHostType()) {
            case "REAL":
                suffix = "";
                break;
            case "DEV":
                suffix = ".dev";
                break;
            case "QA":
                suffix = ".qa";
                break;
            case "STAGE":
                suffix = ".stage";
                break;
            default:
                suffix = "";
                break;
        }
        return suffix;
    }

    private static String getDeliveryDashSuffix() {
        String suffix;
        switch (WWConfiguration.getInstance().getHostType()) {
            case "REAL":
                suffix = "";
                break;
            case "DEV":
                suffix = "-dev";
                break;
            case "QA":
                suffix = "-qa";
                break;
            case "STAGE":
                suffix = "-stage";
                break;
            default:
                suffix = "";
                break;
        }
        return suffix;
    }

    private static String getCartDashSuffix() {
        String suffix;
        switch (WWConfiguration.getInstance().getHostType()) {
            case "REAL":
                suffix = "";
                break;
            case "DEV":
                suffix = "-dev";
                break;
            case "QA":
                suffix = "-qa";
                break;
            case "STAGE":
                suffix = "-stage";
                break;
            default:
                suffix = "";
                break;
        }
        return suffix;
    }

    private static String getSearchDotSuffix() {
        String suffix;
        switch (WWConfiguration.getInstance().getHostType()) {
            case "REAL":
                suffix = "";
                break;
            case "DEV":
                suffix = ".dev";
                break;
            case "QA":
                suffix = ".qa";
                break;
            case "STAGE":
                suffix = ".stage";
                break;
            default:
                suffix = "";
                break;
        }
        return suffix;
    }

    public static String getHomeUrl() {
        // With host type "QA" the main template's first placeholder becomes ".qa"; with "REAL" it
        // becomes the empty string.
        return String.format(Preferences.getWhereWearUrlInfo().getMainUrl(), getDotSuffix());
    }

    public static String getTicket5HomeUrl() {
        // Formats the ticket3 template with the dotted suffix; no separate template is read for
        // this method.
        return String.format(Preferences.getWhereWearUrlInfo().getTicket3Url(), getDotSuffix());
    }

    public static String getBrandHomeUrl() {
        return String.format(Preferences.getWhereWearUrlInfo().getBrandUrl(), getDotSuffix());
    }

    public static String getCateListUrl(int cateNo) {
        // The template arrives with %lu already rewritten to %d by WhereWearUrlInfo, so cateNo
        // fills the second placeholder as a decimal, e.g. 15 becomes "15", after the dotted suffix
        // in the first.
        return String.format(Preferences.getWhereWearUrlInfo().getCategoryUrl(), getDotSuffix(), cateNo);
    }

    public static String getCartUrl() {
        // Cart uses the dashed style: host type "DEV" yields "-dev".
        return String.format(Preferences.getWhereWearUrlInfo().getShoppingbagUrl(), getCartDashSuffix());
    }

    public static String getDeliveryUrl() {
        return String.format(Preferences.getWhereWearUrlInfo().getDeliveryUrl(), getDeliveryDashSuffix());
    }

    public static String getSearchUrl(String keyword) {
        // The query string is appended after formatting, so the template needs only the suffix
        // placeholder; keyword "coat" on host "DEV" gives the formatted search URL followed by
        // "?keyword=coat".
        return String.format(Preferences.getWhereWearUrlInfo().getSearchUrl(), getSearchDotSuffix()) + "?keyword=" + keyword;
    }
}
