/*
 * Parses a token reply once, at construction. A missing header means failure with an empty result
 * code, and a missing data object makes getToken return null, so check it before use.
 */
package com.pridalio.android.paycologin.model.user;

import org.json.JSONObject;

/** A token API response: header.isSuccessful, header.resultCode and data. */
public class TokenResponse {
    private final boolean success;
    private final String returnCode;
    private final Token token;

    public TokenResponse(JSONObject json) {
        JSONObject header = json.optJSONObject("header");
        // Success needs the header's isSuccessful to be true, either as a boolean or as the string
        // "true"; anything else, including a missing key, counts as failure.
        success = header != null && header.optBoolean("isSuccessful");
        returnCode = header != null ? header.optString("resultCode") : "";
        JSONObject data = json.optJSONObject("data");
        token = data != null ? new Token(data) : null;
    }

    public boolean isSuccess() { return success; }
    public String getReturnCode() { return returnCode; }
    public Token getToken() { return token; }
}
