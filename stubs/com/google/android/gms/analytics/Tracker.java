// Stand-in for Google Analytics' Tracker (play-services-analytics-impl, not served): no analytics
// server here; it keeps its set fields and the last hit it was given, with those fields added.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private Map<String, String> lastHit;

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) fields.remove(key); else fields.put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        lastHit = hit;
    }

    /** The last hit sent, fields included; null before the first. */
    public Map<String, String> getLastHit() {
        return lastHit;
    }
}
