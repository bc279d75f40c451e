/*
 * Gateway PUT to the promotion path for one promotion id, parsing the reply into
 * PushPromotionStatus. sendMockRequest skips the network: it parses a fixed success reply with a
 * new ObjectMapper and passes the result straight to the registered response listener.
 */
package com.veltevik.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.api.config.ApiType;
import com.veltevik.common.api.base.PutApi;
import com.veltevik.preferences.PushPreference;
import com.veltevik.type.homecoupon.PushPromotionStatus;

import java.io.IOException;

public class PutPushPromotionApi extends PutApi<PushPromotionStatus> {
    public String promotionId;

    public PutPushPromotionApi(String promotionID) {
        super(ApiType.GATEWAY);
        promotionId = promotionID;

        String token = PushPreference.getPushKey();
        // An empty or null push key leaves out the token parameter.
        if(!TextUtils.isEmpty(token))
            addParams("token", token);
    }

    @Override
    public String getApiScope() {
        // The id is appended as given; for example, "77" gives pushapi/api/promotions/77.
        return "pushapi/api/promotions/" + promotionId;
    }

    public void sendMockRequest() {
        ObjectMapper mapper = new ObjectMapper();
        String response = "{\n" +
                "  \"data\": true,\n" +
                "  \"httpStatus\": \"OK\",\n" +
                "  \"httpCode\": 200\n" +
                "}";

        try {
            PushPromotionStatus pushStatus = getResponse(response, mapper);
            // If no listener is registered, the resulting NullPointerException is caught and
            // printed, so the mock call ends quietly.
            getOnResponseListener().onResponse(pushStatus);
        }catch (IOException e) {
            e.printStackTrace();
        }catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public PushPromotionStatus getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, PushPromotionStatus.class);
    }

    @Override
    public String getApiVersion() {
        // Returns an empty string as the version, where the other push PUT requests here return
        // null.
        return "";
    }
}
