package com.pridalio.android.paycologin.util;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Iterator;

/** A flat JSON object as a table of strings; empty for blank or broken text. */
public class JsonUtils {
    public static Hashtable<String, String> makeHashtableByJsonStr(String json) {
        Hashtable<String, String> table = new Hashtable<>();
        if (StringUtils.isBlank(json)) return table;
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                table.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
        }
        return table;
    }
}
