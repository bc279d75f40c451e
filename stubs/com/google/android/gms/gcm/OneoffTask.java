// Stand-in for Google Play services' GCM OneoffTask (play-services-gcm, not served): a task run once,
// here at the start of its execution window (seconds from now).
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    OneoffTask(Builder builder) {
        super(builder, builder.windowStart, 0);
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
            if (windowEnd < windowStart) {
                throw new IllegalArgumentException("A one-off task's window ends before it starts");
            }
            return new OneoffTask(this);
        }
    }
}
