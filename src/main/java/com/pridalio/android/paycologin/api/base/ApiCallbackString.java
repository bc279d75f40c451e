/*
 * Runs the same dispatch as the JSON callback but for raw string bodies: a 200 status passes the
 * body to onSuccess, and any other status passes it to onFailure with no error object and no
 * separate network-error case. Debug logging and blank-parameter filtering behave the same way as
 * in the JSON callback.
 */
package com.pridalio.android.paycologin.api.base;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.external.androidquery.callback.AjaxCallback;
import com.pridalio.android.paycologin.external.androidquery.callback.AjaxStatus;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.StringUtils;

import java.net.HttpURLConnection;

public abstract class ApiCallbackString extends AjaxCallback<String> {
	public static final String LOG_TAG = ApiCallbackString.class.getName();
	public static boolean DEBUG = PaycoLoginConfig.isDebugEnable();

	public abstract void onSuccess( String obj );
	public abstract void onFailure( String obj );

	/**
	 * Chunks bodies longer than 3000 characters into consecutive 3000-character log lines between
	 * dashed separators; calling toString on a String returns it unchanged.
	 */
	public final void logResponse(String url, String json, AjaxStatus status)
	{
		if( json != null )
		{
			final String str = json.toString();
			if( str.length() > 3000 ) {
				Logger.d(LOG_TAG, "--------------------------------------------------------------");
				StringBuilder sb = new StringBuilder(str);
				while(sb.length() > 3000) {
					Logger.d(LOG_TAG, sb.substring(0, 3000) );
					sb.delete(0, 3000);
				}
				Logger.d(LOG_TAG, sb.toString() );
				Logger.d(LOG_TAG, "--------------------------------------------------------------");
			}
			else
				Logger.d(LOG_TAG, str );
		}
	}

	/**
	 * api로 부터 응답(success,failure형태로)을 받았을 때 호출되는 함수.
	 */
	@Override
	public void callback(String url, String json, AjaxStatus status)
	{
		super.callback(url, json, status);

		if( DEBUG )
			logResponse(url, json, status);

		if ( status.getCode() == HttpURLConnection.HTTP_OK ) {   //응답성공
			this.onSuccess( json );
		}else {    //응답실패
			this.onFailure( json );
		}
	}

	@Override
	public ApiCallbackString param(String varName, Object value) {
		// Skips null values and blank strings so they never become request parameters.
		if (null == value) {
			return this;
		}

		if (value instanceof String && true == StringUtils.isBlank(value.toString())) {
			return this;
		}
		super.param(varName, value);
		return this;
	}
}
