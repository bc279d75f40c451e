/*
 * Base class for POST requests. Subclasses supply the scope, the version and a parser, and they
 * add body parameters through AbsApi's params or URL parameters through addQueryParams. getRequest
 * wraps this object in a JacksonRequest whose callbacks forward back here, so the URL, headers,
 * body, content type and parsing are all taken from this instance when the request is sent. The
 * query string always begins with platform and version, followed by each queued query parameter.
 */
package com.veltevik.api.common;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.api.config.Config;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.JacksonRequest;

/**
 * Volley를 사용하기 위해서 extends되는 클래스 입니다. method가 POST일때 PostApi를 extends 합니다.
 */

public abstract class PostApi<T> extends AbsApi<T> {

	/**
	 * getBodyContentType returns one of these values to choose the Content-Type header. A subclass
	 * overrides that method to switch to JSON.
	 */
	public static final int BODY_TYPE_X_WWW_FORM_URLENCODED = 0;
	public static final int BODY_TYPE_APPLICATION_JSON = 1;

	private Map<String, Object> queryParamMap = new HashMap<String, Object>();

	public PostApi(ApiType apiType) {
		super(apiType);

		// Every request therefore carries launch_path. When the config has no launch path, the
		// literal "none" is sent.
		if(!TextUtils.isEmpty(getConfig().getLaunchPath())) {
			addQueryParams("launch_path", getConfig().getLaunchPath());
		}else {
			addQueryParams("launch_path", "none");
		}

	}

	@Override
	protected int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getQueryParams() {
		// For example, with only launch_path=none queued the result is "platform=ad&version=<app
		// version>&launch_path=none&". The trailing "&" comes from buildQueryString.
		return "platform=ad&version=" + getConfig().getAppVersion() + buildQueryString();
	}

	@Override
	protected Api.Protocol getProtocol() {
		return Api.Protocol.HTTPS;
	}

	private String buildQueryString() {

		// The builder starts with "&" so the result can follow the version directly. With an empty
		// map it returns just "&". Pairs are URL-encoded as UTF-8 and follow HashMap iteration
		// order, which is unspecified.
		StringBuilder sb = new StringBuilder("&");
		if(!queryParamMap.isEmpty()) {

			Set<String> keys = queryParamMap.keySet();
			for (String key : keys) {
				Object value = queryParamMap.get(key);
				try {
					sb.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8")).append("&");
				} catch (UnsupportedEncodingException e) {
					// Java always supports UTF-8, so this branch is not reached in practice. If it
					// were, that pair would simply be left out.
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}

	@Override
	public Request getRequest() {
		return new JacksonRequest<T>(getMethod(), getURL(), getOnResponseListener()) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return PostApi.this.getParams();
			}

			@Override
			protected void onResponseHeaders(Map<String, String> headers) {
				super.onResponseHeaders(headers);
				PostApi.this.getResponseHeader(headers);
			}

			@Override
			protected T parseResponse(String s, ObjectMapper mapper) throws IOException {
				return PostApi.this.getResponse(s, mapper);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Append Common header
				PostApi.this.headers.putAll(super.getHeaders());
				// On each call the base headers are merged into the shared headers map, replacing
				// same-named keys, and that same map is returned.
				return PostApi.this.headers;
			}

			@Override
			protected String getApiScope() {
				return PostApi.this.getApiScope();
			}

			@Override
			protected Config getConfig() {
				return PostApi.this.getConfig();
			}

			@Override
			protected long getTimeout() {
				// timeout is a field inherited from AbsApi.
				return PostApi.this.timeout;
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				byte[] bodyStr = PostApi.this.getBody();
				if(Log.DEBUG) {
					Log.d("body : " + bodyStr);
				}

				// When there are no parameters, Volley gets an empty array instead of null.
				if (bodyStr == null || bodyStr.length <= 0) {
					return new byte[0];
				} else {
					return bodyStr;
				}
			}

			@Override
			public String getBodyContentType() {
				String contentType;

				// Any value other than BODY_TYPE_APPLICATION_JSON, including 0, uses
				// JacksonRequest's default content type.
				switch (PostApi.this.getBodyContentType()) {
					case BODY_TYPE_X_WWW_FORM_URLENCODED:
						contentType = super.getBodyContentType();
						break;
					case BODY_TYPE_APPLICATION_JSON:
						contentType = "application/json";
						break;
					default:
						contentType = super.getBodyContentType();
						break;
				}

				if(Log.DEBUG) {
					Log.d("ContentType : " + contentType);
				}

				return contentType;
			}
		};
	}

	public int getBodyContentType() {
		return BODY_TYPE_X_WWW_FORM_URLENCODED;
	}

	public void addQueryParams(String key, Object value) {
		// Putting the same key again replaces the earlier value. For example, a later launch_path
		// replaces the one set by the constructor.
		queryParamMap.put(key, value);
	}

	/* body에 파라미터를 쿼리스트링 형태로 적용 합니다. */
	@Override
	public byte[] getBody() {
		// Parameters are joined as key=value with "&" between pairs, in the map's iteration order.
		// For example, user_id "a b" and push_key "k" give "user_id=a+b&push_key=k". The method
		// returns null when there are no parameters.
		if (!getParams().isEmpty()) {
			Set<String> keys = getParams().keySet();
			String separator = "";
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				Object value = getParams().get(key);
				try {
					sb.append(separator).append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
					separator = "&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (!TextUtils.isEmpty(sb.toString())) {
				// URL-encoding leaves only ASCII characters, so the platform default charset used
				// by getBytes gives the same bytes as UTF-8.
				return sb.toString().getBytes();
			}
		}
		return null;
	}
	@Override
	public void setReferrerInfo(ReferrerInfo referrerInfo) {
		// Gives referrerInfo the same map object that buildQueryString reads when the URL is
		// built.
		referrerInfo.setReferrerInfoObj(queryParamMap);
	}
	
}
