package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.MartOption;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The options of a super mart deal (by its main deal number) that can go into the cart.
 */
public class GetMartCartDealOptionsApi extends GetApi<List<MartOption>> {

    public GetMartCartDealOptionsApi(long mainDealNo) {
        super(ApiType.GATEWAY);
        addParams("mainDealNo", mainDealNo);
    }

    @Override
    public List<MartOption> getResponse(String response, ObjectMapper mapper) throws IOException {
        return response == null ? null : Arrays.asList(mapper.readValue(response, MartOption[].class));
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/dealOptions";
    }
}
