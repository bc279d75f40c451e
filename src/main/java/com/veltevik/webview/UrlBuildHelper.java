/*
 * Holds an absolute hierarchical URL split into editable parts (scheme, encoded authority, encoded
 * path, an ordered list of query keys with a map of their encoded values, and fragment pieces
 * split on '&') and reassembles them into a Uri on demand. The constructors parse the URL once
 * through initFromUri. The append, set and change methods edit those parts and raise the dirty
 * flag. build() refreshes its cached Uri.Builder only while that flag is set, and the part getters
 * and toStringUrl read from build(), so they include pending edits.
 */
package com.veltevik.webview;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.veltevik.util.ListUtils;
import com.veltevik.tmoncommon.util.MapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * URL 을 파라미터 종류별로 접근/조작하기 위한 기능 제공
 */

public class UrlBuildHelper {
    public static final String PATH = "/";
    public static final String QUERY_STRING_IND = "?";
    public static final String VALUE_DEF = "=";
    /**
     * '&' separates both query pairs and fragment pieces, so a fragment such as a=1&b=2 is held as
     * two pieces.
     */
    public static final String SEPARATOR = "&";
    public static final String HASH = "#";
    public static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_HTTPS = "https";

    public Uri originalUri = null;
    /**
     * Cached builder reused by build(); it is refreshed only while dirty is set.
     */
    public Uri.Builder uriBuilder = null;

    public String scheme = null;
    public String authority = null;
    /**
     * Path kept already encoded, so appendPath can grow it in place.
     */
    public StringBuilder path = null;
    /**
     * Query keys in output order, each at most once; their encoded values live in queryValues, and
     * a key with no value is emitted as key=.
     */
    public List<String> queryKeys = null;
    public Map<String, String> queryValues = null;
    /**
     * Fragment pieces joined with '&' when built; null or empty means no fragment.
     */
    public List<String> fragments = null;

    /**
     * Set by edits so build() knows the cached builder is stale; build() clears it once it
     * reassembles.
     */
    public boolean dirty = false;

    /**
     * URL 조작을 위한 생성자.
     * @param originUrl URL 문자열.
     */
    public UrlBuildHelper(String originUrl) {
        this(Uri.parse(originUrl));
    }

    /**
     * URL 조작을 위한 생성자.
     * @param uri URL 을 대변하는 Uri 객체
     */
    public UrlBuildHelper(Uri uri) throws IllegalArgumentException {
        // Only absolute hierarchical URLs are accepted: a relative one such as /a/b or an opaque
        // one such as mailto:x throws IllegalArgumentException.
        if (!uri.isAbsolute() || uri.isOpaque()) {
            throw new IllegalArgumentException();
        }

        originalUri = uri;
        initFromUri(uri);
    }

    public final void initFromUri(Uri uri) {
        if(uri == null) {
            return;
        }

        this.scheme = uri.getScheme();
        this.authority = uri.getEncodedAuthority();
        this.path = new StringBuilder(uri.getEncodedPath());

        String queryString = uri.getEncodedQuery();

        this.queryKeys = parseQueryKeys(queryString);
        this.queryValues = parseQueryValues(this.queryKeys, queryString);

        String fragment = uri.getEncodedFragment();
        this.fragments = splitFragments(fragment);

        // Marks the builder stale so the first build() assembles these parts.
        dirty = true;
    }

    public final List<String> splitFragments(String fragment) {
        if(TextUtils.isEmpty(fragment)) {
            return null;
        }

        return splitString(fragment, SEPARATOR);
    }

    /**
     * Encodes only values that decoding leaves unchanged, so anything with escapes is treated as
     * already encoded. 'a b' becomes 'a+b', while 'a%20b' and 'a+b' come back as is. A malformed
     * escape such as '%zz' makes decode throw, and the value is returned unencoded.
     */
    public final String encodeIfNeeded(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                String decoded = URLDecoder.decode(value, "UTF-8");
                if(value.equals(decoded)) {
                    return URLEncoder.encode(value, "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }

        return value;
    }

    /**
     * Same test for path text, but with Uri encoding that keeps '/': 'a b/c' becomes 'a%20b/c',
     * while 'a%20b' is left alone.
     */
    private String encodePathIfNeeded(String value) {
        if (!TextUtils.isEmpty(value) && value.equals(Uri.decode(value))) {
            return Uri.encode(value, PATH);
        }

        return value;
    }

    /**
     * Lets Uri do the parsing, so values come back decoded, and for a repeated name only its first
     * value is kept.
     */
    public final Map<String, String> parseQueryParams(String query) {
        Uri.Builder builder = new Uri.Builder();
        Map<String, String> ret = new ArrayMap<>();
        builder.query(query);

        Uri tempUri = builder.build();
        Set<String> keys = tempUri.getQueryParameterNames();
        if(!ListUtils.isEmpty(keys)) {
            for(String key: keys) {
                ret.put(key, tempUri.getQueryParameter(key));
            }
        }

        return ret;
    }

    /**
     * Returns each key once, ordered by its last occurrence: 'a=1&b=2&a=3' gives [b, a]. Pieces
     * without '=' such as 'flag', or with an empty key such as '=x', are dropped. Empty input
     * gives null.
     */
    public final List<String> parseQueryKeys(String queryString) {
        if(TextUtils.isEmpty(queryString)) {
            return null;
        }

        List<String> tok = splitString(queryString, SEPARATOR);
        List<String> ret = null;
        if(!ListUtils.isEmpty(tok)) {
            ret = new ArrayList<>();
            for(String subTok : tok) {
                int idx = subTok.indexOf(VALUE_DEF);
                if(idx < 0) {
                    continue;
                }

                String key = subTok.substring(0, idx);
                if(TextUtils.isEmpty(key)) {
                    continue;
                }

                if(ret.contains(key)) {
                    ret.remove(key);
                }

                ret.add(key);
            }
        }

        return ret;
    }

    /**
     * Advances one character past each match, so the delimiter must be one character long. Empty
     * pieces between delimiters are kept, but a trailing delimiter adds none: 'a&&b&' gives [a,
     * "", b].
     */
    public final List<String> splitString(String value, String delimeter) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }

        int startIdx = 0;
        List<String> ret = new ArrayList<>();

        while(startIdx < value.length()) {
            int endIdx = value.indexOf(delimeter, startIdx);
            if(endIdx < 0) {
                endIdx = value.length();
            }

            ret.add(value.substring(startIdx, endIdx));
            startIdx = endIdx + 1;
        }

        return ret;
    }

    /**
     * For each key, takes the text after the first '=' in the first matching piece, still encoded.
     * With 'a=1&b=2&a=3', a maps to 1 even though parseQueryKeys orders a last. Returns null when
     * there are no keys or no pieces.
     */
    public final Map<String, String> parseQueryValues(List<String> queryKeys, String queryString) {
        List<String> tok = splitString(queryString, SEPARATOR);
        if(ListUtils.isEmpty(queryKeys)) {
            return null;
        }

        if(ListUtils.isEmpty(tok)) {
            return null;
        }

        Map<String, String> ret = new HashMap<>();
        for(String key : queryKeys) {
            for(String subTok : tok) {
                int idx = subTok.indexOf(VALUE_DEF);
                if(idx > 0 && key.equals(subTok.substring(0, idx))) {
                    ret.put(key, subTok.substring(idx + 1));
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * URL의 프로토콜을 반환.
     * @return 프로토콜
     */
    public String getProtocol() {
        return build().getScheme();
    }

    /**
     * URL의 Scheme를 반환.
     * @return Scheme
     */
    public String getScheme() {
        return build().getScheme();
    }

    /**
     * URL의 port 를 반환.
     * @return port
     */
    public int getPort() {
        return build().getPort();
    }

    /**
     * URL의 Host 를 반환.
     * @return Host
     */
    public String getHost() {
        return build().getHost();
    }

    /**
     * URL의 Authority 를 반환.
     * @return Authority
     */
    public String getAuthority() {
        return build().getEncodedAuthority();
    }

    /**
     * URL의 Path 를 반환.
     * @return Path
     */
    public String getPath() {
        return build().getEncodedPath();
    }

    /**
     * URL의 Query 를 반환.
     * @return Query
     */
    public String getQuery() {
        return build().getEncodedQuery();
    }

    /**
     * URL의 Fragments 를 반환.
     * @return Fragments
     */
    public String getFragments() {
        return build().getEncodedFragment();
    }


    /**
     * URL Path 의 끝에 'path' 를 추가
     * @param path 추가할 path
     */
    public UrlBuildHelper appendPath(String path) {
        // A null path goes through setPath. Otherwise '/' is added only after non-empty text, so
        // '/a' plus 'b c' gives '/a/b%20c', while an empty path plus 'b' gives 'b'.
        if(this.path == null) {
            this.setPath(path);
        } else {
            if(this.path.length() > 0) {
                this.path.append(PATH);
            }

            this.path.append(encodePathIfNeeded(path));
            dirty = true;
        }

        return this;
    }

    /**
     * Adds the piece as given, without encoding; appendFragment and appendTmonHash encode before
     * calling it. Empty pieces are ignored.
     */
    public final void addFragment(String fragment) {
        if(!TextUtils.isEmpty(fragment)) {
           if(this.fragments == null) {
               this.fragments = new ArrayList<>();
           }

           fragments.add(fragment);

           dirty = true;
        }
    }

    /**
     * URL Fragment의 끝에 'fragment' 를 추가
     * @param fragment 추가할 구문
     */
    public UrlBuildHelper appendFragment(String fragment) {
        if (!TextUtils.isEmpty(fragment)) {
            addFragment(encodeIfNeeded(fragment));
        }

        return this;
    }

    /**
     * URL Query의 끝에 'querystring' 를 추가
     * @param querystring query 구문
     */
    public UrlBuildHelper appendQuery(String querystring) {
        // Uri parsing decodes the values and appendQuery re-encodes them, so 'q=a%20b' is stored
        // as q=a+b.
        appendQuery(parseQueryParams(querystring));

        return this;
    }

    /**
     * URL Query의 끝에 'queryMap' 를 추가
     * @param queryMap 추가할 값
     */
    public UrlBuildHelper appendQuery(Map<String, String> queryMap) {
        if(MapUtils.size(queryMap) > 0) {
            for(String key : queryMap.keySet()) {
                appendQuery(key, queryMap.get(key));
            }
        }

        return this;
    }

    /**
     * URL Query의 끝에 'key' 를 추가
     * @param key 추가할 key
     * @param value 추가할 value
     */
    public UrlBuildHelper appendQuery(String key, String value) {
        // Empty keys are ignored. An existing key keeps its position and takes the new value. A
        // null value leaves any old value in place but still records the key, which then builds as
        // key=.
        if(!TextUtils.isEmpty(key)) {
            if(this.queryKeys == null) {
                this.queryKeys = new ArrayList<>();
            }

            if(!this.queryKeys.contains(key)) {
                this.queryKeys.add(key);
            }

            if(value != null) {
                if (this.queryValues == null) {
                    this.queryValues = new HashMap<>();
                }

                this.queryValues.put(key, encodeIfNeeded(value));
            }

            dirty = true;
        }

        return this;
    }

    public UrlBuildHelper appendTmonHash(Map<String, String> hashMap) {
        if(MapUtils.size(hashMap) > 0) {
            for(String key : hashMap.keySet()) {
                appendTmonHash(key, hashMap.get(key));
            }
        }

        return this;
    }

    /**
     * Adds a key=value fragment piece with the value encoded, and a null value gives key=. A piece
     * with the same key is not replaced, so repeated calls add more pieces.
     */
    public UrlBuildHelper appendTmonHash(String key, String value) {
        if(!TextUtils.isEmpty(key)) {
            if(value == null) {
                addFragment(key + VALUE_DEF);
            } else {
                addFragment(key + VALUE_DEF + encodeIfNeeded(value));
            }
        }

        return this;
    }

    /**
     * URL Path 를 설정.
     * @param path 설정할 값.
     */
    public UrlBuildHelper setPath(String path) {
        if(!TextUtils.isEmpty(path)) {
            this.path = new StringBuilder(encodePathIfNeeded(path));

            dirty = true;
        }

        return this;
    }


    /**
     * URL Fragment를 설정.
     * @param fragment 설정할 값.
     */
    public UrlBuildHelper setFragment(String fragment) {
        // Existing pieces are dropped and dirty is set even when the new fragment is empty, so
        // null or empty clears the fragment. Each '&'-separated piece then passes through
        // encodeIfNeeded.
        if(!ListUtils.isEmpty(this.fragments)) {
            this.fragments.clear();
        }
        dirty = true;

        List<String> fragments = splitFragments(fragment);
        if(!ListUtils.isEmpty(fragments)) {
            for(String frag : fragments) {
                appendFragment(frag);
            }
        }
        return this;
    }

    /**
     * URL Query 를 설정.
     * @param querystring 설정할 값.
     */
    public UrlBuildHelper setQuery(String querystring) {
        // Keys and values are parsed raw, still encoded. Because parseQueryValues returns a
        // HashMap, the original key order is not kept.
        setQuery(parseQueryValues(parseQueryKeys(querystring), querystring));
        return this;
    }

    /**
     * URL Query 를 설정.
     * @param queryMap 설정할 값.
     */
    public UrlBuildHelper setQuery(Map<String, String> queryMap) {
        // The whole query is replaced by the map's pairs in the map's iteration order, each value
        // passing through encodeIfNeeded.
        if(!MapUtils.isEmpty(queryMap)) {
            if (!ListUtils.isEmpty(queryKeys)) {
                queryKeys.clear();
            }

            if (!MapUtils.isEmpty(queryValues)) {
                queryValues.clear();
            }

            appendQuery(queryMap);
        }

        return this;
    }

    /**
     * URL Query 를 설정.
     * @param key 설정할 key
     * @param value 설정할 값
     */
    public UrlBuildHelper setQuery(String key, String value) {
        Map<String, String> queries = new HashMap<String, String>();
        queries.put(key, value);
        setQuery(queries);

        return this;
    }

    public UrlBuildHelper changeQueryValue(String querystring) {
        changeQueryValue(parseQueryValues(parseQueryKeys(querystring), querystring));
        return this;
    }

    public UrlBuildHelper changeQueryValue(Map<String, String> queryMap) {
        if(!MapUtils.isEmpty(queryMap)) {
            for (String key : queryMap.keySet()) {
                changeQueryValue(key, queryMap.get(key));
            }
        }

        return this;
    }

    /**
     * Only keys already present are updated; unknown keys are ignored rather than added.
     */
    public UrlBuildHelper changeQueryValue(String key, String value) {
        if(!ListUtils.isEmpty(this.queryKeys) && this.queryKeys.contains(key)) {
            if (this.queryValues == null) {
                this.queryValues = new HashMap<>();
            }
            this.queryValues.put(key, encodeIfNeeded(value));
            dirty = true;
        }

        return this;
    }

    /**
     * Replaces the fragment pieces with one key=value piece per map entry, in map iteration order.
     */
    public UrlBuildHelper setTmonHash(Map<String, String> hashMap) {
        if(!MapUtils.isEmpty(hashMap)) {
            if(!ListUtils.isEmpty(this.fragments)) {
                this.fragments.clear();
            }

            for(String key : hashMap.keySet()) {
                appendTmonHash(key, hashMap.get(key));
            }
        }

        return this;
    }

    public UrlBuildHelper setTmonHash(String key, String value) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);

        setTmonHash(hashMap);

        return this;
    }

    /**
     * 변경 내용을 반영한 Uri 생성.
     * @return 변경된 url (scheme 또는 authority 가 없으면 null)
     */
    public Uri build() {
        // Reassembles only after an edit or when no builder exists yet; otherwise the cached
        // builder yields a fresh Uri. Without a scheme or authority it returns null, and dirty
        // stays set.
        if(dirty || uriBuilder == null) {
            if(scheme == null || authority == null) {
                return null;
            }

            if(uriBuilder == null) {
                uriBuilder = new Uri.Builder();
            }

            dirty = false;
            uriBuilder.scheme(scheme);
            uriBuilder.encodedAuthority(authority);

            if(this.path != null && this.path.length() > 0) {
                uriBuilder.encodedPath(this.path.toString());
            }

            if(!ListUtils.isEmpty(queryKeys)) {
                StringBuilder queryString = new StringBuilder();
                Iterator<String> iterator = queryKeys.iterator();
                while(iterator.hasNext()) {
                    String next = iterator.next();
                    // Keys are emitted in list order as key= followed by the value when there is
                    // one: keys [a, b] with values {a=1} give a=1&b=.
                    queryString.append(next).append(VALUE_DEF);
                    if(queryValues != null && queryValues.get(next) != null) {
                        queryString.append(queryValues.get(next));
                    }

                    if(iterator.hasNext()) {
                        queryString.append(SEPARATOR);
                    }
                }
                uriBuilder.encodedQuery(queryString.toString());
            }

            if(!ListUtils.isEmpty(this.fragments)) {
                StringBuilder fragmentBuilder = new StringBuilder();
                for(int i=0; i<fragments.size(); ++i) {
                    fragmentBuilder.append(fragments.get(i));
                    if(i < fragments.size() - 1) {
                        fragmentBuilder.append(SEPARATOR);
                    }
                }
                uriBuilder.encodedFragment(fragmentBuilder.toString());
            } else {
                // With no pieces, the fragment is set to null so one from an earlier build does
                // not carry over on the reused builder.
                uriBuilder.encodedFragment(null);
            }
        }

        return uriBuilder.build();
    }


    /**
     * 변경된 URL 문자열 반환.
     * @return 변경된 url
     */
    public String toStringUrl() {
        Uri uri = build();
        return uri == null ? "" : uri.toString();
    }

    public String getOriginUrl() {
        // Returns the Uri given to the constructor, which edits never change.
        return originalUri.toString();
    }
}
