/*
 * Lists one soho partner's deals from mdeallist/sohoList as a GET on the PHP API type. The
 * constructor always sends partner_srl, type wide, page and page_size, and adds subcat and order
 * only when they are given. Setters such as setHint can add further parameters before sending, and
 * the JSON becomes a SohoShopDeal.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.SohoShopDeal;

import java.io.IOException;

public class GetSohoListApi extends GetApi<SohoShopDeal> {
    private final String scope = "mdeallist/sohoList";

    public GetSohoListApi(int partnerSerial, int subcategory, int page, int pageSize, String order) {
        super(ApiType.PHP);

        setPartnerSerial(partnerSerial);
        setType("wide");
        setPage(page);
        setPageSize(pageSize);
        // A subcategory of 0 or below means none and is left out, while 3 sends subcat 3; a null
        // order is likewise omitted.
        if(subcategory > 0) setSubCategory(subcategory);
        if(order != null) setOrder(order);
    }


    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected SohoShopDeal getResponse(String json, ObjectMapper mapper) throws IOException {
        return unmarshall(json, mapper, SohoShopDeal.class);
    }

    public void setPartnerSerial(int partnerSerial) {
        addParams("partner_srl", partnerSerial);
    }

    public void setType(String type) {
        addParams("type", type);
    }

    public void setPage(int page) {
        addParams("page", page);
    }

    public void setPageSize(int pageSize) {
        addParams("page_size", pageSize);
    }

    public void setOrder(String order) {
        addParams("order", order);
    }

    public void setSubCategory(int subCategory) {
        // Unlike the other int setters, this one converts the value to a String before adding it.
        addParams("subcat", String.valueOf(subCategory));
    }

    public void setHint(String hint) {
        addParams("hint", hint);
    }
}
