// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the SDK's settings. They are plain here (the
// SDK's own are hidden), and the pay servers point at this machine; the stand-in screens call
// none of them.
package com.veltevik.paynow.utils;

public class PayConfig {
    public static String testServerUrl = "http://127.0.0.1";
    public static String stageServerUrl = "http://127.0.0.1";
    public static String realServerUrl = "http://127.0.0.1";
    public static String extraConfig = "";
    public static String secretConfig = "";

    public static String serverUrl;
    public static String inspectUrl;
    public static String authCheckUrl;
    public static String raonAppId;
    public static String storeUrl;

    // Set while a withdrawal popup is open, and when the SDK runs for an alliance partner.
    public static boolean isWithdraw = false;
    public static boolean isAlliance = false;
}
