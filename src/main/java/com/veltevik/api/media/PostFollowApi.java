/*
 * Builds a gateway POST request that changes a follow state and maps the JSON reply onto
 * FollowResponse. setFollowInfo joins the follow type and the target state into one path segment,
 * and setBody supplies the raw bytes sent with the request. Both should be called before the
 * request is built.
 */
package com.veltevik.api.media;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.live.data.model.api.FollowResponse;
import com.veltevik.live.entities.FollowState;

import java.io.IOException;

public class PostFollowApi extends PostApi<FollowResponse> {

    public String followInfo;
    public byte[] body;

    public PostFollowApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        return "mediaapi/api/v1/follow/" + followInfo;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public int getBodyContentType() {
        return 1;
    }

    @Override
    public FollowResponse getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(jsonString, FollowResponse.class);
    }

    /**
     * The array is kept by reference and getBody returns that same array.
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * state must not be null, since its getValue is called here. The result takes the form
     * "<followType>/<state value>" and is appended to the follow path.
     */
    public void setFollowInfo(String followType, FollowState state){
        this.followInfo = followType + "/" + state.getValue();
    }

}
