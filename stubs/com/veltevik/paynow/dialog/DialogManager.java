// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): keeps the SDK's open popup dialog, so that
// TPMainActivity.dismissDialogs can close it.
package com.veltevik.paynow.dialog;

import android.app.Dialog;

public class DialogManager {
    public static Dialog dialog;
}
