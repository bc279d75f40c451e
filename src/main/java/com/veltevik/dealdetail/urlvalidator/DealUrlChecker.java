package com.veltevik.dealdetail.urlvalidator;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.veltevik.movement.Mover;

import java.util.List;

/**
 * Reads a deal URL: an http(s) URL whose path holds "deals" followed by the numeric deal id, e.g.
 * "https://m.shop.example/deals/123?opt_deal_srl=456". Anything else is not valid.
 */
public class DealUrlChecker {

    private final String url;
    private final String dealId;
    private final String optionId;
    private final String videoParameter;
    private final DealUrlType type;
    private final boolean valid;

    private DealUrlChecker(String url, DealUrlType expected) {
        this.url = url;
        Uri uri = TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost() == null ? "" : uri.getHost();
        String id = "";
        List<String> segments = uri.getPathSegments();
        int index = segments.indexOf("deals");
        if (index >= 0 && index + 1 < segments.size()) {
            id = segments.get(index + 1);
        }
        dealId = id;
        optionId = uri.isHierarchical() ? uri.getQueryParameter("opt_deal_srl") : null;
        videoParameter = uri.isHierarchical() ? uri.getQueryParameter("video_parameter") : null;
        type = host.startsWith("mobile") ? DealUrlType.WEB : DealUrlType.NORMAL;
        valid = ("http".equals(scheme) || "https".equals(scheme)) && TextUtils.isDigitsOnly(id) && !id.isEmpty()
                && (expected == null || expected == type);
    }

    public static DealUrlChecker newInstance(String url) {
        return new DealUrlChecker(url, null);
    }

    public static DealUrlChecker newInstance(String url, DealUrlType type) {
        return new DealUrlChecker(url, type);
    }

    public boolean isValid() {
        return valid;
    }

    public DealUrlType getType() {
        return type;
    }

    /**
     * The deal id of a valid URL; for an invalid one, the id found in its path when force is set,
     * otherwise "".
     */
    public String getDealId(boolean force) {
        return valid || force ? dealId : "";
    }

    /**
     * The option deal id when the URL names one, otherwise the deal id.
     */
    public String getDealIdOrOptionId() {
        return TextUtils.isEmpty(optionId) ? dealId : optionId;
    }

    /** The video the deal page plays first, as the URL's video_parameter JSON, or null. */
    public String getVideoParameter() {
        return videoParameter;
    }

    public Mover.Builder getMoverBuilder(Context context, String refMessage) {
        return new Mover.Builder(context).setDailyDealUri(Uri.parse(url), refMessage);
    }

    public Mover.Builder getMoverBuilder(Context context, String refMessage, String refValue, String area) {
        return new Mover.Builder(context).setDailyDealUri(Uri.parse(url), refMessage, refValue, area);
    }
}
