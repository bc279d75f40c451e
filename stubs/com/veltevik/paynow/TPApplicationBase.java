// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the SDK's process-wide state.
package com.veltevik.paynow;

import android.content.Intent;
import android.os.Handler;

import java.util.Map;

public class TPApplicationBase {
    /** The device's information (ParamUtils.createInfo), made once a process. */
    public static Map<String, String> mInfo;
    /** A result waiting to be handed back to the app; cleared when TPMainActivity starts. */
    public static Intent pendingResult;
    /** The handler that took the SDK's start message (StartMessageHandler); null before it. */
    public static Handler handler;
}
