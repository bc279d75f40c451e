/*
 * Requests detail data for one property over HTTPS, turning a TourSubHomeBodySearchMeta into query
 * parameters and mapping the data part of the response to CViewMetaDealData.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tour.type.CViewMetaDealData;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.utils.TourDealUtil;

import java.io.IOException;

public class GetTourCViewDealMetaApi extends GetApi<CViewMetaDealData> {
    public final String scopePath = "mbizcapi/api/2/metabooking/detail";

    public GetTourCViewDealMetaApi() {
        super(ApiType.GATEWAY);
    }

    public void setParams(TourSubHomeBodySearchMeta search) {
        addParams("checkin", search.checkin);
        addParams("propertyId", search.propertyId);
        // The list of occupancies is flattened into one parameter value by
        // TourDealUtil.convertOccupancy.
        addParams("occupancy", TourDealUtil.convertOccupancy(search.occupancies));
        addParams("checkout", search.checkout);
        // The login state is read when setParams runs, so a later login or logout is not reflected
        // unless setParams is called again.
        addParams("pointOfSale", UserPreference.isLogined() ? "MOD" : "non_MOD");
        // Here seq is fixed at 1, whereas the list search takes it as an argument.
        addParams("seq", 1);
        addParams("xsellCoupon", search.xsellCoupon);
    }

    @Override
    public CViewMetaDealData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        // Only the envelope's data part is mapped; when it is null the result is null, which
        // callers must handle.
        IParseData data = Parser.parseJsonObject(response);
        CViewMetaDealData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), CViewMetaDealData.class);
        }
        return resultData;
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    @Override
    public String getURL() {
        return super.getURL();
    }
}
