/*
 * Supplies the ALPHA hosts; every path comes from BaseServerUrl, so these two strings are all that
 * differ from the other zones.
 */
package com.pridalio.android.paycologin.env;

/** The ALPHA zone's hosts. */
public class AlphaServerUrl extends BaseServerUrl {
    @Override
    public String getAuthHost() { return "https://alpha-id.payco-login.example"; }

    @Override
    public String getApiHost() { return "https://alpha-apis.payco-login.example"; }
}
