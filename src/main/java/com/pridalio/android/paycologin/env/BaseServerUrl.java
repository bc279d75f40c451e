/*
 * Builds every PAYCO URL by appending a fixed path to one of two hosts that each zone subclass
 * supplies: the auth host for web pages and the API host for API bases.
 */
package com.pridalio.android.paycologin.env;

/** The PAYCO hosts of one zone; the paths are the same in every zone. */
public abstract class BaseServerUrl {

    public abstract String getAuthHost();

    public abstract String getApiHost();

    public String getAuthApiUrl() { return getApiHost() + "/auth"; }
    public String getMemberApiUrl() { return getApiHost() + "/member"; }
    public String getAuthLoginUrl() { return getAuthHost() + "/login"; }
    public String getAuthJoinUrl() { return getAuthHost() + "/join"; }
    public String getAuthFindIdUrl() { return getAuthHost() + "/find/id"; }
    public String getAuthFindPasswordUrl() { return getAuthHost() + "/find/password"; }
    public String getAuthBridgeUrl() { return getAuthHost() + "/bridge"; }
    public String getAuthServiceAgreementUrl() { return getAuthHost() + "/agreement"; }
    public String getAuthServiceAgreementUrlByFirstParty() { return getAuthHost() + "/agreement/firstparty"; }
}
