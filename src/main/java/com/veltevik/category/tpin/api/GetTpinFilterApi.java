/*
 * Describes the versioned GET request for a category's search filter, sending catNo as a query
 * parameter, and maps the JSON reply into a TpinFilter.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.model.data.TpinFilter;
import com.veltevik.common.api.base.GetApi;

import java.io.IOException;

public class GetTpinFilterApi extends GetApi<TpinFilter> {
    public final String scopeName = "searchFilter";
    public final String version = "v2";
    public final String catNoParam = "catNo";

    /**
     * Constructor: JAVA 타입 API 호출.
     *
     * @param catNo 카테고리 번호
     */
    public GetTpinFilterApi(long catNo) {
        super(ApiType.JAVA);

        addParams(catNoParam, catNo);
    }

    @Override
    public TpinFilter getResponse(String json, ObjectMapper objectMapper) throws IOException {
        TpinFilter tmpApi = objectMapper.readValue(json, TpinFilter.class);
        // Flags the parsed filter as loaded through this GET API; unlike the deal list request,
        // the body is mapped whole with no data unwrapping.
        tmpApi.useGetApi = true;
        return tmpApi;
    }

    @Override
    public String getApiScope() {
        return scopeName;
    }

    @Override
    public String getApiVersion() {
        return version;
    }
}
