/*
 * Sends the user's yes or no on the location terms as a PUT to the gateway's v1 agreements scope
 * and, when the answer carries data, keeps its agree value in Preferences.
 */
package com.veltevik.api;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PutApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.geofence.BaseResponse;

import java.io.IOException;

/**
 * Sends the user's answer to the location (LBS) terms: puts "agree" on the agreement that
 * GetTermsAgreementStateApi reads.
 */
public class PutSetLBSTermsApi extends PutApi<BaseResponse> {

    final String scope = "preparation/geoFencing/agreements";
    final String version = "v1";

    public PutSetLBSTermsApi(Context context, boolean agree) {
        // JAVA is not PHP, so getConfig gives the gateway configuration.
        super(ApiType.JAVA);
        // Sent as the text "true" or "false".
        addParams("agree", String.valueOf(agree));
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return version;
    }

    /** Keeps the agreement the server answers with. */
    @Override
    protected BaseResponse getResponse(String json, ObjectMapper mapper) throws IOException {
        BaseResponse response = unmarshall(json, mapper, BaseResponse.class);
        if (response != null && response.getData() != null) {
            // Stored only when the body and its data are present; a null body or missing data
            // leaves the saved state as it was.
            Preferences.setLbsTermsAgreeed(response.getData().agree);
        }
        return response;
    }
}
