/*
 * Adds a deal to, or removes it from, the wish list. The Type chosen at construction picks the
 * scope mwishlist/set or mwishlist/unset, and setDealSerial supplies the deal.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.type.Result;

import java.io.IOException;

/**
 * 담기 기능을 위한 Api
 */
public class PostWishListApi extends PostApi<Result> {

    private final String scopePrefix = "mwishlist/";
    private Type type;

    public PostWishListApi(Type type) {
        super(ApiType.PHP);

        this.type = type;
    }

    @Override
    protected String getApiScope() {
        // For example, Type.UNSET gives "mwishlist/unset". A null type throws NullPointerException
        // here.
        return scopePrefix + type.action;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected Result getResponse(String s, ObjectMapper mapper) throws IOException {
        return mapper.readValue(s, Result.class);
    }

    public void setDealSerial(int dealSerial) {
        addParams("deal_srl", dealSerial);
    }

    /**
     * Each constant holds the path segment that is appended to scopePrefix.
     */
    public enum Type {
        SET("set"), UNSET("unset");

        String action;

        Type(String action) {
            this.action = action;
        }
    }

}
