/*
 * Fetches the mart delivery notice banner as a GET on the JAVA API type, version v1, and maps the
 * reply to MartHomeDeliveryNotiData through the shared unmarshall helper.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.mart.MartHomeDeliveryNotiData;

import java.io.IOException;

public class GetMartDeliveryNotiApi extends GetApi<MartHomeDeliveryNotiData> {

    private final String scope = "mart/bannerEtc";
    private final String version = "v1";

    public GetMartDeliveryNotiApi() {
        super(ApiType.JAVA);
    }

    @Override
    protected String getApiScope() {
        // Appends a fixed segment, giving the path mart/bannerEtc/DELIVERY_NOTICE.
        return scope + "/" + "DELIVERY_NOTICE";
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    @Override
    protected MartHomeDeliveryNotiData getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, MartHomeDeliveryNotiData.class);
    }
}
