package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;

import java.io.IOException;

/**
 * This is a logging call. The body is never read, so the result type is Void.
 */
public class GetListCurrentLogApi extends GetApi<Void> {

    private final String scope = "mstatistics/listCurrentLog";

    public GetListCurrentLogApi(){
        super(ApiType.PHP);
        // The dryrun and sr values are the same on every request. The setters below add the page
        // URL, the category aliases and the sort order.
        addParams("dryrun",1);
        addParams("sr",16);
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
    protected Void getResponse(String json, ObjectMapper mapper) throws IOException {
        // Always returns null, whatever the server sends back.
        return null;        // does not used
    }

    /**
     * 현재 페이지 url 설정
     *
     * */
    public void setUrl(String url){
        addParams("r",url);
    }

    /**
     * 이전 페이지 카테고리 alias 설정
     *
     * */
    public void setFirstAlias(String firstAlias){
        addParams("cat1",firstAlias);
    }

    /**
     * 이전 페이지 카테고리 alias 설정
     *
     * */
    public void setSecondAlias(String secondAlias){
        addParams("cat2", secondAlias);
    }

    /**
     * 이전 페이지 카테고리 alias 설정
     *
     * */
    public void setThirdAlias(String thirdAlias){
        addParams("cat3", thirdAlias);
    }

    /**
     * 이전 페이지 sorting 기준 설정
     *
     * */
    public void setOrder(String order){
        addParams("order", order);
    }


}
