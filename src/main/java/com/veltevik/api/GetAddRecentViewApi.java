package com.veltevik.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;

/**
 * Adds a deal to the member's (or guest's) recently viewed deals; nothing is read from the answer.
 */
public class GetAddRecentViewApi extends GetApi<Object> {

    /** Whose list (member number, or a guest's key) and which deal. */
    public static class AddRecentViewParam {
        final int userKey;
        final long dealNo;

        AddRecentViewParam(int userKey, long dealNo) {
            this.userKey = userKey;
            this.dealNo = dealNo;
        }

        public static class Builder {
            private final int userKey;
            private final long dealNo;

            public Builder(int userKey, long dealNo) {
                this.userKey = userKey;
                this.dealNo = dealNo;
            }

            public AddRecentViewParam build() {
                return new AddRecentViewParam(userKey, dealNo);
            }
        }
    }

    public GetAddRecentViewApi(AddRecentViewParam param) {
        super(ApiType.GATEWAY);
        addParams("userKey", param.userKey);
        addParams("dealNo", param.dealNo);
    }

    @Override
    public String getApiScope() {
        return "dealapi/api/recent-view/add";
    }

    @Override
    public Object getResponse(String response, ObjectMapper mapper) {
        return null;
    }
}
