/*
 * Describes the HTTPS GET request for one page of a category's deals. The constructor fixes the
 * category and a useHeader value. setPage and setSortingType return this, so they can be chained
 * before the request runs. getResponse turns the reply into a TpinDealList marked as coming from
 * this GET API.
 */
package com.veltevik.category.tpin.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.data.TpinDealList;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.common.api.utils.IParseData;
import com.veltevik.common.api.utils.Parser;

import java.io.IOException;

public class GetTpinDealListApi extends GetApi<TpinDealList> {
    public final String scopeName = "deals";
    public final String version = "v1";
    public final String catNoParam = "catNo";
    public final String sortByParam = "sortBy";
    public final String pageParam = "page";

    /**
     * Constructor: JAVA 타입 API 호출.
     *
     * @param catNo 카테고리 번호
     */
    public GetTpinDealListApi(long catNo) {
        super(ApiType.JAVA);

        addParams(catNoParam, catNo);
        // Sent on every request alongside catNo.
        addParams("useHeader", "MN");
    }

    public GetTpinDealListApi setPage(int page) {
        addParams(pageParam, page);
        return this;
    }

    @Override
    public TpinDealList getResponse(String json, ObjectMapper objectMapper) throws IOException {
        IParseData parseData = Parser.parseJsonObject(json);
        // Parses only the data part when the reply has one, otherwise the whole body.
        json = parseData.getData() != null ? parseData.getData() : json;

        TpinDealList tmpGetApi = objectMapper.readValue(json, TpinDealList.class);
        tmpGetApi.useGetApi = true;
        return tmpGetApi;
    }

    @Override
    public String getApiScope() {
        return scopeName;
    }

    @Override
    public String getApiVersion() {
        return version;
    }

    @Override
    public Api.Protocol getProtocol() {
        return Api.Protocol.HTTPS;
    }

    public GetTpinDealListApi setSortingType(SortType sortingType) {
        // The sort type is sent upper-cased, so a type of popular is sent as POPULAR.
        addParams(sortByParam, sortingType.getType().toUpperCase());
        return this;
    }
}
