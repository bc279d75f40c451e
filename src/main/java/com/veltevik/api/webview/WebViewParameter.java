/*
 * Describes one web view load: its load type, a base URL, ordered query parameters and ordered
 * form parameters to post. The Builder collects these values and can seed the app's own query
 * parameters from the mobile API config. build() turns a REDIRECT that has post parameters into a
 * POST and copies both maps, so later Builder calls leave a built object unchanged. The object
 * travels as a Parcelable: writeToParcel writes type, url and both maps in a fixed order, and the
 * Parcel constructor reads them back in that order. getUrlWithParams, getPostParams and getHeaders
 * derive the actual request pieces on each call.
 */
package com.veltevik.api.webview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.webview.UrlLoadType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a web view loads: a URL (a page of the mobile API when built from a path, such as
 * "mredirect"), its query parameters, the parameters it posts, and how it is loaded.
 */
public class WebViewParameter implements Parcelable {

    private final UrlLoadType type;
    private final String url;
    private final LinkedHashMap<String, String> queryParams;
    private final LinkedHashMap<String, String> postParams;

    /**
     * Package-private: code outside this package builds instances through Builder, which passes
     * fresh copies of its maps.
     */
    WebViewParameter(UrlLoadType type, String url, LinkedHashMap<String, String> queryParams, LinkedHashMap<String, String> postParams) {
        this.type = type;
        this.url = url;
        this.queryParams = queryParams;
        this.postParams = postParams;
    }

    /**
     * Reads in exactly the order writeToParcel writes (type name, url, query map, post map).
     * Changing one side without the other misreads every later field.
     */
    protected WebViewParameter(Parcel in) {
        type = UrlLoadType.valueOf(in.readString());
        url = in.readString();
        queryParams = readMap(in);
        postParams = readMap(in);
    }

    public UrlLoadType getLoadType() {
        return type;
    }

    /** The URL without its added query parameters. */
    public String getUrl() {
        return url;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    /** The URL with the query parameters appended. */
    public String getUrlWithParams() {
        if (queryParams.isEmpty() || url == null) return url;
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') < 0 ? '?' : '&').append(encode(queryParams));
        return sb.toString();
    }

    /** The body of a POST load (form-encoded); null when nothing is posted. */
    public byte[] getPostParams() throws AuthFailureError {
        // Returns null rather than an empty array to signal that nothing is posted.
        if (postParams.isEmpty()) return null;
        try {
            return encode(postParams).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch exists to satisfy the checked
            // exception, which is rethrown as the AuthFailureError this method declares.
            throw new AuthFailureError(e.getMessage());
        }
    }

    /** The headers of a HEADER load: the member's token and the device's permanent id. */
    public Map<String, String> getHeaders() {
        // Builds a fresh map on each call and reads the token at call time, so a token changed
        // after this object was built is still picked up.
        Map<String, String> headers = new LinkedHashMap<>();
        Config config = ApiConfiguration.getInstance().getMapiConfig();
        String token = config.getAccessToken();
        // The token header is left out when there is no token. The permanent id is put whatever
        // value the config returns.
        if (!TextUtils.isEmpty(token)) headers.put(UrlLoadType.HEADER_KEY_ACCESS_TOKEN, token);
        headers.put(UrlLoadType.HEADER_KEY_PERMANENT, config.getPermanentId());
        return headers;
    }

    /**
     * Joins entries as key=value with '&' in the map's insertion order, URL-encoding both sides as
     * UTF-8. A null value becomes empty, so {q="a b", n=null} gives "q=a+b&n=".
     */
    static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        return sb.toString();
    }

    /**
     * Mirror of writeMap: reads a count, then that many key and value strings in turn.
     * LinkedHashMap keeps them in the order they were written.
     */
    private static LinkedHashMap<String, String> readMap(Parcel in) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) map.put(in.readString(), in.readString());
        return map;
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored by enum name so the Parcel constructor can restore it with valueOf.
        dest.writeString(type.name());
        dest.writeString(url);
        writeMap(dest, queryParams);
        writeMap(dest, postParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<WebViewParameter> CREATOR = new Creator<WebViewParameter>() {
        @Override
        public WebViewParameter createFromParcel(Parcel in) {
            return new WebViewParameter(in);
        }

        @Override
        public WebViewParameter[] newArray(int size) {
            return new WebViewParameter[size];
        }
    };

    @Override
    public String toString() {
        return type + " " + getUrlWithParams();
    }

    /**
     * Putting a key again replaces its value but keeps its first position, because LinkedHashMap
     * does not reorder on re-insertion.
     */
    public static class Builder {
        private final UrlLoadType type;
        private final String url;
        private final LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        private final LinkedHashMap<String, String> postParams = new LinkedHashMap<>();

        /**
         * A page of the mobile API, by its path ("mredirect", "mweb/optionDetail"). With
         * addAppParams the app's own parameters (os, version, permanent id, session, view mode)
         * go with it.
         */
        public Builder(String path, boolean addAppParams) {
            // The path form always starts as REDIRECT, with the path resolved against the mobile
            // API host.
            this(UrlLoadType.REDIRECT, mapiUrl(path), addAppParams);
        }

        public Builder(UrlLoadType type, String url) {
            this(type, url, false);
        }

        public Builder(UrlLoadType type, String url, boolean addAppParams) {
            this.type = type;
            this.url = url;
            // App parameters go in first, so they lead the query string. A later addQueryParams
            // with the same key replaces the value in place.
            if (addAppParams) {
                Config config = ApiConfiguration.getInstance().getMapiConfig();
                queryParams.put(UrlLoadType.QUERY_KEY_APPOS, "android");
                queryParams.put(UrlLoadType.QUERY_KEY_VERSION, config.getAppVersion());
                queryParams.put(UrlLoadType.QUERY_KEY_PLATFORM, UrlLoadType.VALUE_PLATFORM);
                queryParams.put(UrlLoadType.QUERY_KEY_PERMANENT, config.getPermanentId());
                queryParams.put(UrlLoadType.QUERY_KEY_SESSION, config.getSessionId());
                queryParams.put(UrlLoadType.QUERY_KEY_VIEW_MODE, UrlLoadType.VALUE_VIEW_MODE);
            }
        }

        /** The mobile API's address of a path: its host (with the host's own scheme, if it has one) and version. */
        static String mapiUrl(String path) {
            if (path != null && Uri.parse(path).isAbsolute()) return path;
            Config config = ApiConfiguration.getInstance().getMapiConfig();
            String host = config.getHostWithDomain();
            // A host that already names a scheme keeps it; otherwise https is prefixed.
            StringBuilder sb = new StringBuilder(host.contains("://") ? host : "https://" + host);
            if (!TextUtils.isEmpty(config.getApiVersion())) sb.append('/').append(config.getApiVersion());
            // A leading slash is dropped to avoid "//", and a null or empty path adds nothing,
            // just as an empty version adds nothing above.
            if (!TextUtils.isEmpty(path)) sb.append('/').append(path.startsWith("/") ? path.substring(1) : path);
            return sb.toString();
        }

        public Builder addQueryParams(String key, Object value) {
            // Null becomes an empty value rather than the text "null"; any other value becomes
            // text through String.valueOf.
            queryParams.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        /**
         * Same null rule as for query parameters. Any entry here makes a REDIRECT build as POST.
         */
        public Builder addPostParams(String key, Object value) {
            postParams.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        /** Sends the deal's referrer (ref, area, pan, link order) as query parameters. */
        public Builder setReferrerInfo(ReferrerInfo info) {
            // Null info adds nothing. Each text field is sent only when non-empty, and linkord
            // only when zero or more, so a negative linkord is left out.
            if (info == null) return this;
            if (!TextUtils.isEmpty(info.refMessage)) addQueryParams("ref", info.refMessage);
            if (!TextUtils.isEmpty(info.area)) addQueryParams("area", info.area);
            if (!TextUtils.isEmpty(info.pan)) addQueryParams("pan", info.pan);
            if (info.linkord >= 0) addQueryParams("linkord", info.linkord);
            return this;
        }

        public WebViewParameter build() {
            // Only REDIRECT is promoted to POST when there is something to post. Any other type
            // stays as given, even with post parameters.
            UrlLoadType loadType = type == UrlLoadType.REDIRECT && !postParams.isEmpty() ? UrlLoadType.POST : type;
            return new WebViewParameter(loadType, url, new LinkedHashMap<>(queryParams), new LinkedHashMap<>(postParams));
        }

        public WebViewParameter getWebViewParameter() {
            // Same as build(); each call makes a new object.
            return build();
        }
    }
}
