/*
 * Carries what OnLoginListener.onLogin receives: the extra info as a string table, the access and
 * refresh tokens, and the token lifetime. The class has no setters, so the values are put in
 * through the nested Builder.
 */
package com.pridalio.android.paycologin;

import java.util.Hashtable;

/** A successful login: the tokens and the extra info the member agreed to give. */
public class PaycoLoginExtraResult {
    private Hashtable<String, String> extraInfo;
    private String accessToken;
    /**
     * Stays 0 unless the builder's setExpiresIn is called.
     */
    private long expiresIn;
    private String refreshToken;

    public Hashtable<String, String> getExtraInfo() { return extraInfo; }
    public String getAccessToken() { return accessToken; }
    public long getExpiresIn() { return expiresIn; }
    public String getRefreshToken() { return refreshToken; }

    /**
     * Writes straight into a single result object, so each build call returns that same object,
     * and setter calls made after build still change it.
     */
    public static class Builder {
        private final PaycoLoginExtraResult result = new PaycoLoginExtraResult();

        public Builder setExtraInfo(Hashtable<String, String> extraInfo) { result.extraInfo = extraInfo; return this; }
        public Builder setAccessToken(String accessToken) { result.accessToken = accessToken; return this; }
        public Builder setExpiresIn(long expiresIn) { result.expiresIn = expiresIn; return this; }
        public Builder setRefreshToken(String refreshToken) { result.refreshToken = refreshToken; return this; }

        public PaycoLoginExtraResult build() {
            return result;
        }
    }
}
