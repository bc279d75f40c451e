// Stand-in for Google Play services' GCM network manager Task (com.google.android.gms:play-services-gcm,
// not served): what GcmNetworkManager runs, in which service, under which tag, with which extras, when.
// The network, charging and persistence wishes are taken but not enforced here.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_ANY = 2;

    final String serviceName;
    final String tag;
    final Bundle extras;
    /** The delay before the first run and the time between runs (0 for a one-off task), in milliseconds. */
    final long firstDelayMillis;
    final long periodMillis;

    Task(Builder<?> builder, long firstDelaySeconds, long periodSeconds) {
        if (builder.service == null || builder.tag == null) {
            throw new IllegalArgumentException("A task needs a service and a tag");
        }
        serviceName = builder.service.getName();
        tag = builder.tag;
        extras = builder.extras;
        firstDelayMillis = firstDelaySeconds * 1000L;
        periodMillis = periodSeconds * 1000L;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return serviceName;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        Class<? extends GcmTaskService> service;
        String tag;
        Bundle extras;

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
            return (B) this;
        }

        public B setRequiredNetwork(int requiredNetwork) {
            return (B) this;
        }

        public B setRequiresCharging(boolean requiresCharging) {
            return (B) this;
        }

        public abstract Task build();
    }
}
