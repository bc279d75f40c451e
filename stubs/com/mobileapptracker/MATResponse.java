// Stand-in for the MobileAppTracker (MAT) SDK's MATResponse (a jar, not served): told how a
// measured action went.
package com.mobileapptracker;

import org.json.JSONObject;

public interface MATResponse {
    void enqueuedActionWithRefId(String refId);

    void didSucceedWithData(JSONObject data);

    void didFailWithError(JSONObject error);
}
