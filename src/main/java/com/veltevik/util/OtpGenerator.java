package com.veltevik.util;

/**
 * The auto-login token of the older start-up and base activity, made from the stored login token.
 * The newer auto-login (AutoLoginManager, DataCenter) sends the stored token as it is, so this
 * hands it on unchanged: the sign-in server's one-time scheme is not rebuilt here.
 */
public class OtpGenerator {
    private final String token;

    public OtpGenerator(String token) {
        this.token = token;
    }

    public String getNewToken() {
        return token;
    }
}
