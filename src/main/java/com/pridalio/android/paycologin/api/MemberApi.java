/*
 * Builds form parameter maps for two member endpoints on the API gateway and posts them through
 * HttpExecutor.post, so the listener is called on a pool thread, not the main thread.
 */
package com.pridalio.android.paycologin.api;

import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

/** The member API calls of the login flow. */
public class MemberApi {

    public static void getTokenByOnetimeCode(String serviceProviderCode, String clientId, String onetimeCode, boolean thirdParty, HttpExecutor.OnResponseListener listener) {
        // LinkedHashMap keeps insertion order, so the form body lists the fields in the order they
        // are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("serviceProviderCode", serviceProviderCode);
        params.put("clientId", clientId);
        params.put("onetimeCode", onetimeCode);
        // The flag goes out as a letter; for example, true sends thirdPartyYn=Y.
        params.put("thirdPartyYn", thirdParty ? "Y" : "N");
        HttpExecutor.post(UrlManager.getApiGatewayBaseUrl() + "/member/token/onetime", params, listener);
    }

    public static void getThirdPartyYn(String serviceProviderCode, String clientId, HttpExecutor.OnResponseListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("serviceProviderCode", serviceProviderCode);
        params.put("clientId", clientId);
        HttpExecutor.post(UrlManager.getApiGatewayBaseUrl() + "/member/thirdparty", params, listener);
    }
}
