/*
 * Supplies the REAL hosts; every path is appended by BaseServerUrl, so only these strings differ.
 */
package com.pridalio.android.paycologin.env;

/** The REAL zone's hosts. */
public class RealServerUrl extends BaseServerUrl {
    @Override
    public String getAuthHost() { return "https://id.payco-login.example"; }

    @Override
    public String getApiHost() { return "https://apis.payco-login.example"; }
}
