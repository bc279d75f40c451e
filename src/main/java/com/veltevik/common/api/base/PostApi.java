package com.veltevik.common.api.base;

import com.veltevik.api.config.ApiType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An API sent with POST: its parameters go in the body, form-encoded, unless getBodyContentType()
 * gives BODY_TYPE_APPLICATION_JSON and getBody() the JSON.
 */
public abstract class PostApi<T> extends AbsApi<T> {
    public static final int BODY_TYPE_X_WWW_FORM_URLENCODED = 0;
    public static final int BODY_TYPE_APPLICATION_JSON = 1;

    /** Parameters sent in the URL's query string, since the body carries the others. */
    private final Map<String, String> queryParams = new LinkedHashMap<>();

    public PostApi(ApiType apiType) {
        super(apiType);
    }

    @Override
    public int getMethod() {
        return Method.POST;
    }

    public void addQueryParams(String key, Object value) {
        queryParams.put(key, String.valueOf(value));
    }

    /** The screen's referrer (ref, ref_message, deal_area) goes in the query string, as the older APIs send it. */
    public void setReferrerInfo(com.veltevik.type.ReferrerInfo referrerInfo) {
        Map<String, Object> params = new LinkedHashMap<>();
        referrerInfo.setReferrerInfoObj(params);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            addQueryParams(param.getKey(), param.getValue());
        }
    }

    @Override
    public String getQueryParams() {
        return encode(queryParams);
    }

    public int getBodyContentType() {
        return BODY_TYPE_X_WWW_FORM_URLENCODED;
    }

    @Override
    protected String getRequestBodyContentType(String defaultType) {
        return getBodyContentType() == BODY_TYPE_APPLICATION_JSON ? "application/json; charset=utf-8" : defaultType;
    }

    /** The form-encoded parameters; empty, not null, for a POST without any (_PostApi's Kotlin override takes it as non-null). */
    @Override
    public byte[] getBody() {
        return encode(getParams()).getBytes();
    }
}
