// Stand-in for Google Play services' GCM OneoffTask (play-services-gcm, not served): a task run once,
// here at the start of its execution window (seconds from now).
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    OneoffTask(Builder builder) {
        super(builder);
        windowStart = builder.windowStart;
        windowEnd = builder.windowEnd;
    }

    @Override
    long firstDelayMillis() {
        return windowStart * 1000L;
    }

    @Override
    long periodMillis() {
        return 0;
    }

    public static class Builder extends Task.Builder<Builder> {
        long windowStart;
        long windowEnd;

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            this.windowStart = windowStartDelaySeconds;
            this.windowEnd = windowEndDelaySeconds;
            return this;
        }

        @Override
        public OneoffTask build() {
            if (service == null || tag == null || windowEnd < windowStart) {
                throw new IllegalArgumentException("A one-off task needs a service, a tag and a window");
            }
            return new OneoffTask(this);
        }
    }
}
