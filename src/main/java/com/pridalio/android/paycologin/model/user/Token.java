/*
 * Wraps the data object of a token reply and reads each key when its getter is called. optString
 * gives an empty string and optLong gives zero for a missing key, so absent fields never come back
 * as null.
 */
package com.pridalio.android.paycologin.model.user;

import org.json.JSONObject;

/** The tokens of a token response. */
public class Token {
    private final JSONObject json;

    public Token(JSONObject json) {
        this.json = json;
    }

    public String getAccessToken() { return json.optString("access_token"); }
    public String getRefreshToken() { return json.optString("refresh_token"); }
    public long getExpiresIn() { return json.optLong("expires_in"); }
    public String getDisplayId() { return json.optString("displayId"); }
    public String getProvisionToken() { return json.optString("provisionToken"); }
    public String getTermsToken() { return json.optString("termsToken"); }
}
