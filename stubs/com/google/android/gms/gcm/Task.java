// Stand-in for Google Play services' GCM network manager Task (com.google.android.gms:play-services-gcm,
// not served): what GcmNetworkManager runs, in which service, under which tag, with which extras.
// The network, charging and persistence wishes are kept but not enforced here.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_ANY = 2;

    final String serviceName;
    final String tag;
    final Bundle extras;
    final boolean persisted;
    final int requiredNetwork;
    final boolean requiresCharging;

    Task(Builder<?> builder) {
        serviceName = builder.service != null ? builder.service.getName() : null;
        tag = builder.tag;
        extras = builder.extras;
        persisted = builder.persisted;
        requiredNetwork = builder.requiredNetwork;
        requiresCharging = builder.requiresCharging;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return serviceName;
    }

    /** The delay before the first run, in milliseconds. */
    abstract long firstDelayMillis();

    /** The time between runs in milliseconds; 0 for a one-off task. */
    abstract long periodMillis();

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        Class<? extends GcmTaskService> service;
        String tag;
        Bundle extras;
        boolean persisted;
        int requiredNetwork = NETWORK_STATE_CONNECTED;
        boolean requiresCharging;

        public B setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return (B) this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return (B) this;
        }

        public B setExtras(Bundle extras) {
            this.extras = extras;
            return (B) this;
        }

        public B setPersisted(boolean persisted) {
            this.persisted = persisted;
            return (B) this;
        }

        public B setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return (B) this;
        }

        public B setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return (B) this;
        }

        public abstract Task build();
    }
}
