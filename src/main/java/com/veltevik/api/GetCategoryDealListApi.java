package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.MartSortType;
import com.veltevik.home.supermart.data.model.MartDealList;

import java.io.IOException;

/**
 * The super mart's first page of one category's deals in the chosen order, with the numbers of
 * the category's further deals (GetDealNoListApi pages through them).
 */
public class GetCategoryDealListApi extends GetApi<MartDealList> implements com.veltevik.api.common.Api<MartDealList> {

    public GetCategoryDealListApi() {
        super(ApiType.GATEWAY);
    }

    public GetCategoryDealListApi(long categorySerial) {
        this();
        setCategorySerial(categorySerial);
    }

    public void setCategorySerial(long categorySerial) {
        addParams("categoryNo", categorySerial);
    }

    /** The deal (its main deal number) that the list is opened for, as the older mart list hands it on. */
    public void setMartItemSerial(int martItemSerial) {
        addParams("mainDealNo", martItemSerial);
    }

    /** The older mart screens hand it their own kind of listener. */
    @Override
    public GetCategoryDealListApi setOnResponseListener(com.veltevik.api.common.OnResponseListener<MartDealList> listener) {
        super.setOnResponseListener(listener);
        return this;
    }

    public void setMartSortingType(MartSortType sortType) {
        if (sortType != null) {
            addParams("sortType", sortType.type);
        }
    }

    /** The older mart list's sort order; its type names are the same. */
    public void setMartSortingType(com.veltevik.view.SortMenu.ORDER order) {
        if (order != null) {
            addParams("sortType", order.getType());
        }
    }

    @Override
    public MartDealList getResponse(String response, ObjectMapper mapper) throws IOException {
        return response == null ? null : mapper.readValue(response, MartDealList.class);
    }

    @Override
    public String getApiScope() {
        return "tabapi/api/supermart/categoryDeals";
    }
}
