/*
 * Keeps the event name unchanged but appends an underscore and the app version to each key set
 * through these overrides. The version is looked up on every call, and the default attributes from
 * TmonEvent keep their plain keys.
 */
package com.veltevik.util.tracking.event;

import com.veltevik.api.config.ApiConfiguration;

public class EventWithVersionSuffixAttribute extends Event {

    public EventWithVersionSuffixAttribute(final int eventType, final String eventName, final Object ...args) {
        super(eventType, eventName, args);
    }

    /**
     * Key K with version V is stored as K_V. The Number overload below does the same.
     */
    @Override
    public Event putCustomAttribute(String key, String value) {
        customEvent.putCustomAttribute(key + "_" + ApiConfiguration.getInstance().getApiConfig().getAppVersion(), value);
        return this;
    }

    @Override
    public Event putCustomAttribute(String key, Number value) {
        customEvent.putCustomAttribute(key + "_" + ApiConfiguration.getInstance().getApiConfig().getAppVersion(), value);
        return this;
    }
}
