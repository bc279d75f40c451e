/*
 * Turns an AJAX JSON response into one of two abstract outcomes: an HTTP 200 reaches onSuccess
 * with the body wrapped in an ApiResult, and any other code reaches onFailure with a
 * PaycoLoginError. The activity field must be set before the response arrives, because it is only
 * used to localize the generic failure message. When debug is enabled, each response body is
 * logged in chunks before dispatch.
 */
package com.pridalio.android.paycologin.api.base;

import android.app.Activity;

import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.external.androidquery.callback.AjaxCallback;
import com.pridalio.android.paycologin.external.androidquery.callback.AjaxStatus;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.StringUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public abstract class ApiCallback extends AjaxCallback<JSONObject> {
	public static final String LOG_TAG = ApiCallback.class.getName();
	/**
	 * Read from the config when the class loads; it is not re-read for each response.
	 */
	public static boolean DEBUG = PaycoLoginConfig.isDebugEnable();
	public Activity activity;

	public abstract void onSuccess(ApiResult result);
	public abstract void onFailure(JSONObject jso, PaycoLoginError e);

	/**
	 * Splits bodies over 3000 characters into 3000-character log lines between dashed separators,
	 * e.g. a 7000-character body gives lines of 3000, 3000 and 1000; url and status are not used.
	 */
	public final void logResponse(String url, JSONObject json, AjaxStatus status)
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

	public final Activity getActivity() {
		return this.activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * api로 부터 응답(success,failure형태로)을 받았을 때 호출되는 함수.
	 */
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status)
	{
		super.callback(url, json, status);

		if( DEBUG )
			logResponse(url, json, status);

		if ( status.getCode() == HttpURLConnection.HTTP_OK ) {   //응답성공
			this.onSuccess( new ApiResult(json) );
		}else {    //응답실패
			if ( status.getCode() == AjaxStatus.NETWORK_ERROR ) {    //실패원인 - network error
				this.onFailure( json, new PaycoLoginError(Errors.ERROR_NETWORK) );
			}else {    //실패원인 - 기타
				// Other non-200 codes get an error with no display message unless an activity was
				// set, in which case the failure text in the configured language is attached.
				PaycoLoginError error = new PaycoLoginError();
				if( null != getActivity() )
				{
					error.setDisplayMessage(AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_auth_fail_msg));
				}
				this.onFailure( json, error );
			}
		}
	}

	@Override
	public ApiCallback param(String varName, Object value) {
		// Null values and blank strings are dropped instead of being sent, so callers can pass
		// optional fields without checking them; the narrowed return type keeps chaining typed.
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
