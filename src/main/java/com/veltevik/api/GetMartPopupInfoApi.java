/*
 * Fetches the super mart popups from the gateway and reads them as a MartPopupInfoData.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartPopupInfoData;

import java.io.IOException;

/**
 * The promotion popups of the super mart home.
 */
public class GetMartPopupInfoApi extends GetApi<MartPopupInfoData> {
    public GetMartPopupInfoApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public MartPopupInfoData getResponse(String response, ObjectMapper mapper) throws IOException {
        // A null response gives null. Otherwise the whole body is read, with no data envelope
        // unwrapped.
        return response == null ? null : mapper.readValue(response, MartPopupInfoData.class);
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/popups";
    }
}
