/*
 * Builds a POST that adds a deal to the cart, at the same scope as the cart-info GET
 * (mart/cartInfo, version v1). The constructor first picks the cartKey header. It then records the
 * main deal number, deal number, count and price as query parameters through the setters.
 * getResponse maps the reply onto SuperMartDealInfo.
 */
package com.veltevik.home.supermart.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.home.supermart.data.model.SuperMartDealInfo;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;

import java.io.IOException;

public class PostSuperMartAddCartApi extends PostApi<SuperMartDealInfo> {
    public final String apiScope = "mart/cartInfo";
    public final String cartKeyName = "cartKey";

    public final String mainDealNoKey = "mainDealNo";
    public final String dealNoKey = "dealNo";
    public final String countKey = "count";
    public final String priceKey = "price";
    public final String cartKeyFormat = "TMON_CART_%s";

    public final long dealNo;
    public PostSuperMartAddCartApi(long mainDealNo, long dealNo, int count, long price) {

        super(ApiType.JAVA);

        // A logged-in user with a user number other than -1 gets a key built from that number,
        // e.g. user 42 gives cartKeyFormat with %s replaced by 42. Otherwise the stored guest key
        // is used if present, and with neither, no header is sent.
        boolean isLogined = UserPreference.isLogined();
        int userNo = UserPreference.getUserNo();
        if(isLogined && userNo != -1) {
            addHeader(cartKeyName, String.format(cartKeyFormat, userNo));
        } else {
            String cartKey = Preferences.getCartKey();
            if (cartKey != null) {
                addHeader(cartKeyName, cartKey);
            }
        }

        this.dealNo = dealNo;
        setMainDealNo(mainDealNo);
        setDealNo(dealNo);
        setCount(count);
        setPrice(price);
    }

    /**
     * The setters are final because the constructor calls them, so a subclass cannot replace them
     * while construction is still running.
     */
    public final void setCount(int count) {
        addQueryParams(countKey, count);
    }

    public final void setDealNo(long dealNo) {
        addQueryParams(dealNoKey, dealNo);
    }

    public final void setPrice(long price) {
        addQueryParams(priceKey, price);
    }

    public final void setMainDealNo(long mainDealNo) {
        addQueryParams(mainDealNoKey, mainDealNo);
    }

    @Override
    public SuperMartDealInfo getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, SuperMartDealInfo.class);
    }

    @Override
    public String getApiScope() {
        return apiScope;
    }

    @Override
    public String getApiVersion(){
        return "v1";
    };

}
