/*
 * JavaScript bridge that stores push-notification settings sent by a web page. registerPush parses
 * the JSON into a RegisterPush with the app's shared Jackson mapper and turns each enabled flag
 * into a named entry set to true. It saves that map through PushPreference and shows the message
 * as a short toast. flagSet stores the overall push switch.
 */
package com.veltevik.webview.javascriptinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.veltevik.Tmon;
import com.veltevik.preferences.PushPreference;
import com.veltevik.type.RegisterPush;

import java.io.IOException;
import java.util.HashMap;

public class TmonPushJavascriptInterface {

    public static final String TAG = "tmon_ad_push";

    public Context context;

    public TmonPushJavascriptInterface(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void registerPush(String json, String message) {
        if (TextUtils.isEmpty(json)) return;

        RegisterPush push = null;

        try {
            push = Tmon.getJsonMapper().readValue(json, new TypeReference<RegisterPush>() { });
        } catch (IOException e) {}

        // JSON that fails to parse leaves push null, so nothing is saved and no toast appears.
        if (push != null) {
            // Only enabled flags get an entry; disabled ones are left out rather than stored as
            // false.
            HashMap<String, Boolean> items = new HashMap<>();
            if (push.isDailyDealPushEnable()) {
                items.put("dailyDeal", true);
            }

            if (push.isQnaPushEnable()) {
                items.put("talkAndQna", true);
            }

            if (push.isDeliveryPushEnable()) {
                items.put("delivery", true);
            }

            if (push.isExpireCouponPushEnable()) {
                items.put("benefit", true);
            }

            if (push.isWishClosePushEnable()) {
                items.put("wishClose", true);
            }

            if (push.isReviewPushEnable()) {
                items.put("review", true);
            }

            if (push.isReviewPushEnable()) {
                items.put("mobileLive", true);
            }

            PushPreference.setPushItemEnable(items);

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void flagSet(boolean flag) {
        PushPreference.setPushEnabled(flag);
    }
}
