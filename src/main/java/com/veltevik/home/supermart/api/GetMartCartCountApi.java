/*
 * Describes the GET request for the number of goods in a super mart cart. It is a JAVA-type API at
 * scope mart/cartCount, version v1, with the cart named in a header. getResponse maps the body to
 * SuperMartCartCount.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.home.supermart.data.model.SuperMartCartCount;

import java.io.IOException;

/**
 *
 * 슈퍼마트 장바구니 상품 수
 *
 * @request {GET}
 */

public class GetMartCartCountApi extends GetApi<SuperMartCartCount> {
    public final String apiScope = "mart/cartCount";
    /**
     * Header name under which the cart key is sent.
     */
    public final String cartKeyName = "cartKey";

    /**
     * The cart is named by the cartKey header; with no stored key none is sent.
     */
    public GetMartCartCountApi(String cartKey) {
        super(ApiType.JAVA);
        if (cartKey != null) {
            addHeader(cartKeyName, cartKey);
        }
    }

    @Override
    public SuperMartCartCount getResponse(String response, ObjectMapper mapper) throws IOException {
        if (response == null) {
            // A null body yields null instead of a parse error.
            return null;
        } else {
            // A body that does not match SuperMartCartCount makes readValue throw an IOException
            // to the caller.
            return mapper.readValue(response, SuperMartCartCount.class);
        }
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }

    @Override
    public String getApiVersion() {
        // Of the super mart requests shown, only this one names a version.
        return "v1";
    }
}
