/*
 * Sends login-API requests through the AJAX query base class, configuring a callback before each
 * call. The JSON entry points differ only in which headers they add: none, the stored access token
 * and configured client id, or a token and client id supplied by the caller. String-response calls
 * go through a separate path. Each helper sets the HTTP method, UTF-8 encoding and optional params
 * on the callback, logs the request when debug is on, then calls ajax, using the default timeout
 * when the sentinel -100 is passed.
 */
package com.pridalio.android.paycologin.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pridalio.android.paycologin.api.base.ApiCallback;
import com.pridalio.android.paycologin.api.base.ApiCallbackString;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.external.androidquery.AbstractAQuery;
import com.pridalio.android.paycologin.log.Logger;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PQuery extends AbstractAQuery<PQuery> {

    public final static String TAG = "PQuery";

    public PQuery(Activity act) {
        super(act);
    }

    public PQuery(Activity act, View root)
    {
        super(act, root);
    }

    public PQuery(View root)
    {
        super(root);
    }

    public PQuery(Context context)
    {
        super(context);
    }

    /********************************************************************************************/
    /*		Native Server API Call
     /********************************************************************************************/
    public void api(int method, String url, ApiCallback cb, Activity activity) {
        // -100 is the sentinel that makes executeApi call ajax without an explicit timeout.
        executeApi(method, false, url, null, cb, -100, activity);
    }

    public void apiByHeader(int method, String url, ApiCallback cb, Activity activity) {
        executeApi(method, true, url, null, cb, -100, activity);
    }

    public void apiByHeader(int method, String url, ApiCallback cb, Activity activity, String accessToken, String clientId) {
        executeApiWithHeaders(method, url, null, cb, -100L, activity, accessToken, clientId);
    }

    /**
     * Passes false for addAccessToken, so no token or client id headers are added; it behaves
     * exactly like api.
     */
    public void apiByHeaderNonAuth(int method, String url, ApiCallback cb, Activity activity) {
        executeApi(method, false, url, null, cb, -100, activity);
    }

    public void apiByString(int method, String url, ApiCallbackString cb) {
        executeStringApi(method, url, null, cb, -100);
    }

    /**
     * API 호출 helper 함수
     */
    public final void executeApi(int method, boolean addAccessToken, String url, Map<String, Object> params, ApiCallback cb, long timeout, Activity activity ) {
        // The activity is attached only when non-null, which lets the callback localize its
        // failure message; the debug log further down reads back whatever params and headers the
        // callback holds at that point.
        if(activity != null & cb instanceof ApiCallback )
            cb.setActivity(activity);

        cb.method(method);

        if(cb != null)
            cb.encoding("UTF-8");

        if( addAccessToken ) {
            // Both values are read from shared state at call time: the token from the login
            // instance and the client id from the config.
            cb.header("access_token", PaycoLoginInstance.getInstance().getAccessToken());
            cb.header("client_id", PaycoLoginConfig.getClientId());
        }


        if(params != null)
            cb.params(params);


        if(PaycoLoginConfig.isDebugEnable())
        {
            //파라미터 내역
            StringBuilder sb = new StringBuilder();
            // Builds a log line like url?a=1&b=2& with a trailing ampersand; values are appended
            // in their string form and are not URL-encoded.
            sb.append(url);
            sb.append("?");

            Map<String,Object> cbParams = cb.getParams();

            if(cbParams != null)
            {
                Iterator<String> it = cbParams.keySet().iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    Object value = cbParams.get(key);
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                    sb.append("&");
                }
            }

            Logger.d(TAG, String.format("api: %s", sb.toString()) );

            // header 내역 (access_token 값은 가림)
            Map<String, String> cbHeaders = cb.getHeaders();
            if( null != cbHeaders )
            {
                for(Map.Entry<String, String> entry : cbHeaders.entrySet() ) {
                    final String key = entry.getKey();
                    // The token header value is masked as **** in the log; other headers such as
                    // client_id are printed unchanged.
                    final String val = "access_token".equals(key) ? "****" : entry.getValue();
                    Logger.d(TAG, String.format("api header %s:%s", key, val) );
                }
            }
        }

        // Any timeout other than -100 is passed to ajax explicitly, e.g. 5000 selects the timed
        // overload.
        if(timeout == -100L)
            ajax(url, JSONObject.class, cb);
        else
            ajax(url, JSONObject.class, timeout, cb);
    }

    /**
     * 전달받은 access token, client id 를 header 로 넣어 호출하는 API helper 함수
     */
    public final void executeApiWithHeaders(int method, String url, Map<String, Object> params, ApiCallback cb, long timeout, Activity activity, String accessToken, String clientId ) {
        // Follows the same flow as executeApi, but the token and client id come from the arguments
        // instead of shared state, and both headers are always set.
        if(activity != null & cb instanceof ApiCallback )
            cb.setActivity(activity);

        cb.method(method);

        if(cb != null)
            cb.encoding("UTF-8");

        cb.header("access_token", accessToken);
        cb.header("client_id", clientId);

        if(params != null)
            cb.params(params);


        if(PaycoLoginConfig.isDebugEnable())
        {
            //파라미터 내역
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");

            Map<String,Object> cbParams = cb.getParams();

            if(cbParams != null)
            {
                Iterator<String> it = cbParams.keySet().iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    Object value = cbParams.get(key);
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                    sb.append("&");
                }
            }

            Logger.d(TAG, String.format("api: %s", sb.toString()) );

            // header 내역 (access_token 값은 가림)
            Map<String, String> cbHeaders = cb.getHeaders();
            if( null != cbHeaders )
            {
                for(Map.Entry<String, String> entry : cbHeaders.entrySet() ) {
                    final String key = entry.getKey();
                    final String val = "access_token".equals(key) ? "****" : entry.getValue();
                    Logger.d(TAG, String.format("api header %s:%s", key, val) );
                }
            }
        }

        if(timeout == -100L)
            ajax(url, JSONObject.class, cb);
        else
            ajax(url, JSONObject.class, timeout, cb);
    }

    /**
     * 문자열 응답을 받는 API 호출 helper 함수
     */
    public final void executeStringApi(int method, String url, Map<String, Object> params, ApiCallbackString cb, long timeout ) {

        // Unlike the JSON helpers, params are logged before cb.params is applied, so the log shows
        // only params the callback already had; no headers are logged or set.
        if(PaycoLoginConfig.isDebugEnable())
        {
            //파라미터 내역
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");

            Map<String,Object> cbParams = cb.getParams();

            if(cbParams != null)
            {
                Iterator<String> it = cbParams.keySet().iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    Object value = cbParams.get(key);
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                    sb.append("&");
                }
            }

            Logger.d(TAG, String.format("api: %s", sb.toString()) );
        }

        cb.method(method);

        if(cb != null)
            cb.encoding("UTF-8");

        if(params != null)
            cb.params(params);

        // Requests a String body, so the response reaches ApiCallbackString.callback unparsed.
        if(timeout == -100L)
            ajax(url, String.class, cb);
        else
            ajax(url, String.class, timeout, cb);
    }
}
