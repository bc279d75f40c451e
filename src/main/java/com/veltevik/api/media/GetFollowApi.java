/*
 * Builds a gateway GET request that reads follow information for one owner and maps the JSON reply
 * onto FollowResponse. The caller sets the follow type and owner sequence number first, because
 * getApiScope reads both fields when it builds the request path.
 */
package com.veltevik.api.media;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.GetApi;
import com.veltevik.live.data.model.api.FollowResponse;

import java.io.IOException;

public class GetFollowApi extends GetApi<FollowResponse> {
    public String followType;
    public int ownerSeqNo;

    public GetFollowApi() {
        super(ApiType.GATEWAY);
    }

    @Override
    public String getApiScope() {
        // Both values are concatenated straight into the path, so an unset followType becomes the
        // text "null" and an unset ownerSeqNo becomes 0.
        return "mediaapi/api/v1/follow/" + followType + "/YN/" + ownerSeqNo;
    }

    @Override
    public FollowResponse getResponse(String jsonString, ObjectMapper objectMapper) throws IOException {
        return objectMapper.readValue(jsonString, FollowResponse.class);
    }

    @Override
    public String getQueryParams() {
        // Nothing is added as a query string, since every input of this request is in the path.
        return null;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setOwnerSeqNo(int ownerSeqNo) {
        this.ownerSeqNo = ownerSeqNo;
    }

}
