// Stand-in for Google Play services' GCM PeriodicTask (play-services-gcm, not served): a task run
// every period (seconds); here each run comes at the end of its period.
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    private final long period;
    private final long flex;

    PeriodicTask(Builder builder) {
        super(builder);
        period = builder.period;
        flex = builder.flex;
    }

    @Override
    long firstDelayMillis() {
        return period * 1000L;
    }

    @Override
    long periodMillis() {
        return period * 1000L;
    }

    public static class Builder extends Task.Builder<Builder> {
        long period = -1;
        long flex = -1;

        public Builder setPeriod(long periodSeconds) {
            this.period = periodSeconds;
            return this;
        }

        public Builder setFlex(long flexSeconds) {
            this.flex = flexSeconds;
            return this;
        }

        @Override
        public PeriodicTask build() {
            if (service == null || tag == null || period <= 0) {
                throw new IllegalArgumentException("A periodic task needs a service, a tag and a period");
            }
            return new PeriodicTask(this);
        }
    }
}
