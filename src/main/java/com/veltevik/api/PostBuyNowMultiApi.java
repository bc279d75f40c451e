/*
 * Sends several deal, option and count triples as one deal_infos parameter to
 * "mcart/addMultiToBuy" and parses the reply into AddCartMultiResponse. The triples collect in a
 * StringBuilder through addParams(long, long, int). onSendHook copies them into the body just
 * before sending.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.mart.AddCartMultiResponse;

import java.io.IOException;

/**
 * Buy-now version of the multi-add. Each addParams(long, long, int) call appends one
 * "deal|option|count," entry.
 */
public class PostBuyNowMultiApi extends PostApi<AddCartMultiResponse> {
    private final String dealInfos = "deal_infos";
    private final String cartKey = "cart_key";
    private StringBuilder builder = new StringBuilder();
    private final String separator = "|";
    private final String entrySeparator = ",";

    public PostBuyNowMultiApi() {
        super(ApiType.PHP);
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    public void setCartKey(String cartKey) {
        addParams(this.cartKey, cartKey);
    }

    /**
     * Each call appends one entry followed by its comma, so (7, 3, 2) adds "7|3|2,".
     */
    public void addParams(long dealId, long optionId, int count) {
        builder.append(dealId)
                .append(separator)
                .append(optionId)
                .append(separator)
                .append(count)
                .append(entrySeparator);
    }

    @Override
    protected void onSendHook() {
        super.onSendHook();
        // The text is sent exactly as built, including the separator after the last entry. An
        // empty builder sends an empty deal_infos value.
        addParams(dealInfos, builder.toString());
        // Clearing after the copy means a second send carries no entries unless they are added
        // again.
        builder.delete(0, builder.length());
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected AddCartMultiResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AddCartMultiResponse.class);
    }

    private final String scope = "mcart/addMultiToBuy";
}
