/*
 * Prefixes the event name with the configured app version and an underscore, so version V and name
 * N are reported as V_N.
 */
package com.veltevik.util.tracking.event;

import com.veltevik.api.config.ApiConfiguration;

public class EventWithVersionPrefix extends Event {
    public EventWithVersionPrefix(final int eventType, final String eventName, final Object ...args) {
        super(eventType, ApiConfiguration.getInstance().getApiConfig().getAppVersion() + "_" + eventName, args);
    }
}
