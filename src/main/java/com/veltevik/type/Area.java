/*
 * Jackson-mapped area record that converts to and from JSON with the app's shared mapper. fromJson
 * and toJson both report any exception to TmonCrashlytics and return null, so callers must handle
 * a null result.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.Tmon;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Area {
    public int id;
    public String name;
    public int depth;
    public boolean bold;
    public String type;
    public String deal_count;
    public String event_img;
    public List<Integer> near;

    public static Area fromJson(String areaJson) {
        try {
            return Tmon.getJsonMapper().readValue(areaJson, Area.class);

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
        return null;
    }

    public String toJson() {
        try {
            return Tmon.getJsonMapper().writeValueAsString(this);

        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
        return null;
    }
}
