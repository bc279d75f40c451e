/*
 * Fetches TourHomeData for one home id over HTTPS, with the id as the last path segment, and maps
 * the data part of the JSON response.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourHomeData;

import java.io.IOException;

public class GetSubHomeTourApi extends GetApi<TourHomeData> {
    public final String scopePrefix = "mbizcapi/api/2/tour/home/";
    public String homeId;

    public GetSubHomeTourApi(String homeId) {
        super(ApiType.GATEWAY);
        this.homeId = homeId;
    }

    @Override
    public String getApiScope() {
        // For example, a homeId of "7" gives "mbizcapi/api/2/tour/home/7"; the id comes from the
        // constructor, but the public field can be changed before the URL is built.
        return scopePrefix + homeId;
    }

    @Override
    public TourHomeData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; a null data part yields a null result.
        IParseData data = Parser.parseJsonObject(response);
        TourHomeData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourHomeData.class);
        }
        return resultData;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

}
