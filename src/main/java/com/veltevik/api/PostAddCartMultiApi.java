/*
 * Collects several deal, option and count triples into one deal_infos body parameter, posts it to
 * "mcart/addMulti" and parses the reply into AddCartMultiResponse. Entries build up in a
 * StringBuilder through addParams(long, long, int). onSendHook turns them into the parameter just
 * before the request goes out and then empties the builder.
 */
package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.data.mart.AddCartMultiResponse;

import java.io.IOException;

/**
 * Adds several deal options in one request. Each addParams(long, long, int) call appends one
 * "deal|option|count," entry.
 */
public class PostAddCartMultiApi extends PostApi<AddCartMultiResponse> {
    private final String dealInfos = "deal_infos";
    private final String cartKey = "cart_key";
    private StringBuilder builder = new StringBuilder();
    private final String separator = "|";
    private final String entrySeparator = ",";

    public PostAddCartMultiApi() {
        super(ApiType.PHP);
    }

    public void setCartKey(String cartKey) {
        addParams(this.cartKey, cartKey);
    }

    /**
     * Entries keep call order and are not merged, so adding deal 5 option 9 twice gives two
     * entries.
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

        // Drops the trailing comma: after (10, 20, 1) and (11, 21, 2) the builder holds
        // "10|20|1,11|21|2," and becomes "10|20|1,11|21|2". At least one entry is needed, because
        // on an empty builder delete(-1, 0) throws StringIndexOutOfBoundsException.
        int length = builder.length();
        builder.delete(length - 1, length);
        addParams(dealInfos, builder.toString());
        // Clearing means a later send starts with no entries, so they must be added again.
        builder.delete(0, builder.length());
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected AddCartMultiResponse getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, AddCartMultiResponse.class);
    }

    private final String scope = "mcart/addMulti";
}
