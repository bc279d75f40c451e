/*
 * Keeps the event name unchanged but prefixes each key set through these overrides with the app
 * version and an underscore, looked up on every call. Attributes that TmonEvent adds in its own
 * constructor keep their plain keys.
 */
package com.veltevik.util.tracking.event;

import com.veltevik.api.config.ApiConfiguration;

public class EventWithVersionPrefixAttribute extends Event {

    public EventWithVersionPrefixAttribute(final int eventType, final String eventName, final Object ...args) {
        super(eventType, eventName, args);
    }

    /**
     * Key K with version V is stored as V_K. The value, if a String, is still capped at 100
     * characters when the wrapped event is a TmonEvent.
     */
    @Override
    public Event putCustomAttribute(String key, String value) {
        customEvent.putCustomAttribute(ApiConfiguration.getInstance().getApiConfig().getAppVersion() + "_" + key, value);
        return this;
    }

    @Override
    public Event putCustomAttribute(String key, Number value) {
        customEvent.putCustomAttribute(ApiConfiguration.getInstance().getApiConfig().getAppVersion() + "_" + key, value);
        return this;
    }
}
