/*
 * Supplies the DEMO hosts; the paths all come from BaseServerUrl, so only these two strings change
 * per zone.
 */
package com.pridalio.android.paycologin.env;

/** The DEMO zone's hosts. */
public class DemoServerUrl extends BaseServerUrl {
    @Override
    public String getAuthHost() { return "https://demo-id.payco-login.example"; }

    @Override
    public String getApiHost() { return "https://demo-apis.payco-login.example"; }
}
