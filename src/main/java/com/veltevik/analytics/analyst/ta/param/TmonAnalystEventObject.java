/*
 * Holds one analytics event: its host, event name, event type, area, an ord value and a
 * thread-safe map of string dimensions. Setters and the add methods return the same instance, so a
 * caller can chain calls while it builds the event. The fields are public, so they can also be
 * read or written directly without going through the setters.
 */
package com.veltevik.analytics.analyst.ta.param;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TmonAnalystEventObject {

    public String host;
    public String event;
    public String eventType;
    public String area;
    /**
     * ConcurrentHashMap rejects null keys and values, so addEventDimension checks the name and
     * value before it calls put.
     */
    public Map<String, String> eventDimensions = new ConcurrentHashMap<>();
    /**
     * Holds -1 until setOrd is called. Because the field is a boxed Integer, setOrd(null) stores
     * null here.
     */
    public Integer ord = -1;

    public TmonAnalystEventObject addEventDimension(String paramName, String paramValue) {
        // A pair whose name or value is null or empty is dropped without error. A repeated name
        // overwrites the earlier value: adding ("a","1") and then ("a","2") leaves a=2.
        if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
            eventDimensions.put(paramName, paramValue);
        }
        return this;
    }

    public TmonAnalystEventObject addEventDimensions(Map<String, String> params) {
        if (params == null) return this;

        // Each entry goes through addEventDimension, so null or empty entries in params are
        // skipped and never copied.
        for (String key : params.keySet()) {
            addEventDimension(key, params.get(key));
        }

        return this;
    }

    public String getArea() {
        return area;
    }

    public String getEvent() {
        return event;
    }

    public Map<String, String> getEventDimensions() {
        return eventDimensions;
    }

    public String getEventType() {
        return eventType;
    }

    public String getHost() {
        return host;
    }

    public Integer getOrd() {
        return ord;
    }

    public TmonAnalystEventObject setArea(String area) {
        this.area = area;
        return this;
    }

    public TmonAnalystEventObject setEvent(String event) {
        this.event = event;
        return this;
    }

    public TmonAnalystEventObject setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public TmonAnalystEventObject setHost(String host) {
        this.host = host;
        return this;
    }

    public TmonAnalystEventObject setOrd(Integer ord) {
        this.ord = ord;
        return this;
    }
}
