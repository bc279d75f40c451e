/*
 * Appends an underscore and the configured app version to the event name, so name N and version V
 * are reported as N_V.
 */
package com.veltevik.util.tracking.event;

import com.veltevik.api.config.ApiConfiguration;

public class EventWithVersionSuffix extends Event {
    public EventWithVersionSuffix(final int eventType, final String eventName, final Object ...args) {
        super(eventType, eventName + "_" + ApiConfiguration.getInstance().getApiConfig().getAppVersion(), args);
    }
}
