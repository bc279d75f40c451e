// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): reads the JSON parameters the app hands the SDK
// (the "tmonPayParam" extra), and tells whether the SDK's start message has been handled.
package com.veltevik.paynow.utils;

import android.content.Context;

import com.veltevik.paynow.TPApplicationBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamParser {

    /** The object's keys and values; an empty map for null or text that is not a JSON object. */
    public static Map<String, Object> parse(String json) {
        Map<String, Object> map = new HashMap<>();
        if (ParamUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Logger2.log("devuser", "ParamParser : " + e.getMessage());
        }
        return map;
    }

    public static boolean isStarted(Context context) {
        return TPApplicationBase.handler != null;
    }
}
