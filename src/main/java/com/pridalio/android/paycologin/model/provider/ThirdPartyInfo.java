package com.pridalio.android.paycologin.model.provider;

import org.json.JSONObject;

/** Whether the service provider takes members' data as a third party ("Y"/"N"). */
public class ThirdPartyInfo {
    private final String thirdPartyYn;

    public ThirdPartyInfo(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        thirdPartyYn = (data != null ? data : json).optString("thirdPartyYn", null);
    }

    public String getThirdPartyYn() {
        return thirdPartyYn;
    }
}
