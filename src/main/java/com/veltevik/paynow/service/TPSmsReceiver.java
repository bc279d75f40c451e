/*
 * Watches incoming SMS for a verification message and hands the code to the main screen.
 * Multi-part bodies are joined into one string, checked for either of two marker phrases, and the
 * first six digits anywhere in the text become the code. It is passed to the static
 * TPMainActivity.activity only while that reference is set.
 */
package com.veltevik.paynow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.veltevik.paynow.TPMainActivity;
import com.veltevik.paynow.utils.Logger2;
import com.veltevik.paynow.utils.ParamUtils;

public class TPSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception, such as a missing "pdus" extra, ends handling with nothing dispatched.
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] msgs = new SmsMessage[pdus.length];
                String sms = "";
                // Parts are appended in PDU order so a message split across several PDUs reads as
                // one body; null or empty bodies are skipped.
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                    Logger2.debug("LSE", "- msgs[i] : " + msgs[i]);
                    if (msgs[i] != null) {
                        String tmp = msgs[i].getDisplayMessageBody();
                        Logger2.debug("LSE", "- for sms : " + tmp);
                        if (tmp != null && tmp.length() > 0) {
                            sms += tmp;
                        }
                    }
                }
                Logger2.debug("LSE", "sms : " + sms);
                if (sms.contains("[예시결제]") || sms.contains("본인확인을 위해 인증번호")) {
                    // Collect the first six digits of the message as the verification code
                    int digit = 6;
                    StringBuilder stringBuilder = new StringBuilder();
                    int count = 0;
                    // Digits need not be adjacent, so "12-34 56" gives "123456"; fewer than six
                    // digits yields whatever was found, and none yields an empty string that is
                    // not dispatched.
                    for (int i = 0; i < sms.length(); i++) {
                        char c = sms.charAt(i);
                        if (c >= '0' && c <= '9') {
                            count++;
                            stringBuilder.append(c);
                            if (count == digit) {
                                break;
                            }
                        }
                    }
                    if (TPMainActivity.activity != null && !ParamUtils.isEmpty(stringBuilder.toString())) {
                        ((TPMainActivity) TPMainActivity.activity).dispatchResult(stringBuilder.toString());
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
