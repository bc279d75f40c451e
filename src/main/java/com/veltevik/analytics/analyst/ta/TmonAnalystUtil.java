/*
 * Static helpers for log collection. They read a named cookie from the WebView cookie store and
 * turn the A/B cookie's JSON into a map, format dates in the Asia/Seoul zone, measure time between
 * dates, and pull the path and query parameters out of URLs. They also hash arrays, split lists
 * into chunks, and convert maps to and from JSON with Gson. The methods share no state: each call
 * builds its own formatter or Gson instance, and caught exceptions are printed so callers get an
 * empty map, "{}" or null instead.
 */
package com.veltevik.analytics.analyst.ta;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.analytics.Analytics;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 로그 수집용 유틸
 */
public class TmonAnalystUtil {

    public static boolean equals(Object obj1, Object obj2) {
        // True when both references are identical, which includes both being null, or when obj1 is
        // non-null and equals obj2; a null obj1 against a non-null obj2 gives false without
        // calling equals.
        return obj1 == obj2 || (null != obj1 && obj1.equals(obj2));
    }

    public static String getABName() {
        // Returns the URL-decoded A/B cookie value, or "{}" when no matching cookie is found, so
        // getABNameMap always has JSON text to parse.
        return getCookie("shop.example", "abtype_cookie");
    }

    public static Map<String, String> getABNameMap() {
        return toMapfromJson(getABName());
    }

    public static String getAdid() {
        return Analytics.INSTANCE.getAdId();
    }

    public static String getCookie(String targetUrl, String key) {
        // CookieManager returns all cookies for the URL as one "name=value; name=value" string, or
        // null when there are none.
        String cookies = CookieManager.getInstance().getCookie(targetUrl);

        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                // Matching is by substring over the whole "name=value" piece, so the first piece
                // containing key anywhere, in its name or its value, is taken.
                if (cookie.contains(key)) {
                    String[] pair = cookie.split("=");

                    // A piece whose value holds its own '=' splits into more than two parts and is
                    // passed over; the loop continues with later pieces.
                    if (pair.length == 2) {
                        try {
                            return URLDecoder.decode(pair[1], "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decoding failure ends the search and falls through to the "{}"
                            // default.
                            break;
                        }
                    }
                }
            }
        }

        return "{}";
    }

    public static Date getDate() {
        return new Date();
    }

    public static String getDateString(String format) {
        return getDateString(format, getDate());
    }

    public static String getDateString(String format, Date targetDate) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
        // A new formatter per call means no SimpleDateFormat instance is shared between callers;
        // output is always in Asia/Seoul time, whatever the device zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.KOREAN);
        dateFormat.setTimeZone(tz);

        return dateFormat.format(targetDate);
    }

    public static long getDateDiff(Date start, Date end, TimeUnit unit) {
        // -1 marks a missing argument, but it looks the same as a real difference of -1 when end
        // is before start.
        if (start == null || end == null || unit == null) return -1;

        // The conversion truncates toward zero: a difference of 1999 ms in SECONDS gives 1.
        return unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    public static String getPathFromUrl(String url) {
        if (url == null) return null;
        try {
            Uri parseUri = Uri.parse(url);
            return parseUri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Map<String, String> getQueryMapFromUrl(String url) {
        // The result is never null; on null input or a parse failure it holds whatever was
        // collected before the failure.
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;

        try {
            Uri parseUri = Uri.parse(url);
            Set<String> paramKeys = parseUri.getQueryParameterNames();

            if (!ListUtils.isEmpty(paramKeys)) {
                for (String k : paramKeys) {
                    params.put(k, parseUri.getQueryParameter(k));
                }
            }

            // Without a fragment only the real query parameters are returned.
            if (TmonStringUtils.isEmpty(parseUri.getFragment())) return params;

            // 프래그먼트를 쿼리 문자열로 보고 파라미터를 추가로 읽는다
            parseUri = Uri.parse("http://dummy.shop.example?" + parseUri.getFragment());
            paramKeys = parseUri.getQueryParameterNames();

            if (!ListUtils.isEmpty(paramKeys)) {
                for (String k : paramKeys) {
                    params.put(k, parseUri.getQueryParameter(k));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static int hash(Object... values) {
        return hashCode(values);
    }

    public static int hashCode(Object values[]) {
        if (values == null) return 0;
        int result = 1;

        for (Object element : values) {
            // Same formula as java.util.Arrays.hashCode: start at 1, multiply by 31 and add each
            // element's hash, with null counting as 0. For example {null} gives 31, an empty array
            // gives 1 and a null array gives 0.
            result = 31 * result + (element == null ? 0 : element.hashCode());
        }

        return result;
    }

    public static Map<String, String> parseUrlQueryString(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) return map;

        // Expects the query text alone, since a leading '?' would stay in the first key.
        String[] terms = url.split("&");

        for (String pair : terms) {
            // "a=1&b" gives a→"1" and b→""; "a=" also gives "" because split drops trailing empty
            // strings; "a=b=c" splits into three parts and is skipped; a later duplicate key
            // overwrites an earlier one.
            String[] kv = pair.split("=");

            try {
                if (kv.length == 2) {
                    map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                } else if (kv.length == 1) {
                    map.put(URLDecoder.decode(kv[0], "UTF-8"), "");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    public static <T> List<List<T>> partition(List<? extends T> list, int size) {
        final List<List<T>> parts = new ArrayList<List<T>>();
        final int N = list.size();

        // size must be positive. Each chunk is copied into its own ArrayList, so later changes to
        // the source list do not show in it; 5 items with size 2 give chunks of 2, 2 and 1.
        for (int i = 0; i < N; i += size) {
            parts.add(new ArrayList<T>(list.subList(i, Math.min(N, i + size))));
        }

        return parts;
    }

    public static String toMapJsonString(Object map) {
        if (map == null) return "{}";

        String jsonString;
        try {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
            jsonString = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
            jsonString = "{}";
        }

        // A null result or the literal text "null" is turned into "{}" so consumers always receive
        // a JSON object string.
        return jsonString == null || "null".equals(jsonString) ? "{}" : jsonString;
    }

    public static Map<String, String> toMapfromJson(String jsonString) {
        Map<String, String> map = new HashMap<>();
        if (TmonStringUtils.isEmpty(jsonString)) return map;

        try {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
            Type type = new TypeToken<Map<String, String>>() { }.getType();
            // If the text is not a JSON object of string values, the exception is printed and the
            // empty map created above is returned.
            map = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Works like toMapfromJson, except that each value is read as a JSON array of strings.
     */
    public static Map<String, List<String>> toValueArrayMapfromJson(String jsonString) {
        Map<String, List<String>> map = new HashMap<>();
        if (TmonStringUtils.isEmpty(jsonString)) return map;

        try {
            Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
            Type type = new TypeToken<Map<String, List<String>>>() { }.getType();
            map = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }
}
