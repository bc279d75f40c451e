/*
 * Base of the Volley requests whose bodies are parsed with Jackson. A subclass supplies the
 * parsing, the config and the timeout. This class adds the shared headers, forces a retry policy
 * built on that timeout, and turns a server error code found in the parsed result into an error.
 * Volley calls getHeaders before sending, parseNetworkResponse with the raw reply, and
 * deliverResponse only for a success.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.api.config.Config;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.types.ApiResult;
import com.veltevik.tmoncommon.types.TmonType;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The Volley request of the older APIs: the app's common headers, the body parsed with Jackson
 * through parseResponse, and a server-declared error code turned into a TmonVolleyError.
 */
public abstract class JacksonRequest<T> extends Request<T> {
    private final OnResponseListener<T> listener;

    public JacksonRequest(int method, String url, OnResponseListener<T> listener) {
        super(method, url, listener);
        this.listener = listener;
    }

    /**
     * Gets the body already decoded to text, plus the app's shared mapper. An IOException or
     * RuntimeException thrown here ends as a ParseError, and a null result is delivered as a
     * success.
     */
    protected abstract T parseResponse(String s, ObjectMapper mapper) throws IOException;

    protected abstract String getApiScope();

    protected abstract Config getConfig();

    protected abstract long getTimeout();

    /** Hook for the response headers, before the body is parsed. */
    protected void onResponseHeaders(Map<String, String> headers) {
    }

    @Override
    public Request<?> setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        // Any policy set here is swapped for a DefaultRetryPolicy. Its initial timeout is
        // getTimeout() in milliseconds, its retry count is the given policy's current retry count,
        // and its backoff is Volley's default. A null policy throws here.
        return super.setRetryPolicy(new DefaultRetryPolicy((int) getTimeout(), retryPolicy.getCurrentRetryCount(), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Config config = getConfig();
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "ad");
        headers.put("version", config.getAppVersion());
        headers.put("permanent", config.getPermanentId());
        headers.put("session", config.getSessionId());
        headers.put("model", config.getModel());
        headers.put("osversion", config.getOSVersion());
        // Launch path, advertising id and member number go out only when present: with user number
        // 0 no mno header is sent.
        if (!TextUtils.isEmpty(config.getLaunchPath())) headers.put("launch_path", config.getLaunchPath());
        if (!TextUtils.isEmpty(config.getAdvertisingId())) headers.put("ad_id", config.getAdvertisingId());
        if (UserPreference.getUserNo() > 0) headers.put("mno", String.valueOf(UserPreference.getUserNo()));
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            if (response.headers != null) {
                onResponseHeaders(response.headers);
            }
            // The charset comes from the Content-Type header, or UTF-8 when none is named. An
            // unknown charset name throws and ends as a ParseError below.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            T data = parseResponse(json, Tmon.getJsonMapper());
            if (data instanceof TmonType) {
                // _result is checked before error, so when both carry an error code the one in
                // _result is reported. A code not listed in ERROR_CODE lets the data through as a
                // success.
                ApiResult result = isError(((TmonType) data)._result) ? ((TmonType) data)._result
                        : isError(((TmonType) data).error) ? ((TmonType) data).error : null;
                if (result != null) {
                    return Response.error(new TmonVolleyError(result.code, result.getMessage(), response));
                }
            }
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    private static boolean isError(ApiResult result) {
        if (result == null) return false;
        for (int code : TmonVolleyError.ERROR_CODE) {
            if (code == result.code) return true;
        }
        return false;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
