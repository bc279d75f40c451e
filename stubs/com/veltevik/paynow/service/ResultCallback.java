// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the callback that TPMainActivity.dispatchResult
// hands a result to, such as the verification code TPSmsReceiver reads from an SMS.
package com.veltevik.paynow.service;

public interface ResultCallback {
    void onResult(String code);
}
