/*
 * Logs at error level the message followed directly by the JSON, with no separator; null data adds
 * the text "null".
 */
package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.log.Logger;

import org.json.JSONObject;

/** Logs a failed API response. */
public class PaycoLoginLoggerUtils {
    public static void printError(String tag, JSONObject data, String message) {
        Logger.e(tag, message + data);
    }
}
