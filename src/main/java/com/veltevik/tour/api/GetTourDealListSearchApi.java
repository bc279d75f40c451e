/*
 * Runs a search over HTTPS at a fixed gateway path, turning a TourSubHomeBodySearchMeta and a
 * caller-given sequence number into query parameters, and maps the data part of the response to
 * TourPageDealData. Spec filters are folded so that consecutive specs that share an id build up
 * one comma-separated value in a single StringBuilder.
 */
package com.veltevik.tour.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.type.TourSubHomeBodySpec;
import com.veltevik.tour.utils.TourDealUtil;

import java.io.IOException;

public class GetTourDealListSearchApi extends GetApi<TourPageDealData> {
    public final String scopePath = "mbizcapi/api/2/metabooking/search";

    public GetTourDealListSearchApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        return scopePath;
    }

    public void setParams(TourSubHomeBodySearchMeta search, int seq) {
        addParams("checkin", search.checkin);
        addParams("offset", search.offset);
        addParams("regionId", search.regionId);
        // The list of occupancies is flattened into one value by TourDealUtil.convertOccupancy.
        addParams("occupancy", TourDealUtil.convertOccupancy(search.occupancies));
        addParams("checkout", search.checkout);
        addParams("regionName", search.regionName);

        if(!ListUtils.isEmpty(search.specs)) {
            StringBuilder sb = new StringBuilder();
            // Starting from the first spec's id means the first spec never clears the builder.
            String preId = search.specs.get(0).specId;

            // values of consecutive specs with the same id are joined into one comma-separated parameter
            for(TourSubHomeBodySpec spec: search.specs) {
                if(!ListUtils.isEmpty(spec.value)) {
                    // A new id starts a fresh value, while the same id keeps appending; for
                    // example, A[1,2] gives "1,2", then A[3] gives "1,2,3", then B[x] clears and
                    // gives "x".
                    if(!preId.equals(spec.specId)) sb.delete(0, sb.length());
                    for(int i=0; i<spec.value.size(); i++) {
                        // A comma is written only when the builder already holds text, so a value
                        // never starts with a separator.
                        if( sb.length() > 0 && i<spec.value.size()) {
                            sb.append(",");
                        }
                        sb.append(spec.value.get(i));
                    }
                    preId = spec.specId;
                } else if(!preId.equals(spec.specId)) {
                    sb.delete(0, sb.length());
                    preId = spec.specId;
                }
                // Called once for each spec, always with the same StringBuilder object, which
                // holds the text built so far for that spec's id.
                addParams(spec.specId, sb);
            }
        }
        // The login state is read at the moment setParams runs.
        addParams("pointOfSale", UserPreference.isLogined() ? "MOD" : "non_MOD");
        addParams("seq", seq);
        addParams("xsellCoupon", search.xsellCoupon);
        addParams("geo", search.geo);
    }

    /**
     * Only the envelope's data part is mapped; a null data part yields null.
     */
    @Override
    public TourPageDealData getResponse(String response, ObjectMapper objectMapper) throws IOException {
        IParseData data = Parser.parseJsonObject(response);
        TourPageDealData resultData = null;
        if(null != data.getData()) {
            resultData = objectMapper.readValue(data.getData(), TourPageDealData.class);
        }
        return resultData;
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
