/*
 * Wraps two callback-based follow APIs in RxJava Singles that emit the follow flag string from the
 * server's FollowResponse. getFollowState and updateFollowState hand their work to Single.create,
 * so no request goes out until the Single is subscribed, and each subscription sends a fresh
 * request. Each private helper builds its API object, registers a listener that passes Volley
 * errors to tryOnError and the response's followYn to onSuccess, and then sends it under a read or
 * update tag. When the repository is not network-backed, the read path succeeds at once with
 * FollowState.N's value and sends nothing.
 */
package com.veltevik.live.data;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.veltevik.Tmon;
import com.veltevik.api.media.GetFollowApi;
import com.veltevik.api.media.PostFollowApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.live.data.model.api.FollowRequestBody;
import com.veltevik.live.data.model.api.FollowResponse;
import com.veltevik.live.data.model.api.LiveContent;
import com.veltevik.live.entities.FollowState;
import com.veltevik.live.entities.FollowType;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class FollowRepository {

    private void fetchFollowState(boolean isNetworkRepository, int ownerSeqNo, SingleEmitter<String> emitter) throws Exception {
        // A non-network repository has no server state to ask, so the Single completes with the N
        // value and no GetFollowApi is created.
        if (!isNetworkRepository) {
            emitter.onSuccess(FollowState.N.getValue());
            return;
        }

        // getFollow
        GetFollowApi getFollowApi = new GetFollowApi();
        getFollowApi.setFollowType(FollowType.LIVE.getValue());
        getFollowApi.setOwnerSeqNo(ownerSeqNo);
        getFollowApi.setOnResponseListener(new OnResponseListener<FollowResponse>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // tryOnError drops an error that arrives after the Single has already ended or
                // been disposed, instead of passing it to RxJava's global error handler as onError
                // would.
                emitter.tryOnError(volleyError);
            }

            @Override
            public void onResponse(FollowResponse response) {
                emitter.onSuccess(response.followYn);
            }
        }).send("tag_read");
    }

    private void sendFollowUpdate(FollowState newState, LiveContent liveContent, SingleEmitter<String> emitter) throws Exception {
        // postFollow
        PostFollowApi postFollowApi = new PostFollowApi();
        // The follow type is always LIVE here; newState is the state being requested, and the
        // server's reply, not newState, is what the Single emits.
        postFollowApi.setFollowInfo(FollowType.LIVE.getValue(), newState);
        try{
            postFollowApi.setBody(serializeFollowBody(liveContent));
        }catch (JsonProcessingException e) {
            emitter.tryOnError(e);
        }
        postFollowApi.setOnResponseListener(new OnResponseListener<FollowResponse>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                emitter.tryOnError(volleyError);
            }

            @Override
            public void onResponse(FollowResponse response) {
                emitter.onSuccess(response.followYn);
            }
        }).send("tag_update");
    }

    /**
     * Turns the content's owner number and nickname into JSON bytes with the app's shared Jackson
     * mapper, so the owner number goes out under the public field name ownerSeqno.
     */
    public final byte[] serializeFollowBody(LiveContent liveContent) throws JsonProcessingException {
        FollowRequestBody followRequestBody = new FollowRequestBody(liveContent.ownerNo, liveContent.ownerNickname);
        return Tmon.getJsonMapper().writeValueAsBytes(followRequestBody);
    }

    public Single<String> getFollowState(int ownerSeqNo, boolean isNetworkRepository) {
        // The lambda runs once per subscriber, so subscribing twice sends two GET requests.
        return Single.create(emitter -> fetchFollowState(isNetworkRepository, ownerSeqNo, emitter));
    }

    public Single<String> updateFollowState(LiveContent liveContent, FollowState newState) {
        return Single.create(emitter -> sendFollowUpdate(newState, liveContent, emitter));
    }

}
