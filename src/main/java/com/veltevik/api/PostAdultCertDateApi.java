package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.AdultCertDate;

import java.io.IOException;

/**
 * Asks the server for the logged-in user's adult certification and whether it has expired.
 * Posts with no parameters.
 */
public class PostAdultCertDateApi extends PostApi<AdultCertDate> {
    public PostAdultCertDateApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return "mauth/adultCertDate";
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected AdultCertDate getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AdultCertDate.class);
    }
}
