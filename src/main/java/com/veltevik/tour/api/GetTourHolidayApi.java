/*
 * Fetches holidays over HTTPS for a range given at construction, and maps the data part of the
 * response to TourHolidaysData. The two range bounds are not added through addParams;
 * getQueryParams appends them to whatever query string GetApi builds.
 */
package com.veltevik.tour.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.tour.type.TourHolidaysData;

import java.io.IOException;

public class GetTourHolidayApi extends GetApi<TourHolidaysData> {
    public final String scopePath = "mbizcapi/api/2/tour/get_holidays";
    public String startYyyymm;
    public String endYyyymm;

    public GetTourHolidayApi(String startYyyymm, String endYyyymm) {
        super(ApiType.GATEWAY);
        this.startYyyymm = startYyyymm;
        this.endYyyymm = endYyyymm;
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    @Override
    public String getQueryParams() {
        StringBuilder sb ;
        String result = super.getQueryParams();

        // The "&" is written only when earlier parameters exist; for example, an empty result
        // gives "startYyyymm=S&endYyyymm=E", while "a=1" gives "a=1&startYyyymm=S&endYyyymm=E".
        if(TextUtils.isEmpty(result)) {
            sb = new StringBuilder();
            sb.append("startYyyymm").append("=").append(startYyyymm);
        } else {
            sb = new StringBuilder(result);
            sb.append("&").append("startYyyymm").append("=").append(startYyyymm);
        }
        // The string is never empty at this point, so the end bound always follows with "&".
        sb.append("&").append("endYyyymm").append("=").append(endYyyymm);

        return sb.toString();
    }

    @Override
    public TourHolidaysData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; a null data part gives a null result.
        IParseData data = Parser.parseJsonObject(response);
        TourHolidaysData resultData = null;

        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourHolidaysData.class);
        }

        return resultData;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }
}
