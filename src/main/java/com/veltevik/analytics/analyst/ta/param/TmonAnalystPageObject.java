/*
 * Describes one page view for analytics: the page and its host, the referring page with its own
 * dimensions, a thread-safe map of page dimensions, a multi-valued params map, and flags for web
 * view and full screen. Setters and add methods return this, so calls can be chained. equals and
 * hashCode both use the same nine fields through TmonAnalystUtil, so two objects filled with the
 * same values count as equal.
 */
package com.veltevik.analytics.analyst.ta.param;

import android.text.TextUtils;

import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TmonAnalystPageObject {

    public String host;
    public String page;
    public String referrerHost;
    public String referrerPage;
    /**
     * Unlike dimensions, this starts as null. setReferrerDimensions replaces the whole map rather
     * than adding entries to it.
     */
    public Map<String, String> referrerDimensions;
    /**
     * ConcurrentHashMap cannot hold null keys or values, so addDimension filters them out before
     * it calls put.
     */
    public Map<String, String> dimensions = new ConcurrentHashMap<>();
    /**
     * Starts as null. getP and setP return and store this same map object.
     */
    public Map<String, List<String>> params;
    /**
     * webView defaults to false and fullScreen defaults to true. Both flags take part in equals
     * and hashCode.
     */
    public boolean webView = false;
    public boolean fullScreen = true;

    public TmonAnalystPageObject() {
    }

    public TmonAnalystPageObject(String page) {
        this.page = page;
    }

    public TmonAnalystPageObject addDimension(String paramName, String paramValue) {
        // A name or value that is null or empty is ignored, and a name that already exists is
        // overwritten with the new value.
        if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
            dimensions.put(paramName, paramValue);
        }
        return this;
    }

    public TmonAnalystPageObject addDimensions(Map<String, String> params) {
        if (params == null) return this;

        // Every entry passes through addDimension, so null or empty entries in params are skipped.
        for (String key : params.keySet()) {
            addDimension(key, params.get(key));
        }

        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this compares getClass() instead of using instanceof, an instance of a subclass
        // never equals a plain TmonAnalystPageObject.
        if (o == null || getClass() != o.getClass()) return false;

        TmonAnalystPageObject pageObject = (TmonAnalystPageObject) o;

        // The boolean flags are compared first, then each reference field through
        // TmonAnalystUtil.equals. The first mismatch returns false.
        if (webView != pageObject.webView) return false;
        if (fullScreen != pageObject.fullScreen) return false;
        if (!TmonAnalystUtil.equals(host, pageObject.host)) return false;
        if (!TmonAnalystUtil.equals(page, pageObject.page)) return false;
        if (!TmonAnalystUtil.equals(dimensions, pageObject.dimensions)) return false;
        if (!TmonAnalystUtil.equals(referrerHost, pageObject.referrerHost))
            return false;
        if (!TmonAnalystUtil.equals(referrerPage, pageObject.referrerPage))
            return false;
        if (!TmonAnalystUtil.equals(referrerDimensions, pageObject.referrerDimensions))
            return false;
        return TmonAnalystUtil.equals(params, pageObject.params);
    }

    public Map<String, String> getDimensions() {
        return dimensions;
    }

    public String getHost() {
        return host;
    }

    public Map<String, List<String>> getP() {
        return params;
    }

    public String getPage() {
        return page;
    }

    public Map<String, String> getReferrerDimensions() {
        return referrerDimensions;
    }

    public String getReferrerHost() {
        return referrerHost;
    }

    public String getReferrerPage() {
        return referrerPage;
    }

    @Override
    public int hashCode() {
        // This must hash exactly the fields that equals compares. A field added to one method has
        // to be added to the other. dimensions can change, so adding a dimension changes the hash
        // code.
        return TmonAnalystUtil.hash(host, page, dimensions, referrerHost, referrerPage, referrerDimensions, params, webView, fullScreen);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isWebView() {
        return webView;
    }

    public TmonAnalystPageObject setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public TmonAnalystPageObject setHost(String host) {
        this.host = host;
        return this;
    }

    public TmonAnalystPageObject setP(Map<String, List<String>> params) {
        this.params = params;
        return this;
    }

    public TmonAnalystPageObject setPage(String page) {
        this.page = page;
        return this;
    }

    public TmonAnalystPageObject setReferrerDimensions(Map<String, String> referrerParams) {
        this.referrerDimensions = referrerParams;
        return this;
    }

    public TmonAnalystPageObject setReferrerHost(String referrerHost) {
        this.referrerHost = referrerHost;
        return this;
    }

    public TmonAnalystPageObject setReferrerPage(String referrerPage) {
        this.referrerPage = referrerPage;
        return this;
    }

    public TmonAnalystPageObject setWebView(boolean webView) {
        this.webView = webView;
        return this;
    }
}
